/*
 * Request body with one public status field, which setStatus fills in.
 */
package com.gardania.sears.shopyourway.rest.requests;

/**
 * Body sent when an Xtra share ends: COMPLETE, CANCELLED or FAILED.
 */
public class RequestUpdateXtraShareStatus {

	public String status;

	public void setStatus(String status) {
		this.status = status;
	}
}
