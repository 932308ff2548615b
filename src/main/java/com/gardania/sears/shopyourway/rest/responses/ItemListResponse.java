package com.gardania.sears.shopyourway.rest.responses;

import com.gardania.sears.shopyourway.model.Bonus;

import d.d.e.x.c_2;

import java.util.List;

/**
 * Unlike the sibling list responses, data starts null, so callers must check it.
 */
public class ItemListResponse extends BaseResponse{

	@c_2("data")
	List<Bonus> data;

	public List<Bonus> getData() {
		return data;
	}

}
