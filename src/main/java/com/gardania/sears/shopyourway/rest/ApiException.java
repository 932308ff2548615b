/*
 * Checked exception that carries the Retrofit response that caused it, so callers can read its
 * status and body.
 */
package com.gardania.sears.shopyourway.rest;

import retrofit2.Response;

public class ApiException extends Exception {

	private Response<?> response;

	public ApiException(Response<?> response) {
		super();
		this.response = response;
		response.message();
	}

	public Response<?> getResponse() {
		return response;
	}

}
