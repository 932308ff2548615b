package com.gardania.sears.shopyourway.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;

/**
 * Holds one image URL. Product keeps a list of these in pictures.
 */
public class Picture extends RealmObject implements io.realm.q0 {
    @SerializedName("url")
    private String url;

    public Picture() {
    }

    @Override
    public String d() {
        return this.url;
    }

    @Override
    public void e(String url) {
        this.url = url;
    }

    public String getUrl() {
        return d();
    }
}
