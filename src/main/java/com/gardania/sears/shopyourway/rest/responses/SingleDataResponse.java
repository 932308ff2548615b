package com.gardania.sears.shopyourway.rest.responses;

import com.gardania.sears.shopyourway.model.AppConfig;

import d.d.e.x.c_2;

/**
 * The data field has no default and may be null when absent.
 */
public class SingleDataResponse extends BaseResponse{

	@c_2("data")
	private AppConfig data;

	public AppConfig getData() {
		return data;
	}
}
