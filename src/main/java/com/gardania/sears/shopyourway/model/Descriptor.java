package com.gardania.sears.shopyourway.model;

public class Descriptor {

    /**
     * Every call throws a NullPointerException, since throw null raises one.
     */
    public String getText() {
        throw null;
    }
}
