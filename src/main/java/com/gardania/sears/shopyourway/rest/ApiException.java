package com.gardania.sears.shopyourway.rest;

import n.t;

public class ApiException extends Exception {

	private t<?> response;

	/**
	 * response must not be null, because the constructor calls into it immediately.
	 */
	public ApiException(t<?> response) {
		super();
		this.response = response;
		response.b();
	}

	public t<?> getResponse() {
		return response;
	}

}
