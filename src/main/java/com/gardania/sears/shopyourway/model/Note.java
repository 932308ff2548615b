package com.gardania.sears.shopyourway.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;

/**
 * Pairs an int id with text. It has no public getters, so reads go through realmGet$id() and realmGet$text().
 */
public class Note extends RealmObject implements io.realm.NoteRealmProxyInterface {
    @SerializedName("id")
    private int id;

    @SerializedName("text")
    private String text;

    public Note() {
    }

    @Override
    public int realmGet$id() {
        return this.id;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public String realmGet$text() {
        return this.text;
    }

    @Override
    public void realmSet$text(String text) {
        this.text = text;
    }
}
