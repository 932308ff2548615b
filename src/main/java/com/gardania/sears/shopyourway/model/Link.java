/*
 * Gson-mapped holder of one url, exposed as a public field.
 */
package com.gardania.sears.shopyourway.model;

import com.google.gson.annotations.SerializedName;

public class Link {

    @SerializedName("url")
    public String url;

}
