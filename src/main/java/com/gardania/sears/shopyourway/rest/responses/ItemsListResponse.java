/*
 * Reads the "data" array as Giveaway items, and the uninitialized field stays null when the key is
 * absent.
 */
package com.gardania.sears.shopyourway.rest.responses;

import com.gardania.sears.shopyourway.model.Giveaway;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ItemsListResponse extends BaseResponse {

	@SerializedName("data")
	List<Giveaway> data;

	public List<Giveaway> getData() {
		return data;
	}

}
