package com.gardania.sears.shopyourway.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;
import io.realm.i2;

public class Setting extends RealmObject implements i2 {
    @SerializedName("enabled")
    private boolean enabled;

    @Override
    public void g(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean i1() {
        return this.enabled;
    }

    /**
     * enabled starts false. Only JSON "enabled": true or a call to g(true) turns it on.
     */
    public Setting() {

    }
}
