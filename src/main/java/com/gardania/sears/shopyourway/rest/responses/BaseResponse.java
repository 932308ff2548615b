/*
 * Base for API responses, holding the JSON "success" flag, which stays false when the key is
 * absent.
 */
package com.gardania.sears.shopyourway.rest.responses;

import com.google.gson.annotations.SerializedName;

public class BaseResponse {
	@SerializedName("success")
	private boolean success;

	public boolean getSuccess() {
		return success;
	}
}
