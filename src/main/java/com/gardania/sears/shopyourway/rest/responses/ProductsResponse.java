package com.gardania.sears.shopyourway.rest.responses;

import com.gardania.sears.shopyourway.model.Product;

import d.d.e.x.a_2;
import d.d.e.x.c_2;

import java.util.ArrayList;
import java.util.List;

/**
 * data starts as an empty list rather than null.
 */
public class ProductsResponse extends BaseResponse {

	@a_2
	@c_2("data")
	private List<Product> data = new ArrayList<>();

	public List<Product> getData() {
		return data;
	}
}
