package com.gardania.sears.shopyourway.rest.responses;

import com.gardania.sears.shopyourway.model.Descriptor;

import d.d.e.x.c_2;

/**
 * The data field has no default and may be null when absent.
 */
public class DetailedResponse extends BaseResponse {

	@c_2("data")
	private Descriptor data;

	public Descriptor getData() {
		return data;
	}
}
