package com.gardania.sears.shopyourway.model;

import io.realm.RealmObject;

import com.google.gson.annotations.SerializedName;

/**
 * Realm model holding the single "spinnable" int from JSON. getSpinnable reads it through
 * realmGet$spinnable().
 */
public class SpinConfig extends RealmObject implements io.realm.SpinConfigRealmProxyInterface {

    @SerializedName("spinnable")
    private int spinnable;

    public int getSpinnable() {
        return realmGet$spinnable();
    }

    @Override
    public void realmSet$spinnable(int spinnable) {
        this.spinnable = spinnable;
    }

    @Override
    public int realmGet$spinnable() {
        return spinnable;
    }
}
