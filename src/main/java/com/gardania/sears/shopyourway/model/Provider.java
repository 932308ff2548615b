package com.gardania.sears.shopyourway.model;

public class Provider {

    /**
     * Every call throws a NullPointerException, since throw null raises one.
     */
    public String getValue() {
        throw null;
    }
}
