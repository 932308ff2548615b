/*
 * Reads the "data" object as a Provider, which stays null when the key is missing.
 */
package com.gardania.sears.shopyourway.rest.responses;

import com.gardania.sears.shopyourway.model.Provider;

import com.google.gson.annotations.SerializedName;

public class SingleItemResponse extends BaseResponse {

	@SerializedName("data")
	private Provider data;

	public Provider getData() {
		return data;
	}
}
