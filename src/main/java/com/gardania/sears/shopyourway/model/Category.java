package com.gardania.sears.shopyourway.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;

/**
 * getId reads through a() so that a managed Realm copy returns its stored id.
 */
public class Category extends RealmObject implements io.realm.a0 {
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @Override
    public int a() {
        return this.id;
    }

    @Override
    public void a(int id) {
        this.id = id;
    }

    @Override
    public String c() {
        return this.name;
    }

    public int getId() {
        return a();
    }

    @Override
    public void a(String name) {
        this.name = name;
    }
}
