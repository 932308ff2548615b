package com.gardania.sears.shopyourway.rest.responses;

import com.gardania.sears.shopyourway.model.Winner;

import d.d.e.x.c_2;

import java.util.ArrayList;
import java.util.List;

/**
 * data starts as an empty list rather than null.
 */
public class OptionListResponse extends BaseResponse{
	@c_2("data")
	private List<Winner> data = new ArrayList<>();

	public List<Winner> getData() {
		return data;
	}

}
