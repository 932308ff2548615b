package com.gardania.sears.shopyourway.model;

import io.realm.StringHolderRealmProxyInterface;
import io.realm.RealmObject;

/**
 * Wraps a single string so it can be stored as a Realm object.
 */
public class StringHolder extends RealmObject implements StringHolderRealmProxyInterface {

    private String value;


    /**
     * The value stays null until set.
     */
    @Override
    public String realmGet$value() {
        return value;
    }

    @Override
    public void realmSet$value(String value) {
        this.value = value;
    }
}
