/*
 * Reads the "data" object as a Descriptor, which stays null when the key is missing.
 */
package com.gardania.sears.shopyourway.rest.responses;

import com.gardania.sears.shopyourway.model.Descriptor;

import com.google.gson.annotations.SerializedName;

public class DetailedResponse extends BaseResponse {

	@SerializedName("data")
	private Descriptor data;

	public Descriptor getData() {
		return data;
	}
}
