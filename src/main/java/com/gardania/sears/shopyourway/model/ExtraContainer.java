/*
 * Realm model holding two nested objects from the JSON keys additional and xtra. getAdditional is
 * its only public getter, and the xtra object is read through realmGet$extra.
 */
package com.gardania.sears.shopyourway.model;

import io.realm.RealmObject;

import com.google.gson.annotations.SerializedName;

public class ExtraContainer extends RealmObject implements io.realm.ExtraContainerRealmProxyInterface {

    @SerializedName("additional")
    private SpinConfig additional;

    /**
     * The field is called extra while its JSON key is xtra.
     */
    @SerializedName("xtra")
    private Setting extra;

    /**
     * Reads through realmGet$additional() instead of the field.
     */
    public SpinConfig getAdditional() {
        return realmGet$additional();
    }

    @Override
    public void realmSet$additional(SpinConfig additional) {
        this.additional = additional;
    }

    @Override
    public void realmSet$extra(Setting extra) {
        this.extra = extra;
    }

    @Override
    public Setting realmGet$extra() {
        return extra;
    }

    @Override
    public SpinConfig realmGet$additional() {
        return additional;
    }
}
