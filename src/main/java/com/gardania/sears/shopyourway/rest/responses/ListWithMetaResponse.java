/*
 * Pairs a "data" array of WinListItem, which is empty by default, with a "meta" object read as
 * AdBundle. The AdBundle stays null when "meta" is absent.
 */
package com.gardania.sears.shopyourway.rest.responses;

import com.gardania.sears.shopyourway.model.AdBundle;
import com.gardania.sears.shopyourway.model.WinListItem;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ListWithMetaResponse extends BaseResponse {

	@SerializedName("data")
	private List<WinListItem> data = new ArrayList<>();

	@SerializedName("meta")
	private AdBundle meta;

	public List<WinListItem> getData() {
		return data;
	}

	public AdBundle getMeta() {
		return meta;
	}
}
