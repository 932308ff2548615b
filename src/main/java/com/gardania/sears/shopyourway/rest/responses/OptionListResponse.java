/*
 * Reads the "data" array as Winner items. The list is empty by default, but an explicit JSON null
 * overwrites it.
 */
package com.gardania.sears.shopyourway.rest.responses;

import com.gardania.sears.shopyourway.model.Winner;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OptionListResponse extends BaseResponse{
	@SerializedName("data")
	private List<Winner> data = new ArrayList<>();

	public List<Winner> getData() {
		return data;
	}

}
