package com.gardania.sears.shopyourway.rest.responses;

import com.gardania.sears.shopyourway.model.Profile;
import com.gardania.sears.shopyourway.model.Status;

import d.d.e.x.c_2;

/**
 * Neither field has a default, so both data and meta may be null.
 */
public class ObjectWithMetaResponse extends BaseResponse {

	@c_2("data")
	private Profile data;

	@c_2("meta")
	private Status meta;

	public Profile getData() {
		return data;
	}

	public Status getMeta() {
		return meta;
	}
}
