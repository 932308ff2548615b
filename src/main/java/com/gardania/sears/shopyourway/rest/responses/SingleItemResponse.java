package com.gardania.sears.shopyourway.rest.responses;

import com.gardania.sears.shopyourway.model.Provider;

import d.d.e.x.c_2;

/**
 * The data field has no default and may be null when absent.
 */
public class SingleItemResponse extends BaseResponse {

	@c_2("data")
	private Provider data;

	public Provider getData() {
		return data;
	}
}
