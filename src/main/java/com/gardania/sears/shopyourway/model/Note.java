package com.gardania.sears.shopyourway.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;

/**
 * Pairs an int id with text. It has no public getters, so reads go through a() and E0().
 */
public class Note extends RealmObject implements io.realm.l0 {
    @SerializedName("id")
    private int id;

    @SerializedName("text")
    private String text;

    public Note() {
    }

    @Override
    public int a() {
        return this.id;
    }

    @Override
    public void a(int id) {
        this.id = id;
    }

    @Override
    public String E0() {
        return this.text;
    }

    @Override
    public void k0(String text) {
        this.text = text;
    }
}
