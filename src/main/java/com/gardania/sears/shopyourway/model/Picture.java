/*
 * Wraps one picture url as a Realm object so that a Product can hold pictures in a RealmList;
 * getUrl reads through realmGet$url.
 */
package com.gardania.sears.shopyourway.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;

public class Picture extends RealmObject implements io.realm.PictureRealmProxyInterface {
    @SerializedName("url")
    private String url;

    public Picture() {
    }

    @Override
    public String realmGet$url() {
        return this.url;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }

    public String getUrl() {
        return realmGet$url();
    }
}
