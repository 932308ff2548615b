/*
 * Stores one entry as three strings, key, type and value, read by Gson from the capitalised JSON
 * keys Key, Type and Value and persisted by Realm. Only realmGet$ and realmSet$ accessors exist,
 * and nothing here converts value according to type.
 */
package com.gardania.sears.shopyourway.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class ConfigEntry extends RealmObject {

    @SerializedName("Type")
    private String type;

    @SerializedName("Value")
    private String value;

    @SerializedName("Key")
    private String key;

    public ConfigEntry() {
    }

    public String realmGet$key() {
        return key;
    }

    public void realmSet$key(String key) {
        this.key = key;
    }

    public String realmGet$type() {
        return type;
    }

    public void realmSet$type(String type) {
        this.type = type;
    }

    public String realmGet$value() {
        return value;
    }

    public void realmSet$value(String value) {
        this.value = value;
    }
}
