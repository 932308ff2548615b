package com.gardania.sears.shopyourway.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;
import io.realm.SettingRealmProxyInterface;

public class Setting extends RealmObject implements SettingRealmProxyInterface {
    @SerializedName("enabled")
    private boolean enabled;

    @Override
    public void realmSet$enabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean realmGet$enabled() {
        return this.enabled;
    }

    /**
     * enabled starts false. Only JSON "enabled": true or a call to realmSet$enabled(true) turns it on.
     */
    public Setting() {

    }
}
