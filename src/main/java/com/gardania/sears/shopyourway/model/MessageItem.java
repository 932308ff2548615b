/*
 * Stores a message as three strings, id, to and message, mapped by Gson from JSON keys of the same
 * names and persisted by Realm. They are reached only through the realmGet$/realmSet$ accessors
 * and stay null when a key is absent.
 */
package com.gardania.sears.shopyourway.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class MessageItem extends RealmObject {

    @SerializedName("id")
    private String id;

    @SerializedName("to")
    private String to;

    @SerializedName("message")
    private String message;

    public MessageItem() {

    }

    public String realmGet$id() {
        return id;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    public String realmGet$to() {
        return to;
    }

    public void realmSet$to(String to) {
        this.to = to;
    }

    public String realmGet$message() {
        return message;
    }

    public void realmSet$message(String message) {
        this.message = message;
    }
}
