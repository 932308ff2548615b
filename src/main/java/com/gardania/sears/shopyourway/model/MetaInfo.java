package com.gardania.sears.shopyourway.model;

import com.google.gson.annotations.SerializedName;

/**
 * The "info" part of a list response's meta.
 */
public class MetaInfo {

    @SerializedName("stats")
    private Stats stats;

    public Stats getStats() {
        return stats;
    }
}
