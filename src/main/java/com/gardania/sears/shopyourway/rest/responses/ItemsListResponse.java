package com.gardania.sears.shopyourway.rest.responses;

import com.gardania.sears.shopyourway.model.Giveaway;

import d.d.e.x.c_2;

import java.util.List;

/**
 * data starts null, unlike the lists that default to empty, so callers must check it.
 */
public class ItemsListResponse extends BaseResponse {

	@c_2("data")
	List<Giveaway> data;

	public List<Giveaway> getData() {
		return data;
	}

}
