/*
 * Holds one mutable String value, which is null until setValue is called.
 */
package com.gardania.sears.shopyourway.model;

public class ValueHolder {
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
