/*
 * Stores one setting as an id and a value, both strings from JSON keys id and value, in a Realm
 * object reached only through its realmGet$/realmSet$ accessors.
 */
package com.gardania.sears.shopyourway.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class SettingItem extends RealmObject {
    @SerializedName("id")
    private String id;
    @SerializedName("value")
    private String value;

    public SettingItem() {
    }

    public String realmGet$id() {
        return id;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    public String realmGet$value() {
        return value;
    }

    public void realmSet$value(String value) {
        this.value = value;
    }
}
