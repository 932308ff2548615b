package com.gardania.sears.shopyourway.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;

/**
 * Banner parsed by Gson and stored by Realm. JSON keys come from the SerializedName values, so
 * "clickthru" fills clickThru.
 */
public class Banner extends RealmObject implements io.realm.v {
    @SerializedName("id")
    private int id;

    @SerializedName("type")
    private String type;

    @SerializedName("clickthru")
    private String clickThru;

    @SerializedName("picture")
    private String picture;

    @Override
    public int a() {
        return this.id;
    }

    @Override
    public void a(int id) {
        this.id = id;
    }

    @Override
    public void c(String type) {
        this.type = type;
    }

    @Override
    public String g() {
        return this.type;
    }

    @Override
    public void i(String picture) {
        this.picture = picture;
    }

    @Override
    public String r() {
        return this.picture;
    }

    /**
     * Writes clickThru, which A() reads back. i() and r() do the same for picture.
     */
    @Override
    public void j(String clickThru) {
        this.clickThru = clickThru;
    }

    @Override
    public String A() {
        return this.clickThru;
    }
}
