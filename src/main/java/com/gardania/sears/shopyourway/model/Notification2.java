package com.gardania.sears.shopyourway.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;

/**
 * Keeps a String id, unlike Note and Category, which use int ids.
 */
public class Notification2 extends RealmObject implements io.realm.e0 {
    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("message")
    private String message;

    public Notification2() {

    }

    @Override
    public String a() {
        return this.id;
    }

    @Override
    public void b(String id) {
        this.id = id;
    }

    @Override
    public String b1() {
        return this.title;
    }

    @Override
    public void L(String title) {
        this.title = title;
    }

    @Override
    public String e() {
        return this.message;
    }

    @Override
    public void d(String message) {
        this.message = message;
    }

    /**
     * Getters read through the accessors so a managed Realm copy returns its stored values.
     */
    public String getId() {
        return a();
    }

    public String getTitle() {
        return b1();
    }

    public String getMessage() {
        return e();
    }
}
