/*
 * Reads the "data" object as a SpinResponse, which stays null when the key is missing.
 */
package com.gardania.sears.shopyourway.rest.responses;

import com.gardania.sears.shopyourway.model.SpinResponse;

import com.google.gson.annotations.SerializedName;

public class DetailResponse extends BaseResponse{

	@SerializedName("data")
	private SpinResponse data;

	public SpinResponse getData() {
		return data;
	}

}
