/*
 * Reads the "data" array as Category items, empty by default. @Expose only matters for a Gson
 * built to require it, which ApiClient's Gson is not.
 */
package com.gardania.sears.shopyourway.rest.responses;

import com.gardania.sears.shopyourway.model.Category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ProductListResponse extends BaseResponse {

	@Expose
	@SerializedName("data")
	private List<Category> data = new ArrayList<>();

	public List<Category> getData() {
		return data;
	}
}
