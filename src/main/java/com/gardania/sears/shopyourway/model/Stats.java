package com.gardania.sears.shopyourway.model;

import com.google.gson.annotations.SerializedName;

/**
 * Totals of a list on the server.
 */
public class Stats {

    @SerializedName("total")
    private int total;

    public int getTotal() {
        return total;
    }
}
