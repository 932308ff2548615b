package com.gardania.sears.shopyourway.rest.responses;

import com.gardania.sears.shopyourway.model.Category;

import d.d.e.x.a_2;
import d.d.e.x.c_2;

import java.util.ArrayList;
import java.util.List;

/**
 * data starts as an empty list rather than null.
 */
public class ProductListResponse extends BaseResponse {

	@a_2
	@c_2("data")
	private List<Category> data = new ArrayList<>();

	public List<Category> getData() {
		return data;
	}
}
