package com.gardania.sears.shopyourway.rest.responses;

import com.gardania.sears.shopyourway.model.SpinResponse;

import d.d.e.x.c_2;

/**
 * The data field has no default and may be null when absent.
 */
public class DetailResponse extends BaseResponse{

	@c_2("data")
	private SpinResponse data;

	public SpinResponse getData() {
		return data;
	}

}
