package com.gardania.sears.shopyourway.rest.responses;

import d.d.e.x.c_2;

/**
 * Base type for every response here, carrying the shared success flag.
 */
public class BaseResponse {
	@c_2("success")
	private boolean success;

	/**
	 * A missing flag stays false, the boolean default.
	 */
	public boolean getSuccess() {
		return success;
	}
}
