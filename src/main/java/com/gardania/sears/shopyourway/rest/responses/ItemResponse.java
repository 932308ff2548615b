package com.gardania.sears.shopyourway.rest.responses;

import com.gardania.sears.shopyourway.model.SpinSourceProvider;

import d.d.e.x.c_2;

/**
 * The data field has no default and may be null when absent.
 */
public class ItemResponse extends BaseResponse {

	@c_2("data")
	private SpinSourceProvider data;

	public SpinSourceProvider getData() {
		return data;
	}
}
