package com.gardania.sears.shopyourway.model;

import io.realm.b1;
import io.realm.j1;

/**
 * Wraps a single string so it can be stored as a Realm object.
 */
public class StringHolder extends j1 implements b1 {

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
