/*
 * Pairs an int id with a name, read from JSON keys id and name and stored by Realm. An absent id
 * reads as 0 and an absent name as null.
 */
package com.gardania.sears.shopyourway.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class IdNameItem extends RealmObject {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    public IdNameItem() {
    }

    public void realmSet$id(int id) {
        this.id = id;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public int realmGet$id() {
        return id;
    }

    public String realmGet$name() {
        return name;
    }
}
