/*
 * Stores one bonus spin type as an int id and a name, read by Gson from the capitalised JSON keys
 * Id and Name and persisted by Realm, with getters that read through realmGet$.
 */
package com.gardania.sears.shopyourway.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class BonusSpinType extends RealmObject {

    @SerializedName("Name")
    private String name;

    @SerializedName("Id")
    private int id;

    public BonusSpinType() {
    }

    public int getId() {
        return realmGet$id();
    }

    public void realmSet$id(int id) {
        this.id = id;
    }

    public String getName() {
        return realmGet$name();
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
