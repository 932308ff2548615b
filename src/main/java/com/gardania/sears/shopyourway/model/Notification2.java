/*
 * Stores a notification's string id, title and message from JSON as a Realm object. The public
 * getters read through the realmGet$ accessors and not the fields, so the same calls work on a
 * plain instance and on a managed copy, where Realm's proxy serves the stored values.
 */
package com.gardania.sears.shopyourway.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;

public class Notification2 extends RealmObject implements io.realm.Notification2RealmProxyInterface {
    /**
     * id is not marked as a Realm primary key, so Realm does not reject duplicate ids.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("message")
    private String message;

    public Notification2() {

    }

    @Override
    public String realmGet$id() {
        return this.id;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public String realmGet$title() {
        return this.title;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public String realmGet$message() {
        return this.message;
    }

    @Override
    public void realmSet$message(String message) {
        this.message = message;
    }

    public String getId() {
        return realmGet$id();
    }

    public String getTitle() {
        return realmGet$title();
    }

    public String getMessage() {
        return realmGet$message();
    }
}
