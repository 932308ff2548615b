/*
 * Plain holder pairing a value with a platform string, both read-only through getters.
 */
package com.gardania.sears.shopyourway.model;

public class Provider {

    private String value;
    private String platform;

    public String getValue() {
        return value;
    }

    public String getPlatform() {
        return platform;
    }
}
