/*
 * Reads the "data" array as PromoInfo items. The list starts empty, but an explicit JSON null
 * overwrites it with null.
 */
package com.gardania.sears.shopyourway.rest.responses;

import com.gardania.sears.shopyourway.model.PromoInfo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CategoryListResponse extends BaseResponse {

	@SerializedName("data")
	private List<PromoInfo> data = new ArrayList<>();

	public List<PromoInfo> getData() {
		return data;
	}
}
