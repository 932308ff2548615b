/*
 * Holds a category as an int id and a name, mapped from JSON by Gson and storable in Realm.
 */
package com.gardania.sears.shopyourway.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;

/**
 * getId reads through realmGet$id() so that a managed Realm copy returns its stored id.
 */
public class Category extends RealmObject implements io.realm.CategoryRealmProxyInterface {
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @Override
    public int realmGet$id() {
        return this.id;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    /**
     * name has no public getter, so callers read it here, and on a managed copy this returns the
     * stored value.
     */
    @Override
    public String realmGet$name() {
        return this.name;
    }

    public int getId() {
        return realmGet$id();
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }
}
