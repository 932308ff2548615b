package com.gardania.sears.shopyourway.model;

import io.realm.RealmObject;

import com.google.gson.annotations.SerializedName;

/**
 * Realm model mapped from JSON: "additional" fills additional and "xtra" fills extra.
 */
public class ExtraContainer extends RealmObject implements io.realm.d_2 {

    @SerializedName("additional")
    private SpinConfig additional;

    @SerializedName("xtra")
    private Setting extra;

    /**
     * Reads through l1() instead of the field.
     */
    public SpinConfig getAdditional() {
        return l1();
    }

    @Override
    public void a(SpinConfig additional) {
        this.additional = additional;
    }

    @Override
    public void a(Setting extra) {
        this.extra = extra;
    }

    @Override
    public Setting e0() {
        return extra;
    }

    @Override
    public SpinConfig l1() {
        return additional;
    }
}
