package com.gardania.sears.shopyourway.model;

import io.realm.b1;
import io.realm.RealmObject;

/**
 * Wraps a single string so it can be stored as a Realm object.
 */
public class StringHolder extends RealmObject implements b1 {

    private String value;


    /**
     * s1() reads and j0() writes the value, which stays null until set.
     */
    @Override
    public String s1() {
        return value;
    }

    @Override
    public void j0(String value) {
        this.value = value;
    }
}
