/*
 * Holds a Profile from "data" and a Status from "meta", and either stays null when its key is
 * missing.
 */
package com.gardania.sears.shopyourway.rest.responses;

import com.gardania.sears.shopyourway.model.Profile;
import com.gardania.sears.shopyourway.model.Status;

import com.google.gson.annotations.SerializedName;

public class ObjectWithMetaResponse extends BaseResponse {

	@SerializedName("data")
	private Profile data;

	@SerializedName("meta")
	private Status meta;

	public Profile getData() {
		return data;
	}

	public Status getMeta() {
		return meta;
	}
}
