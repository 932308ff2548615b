/*
 * Reads the "data" object as the model AppSettings, which stays null when the key is missing.
 */
package com.gardania.sears.shopyourway.rest.responses;

import com.gardania.sears.shopyourway.model.AppSettings;

import com.google.gson.annotations.SerializedName;

public class SingleDataResponse extends BaseResponse{

	@SerializedName("data")
	private AppSettings data;

	public AppSettings getData() {
		return data;
	}
}
