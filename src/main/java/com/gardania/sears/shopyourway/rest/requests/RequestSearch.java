/*
 * Search parameters, with no annotations, so Gson uses each field name as its JSON key.
 */
package com.gardania.sears.shopyourway.rest.requests;

public class RequestSearch {

	public String filter;
	public String productId;
	public String query;
	public int limit;
	public int page;
}
