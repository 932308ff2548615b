/*
 * Stores one banner record from JSON as a Realm object: an int id, a type string, a click-through
 * address and a picture address. It has no public getters, so every read goes through a realmGet$
 * accessor, which Realm redirects to the database on a managed copy.
 */
package com.gardania.sears.shopyourway.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;

public class Banner extends RealmObject implements io.realm.BannerRealmProxyInterface {
    /**
     * id is a primitive int, so a missing JSON key leaves it 0.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("type")
    private String type;

    @SerializedName("clickthru")
    private String clickThru;

    @SerializedName("picture")
    private String picture;

    @Override
    public int realmGet$id() {
        return this.id;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public String realmGet$type() {
        return this.type;
    }

    @Override
    public void realmSet$picture(String picture) {
        this.picture = picture;
    }

    @Override
    public String realmGet$picture() {
        return this.picture;
    }

    @Override
    public void realmSet$clickThru(String clickThru) {
        this.clickThru = clickThru;
    }

    @Override
    public String realmGet$clickThru() {
        return this.clickThru;
    }
}
