/*
 * Reads the "data" object as a SpinSourceProvider, which stays null when the key is missing.
 */
package com.gardania.sears.shopyourway.rest.responses;

import com.gardania.sears.shopyourway.model.SpinSourceProvider;

import com.google.gson.annotations.SerializedName;

public class ItemResponse extends BaseResponse {

	@SerializedName("data")
	private SpinSourceProvider data;

	public SpinSourceProvider getData() {
		return data;
	}
}
