package com.gardania.sears.shopyourway.model;

import io.realm.RealmObject;

import com.google.gson.annotations.SerializedName;

/**
 * Realm model holding the single "spinnable" int from JSON. getSpinnable reads it through h1().
 */
public class SpinConfig extends RealmObject implements io.realm.b_2 {

    @SerializedName("spinnable")
    private int spinnable;

    public int getSpinnable() {
        return h1();
    }

    @Override
    public void b(int spinnable) {
        this.spinnable = spinnable;
    }

    @Override
    public int h1() {
        return spinnable;
    }
}
