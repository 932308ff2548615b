/*
 * Reads the "data" array as Bonus items, and the uninitialized field stays null when the key is
 * absent.
 */
package com.gardania.sears.shopyourway.rest.responses;

import com.gardania.sears.shopyourway.model.Bonus;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ItemListResponse extends BaseResponse{

	@SerializedName("data")
	List<Bonus> data;

	public List<Bonus> getData() {
		return data;
	}

}
