package com.gardania.sears.shopyourway.rest.responses;

import com.gardania.sears.shopyourway.model.AdBundle;
import com.gardania.sears.shopyourway.model.WinListItem;

import d.d.e.x.c_2;

import java.util.ArrayList;
import java.util.List;

public class ListWithMetaResponse extends BaseResponse {

	/**
	 * Starts as an empty list. meta has no default and may be null.
	 */
	@c_2("data")
	private List<WinListItem> data = new ArrayList<>();

	@c_2("meta")
	private AdBundle meta;

	public List<WinListItem> getData() {
		return data;
	}

	public AdBundle getMeta() {
		return meta;
	}
}
