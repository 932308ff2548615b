/*
 * Plain, non-Realm holder for one text string, read through getText.
 */
package com.gardania.sears.shopyourway.model;

public class Descriptor {

    private String text;

    public String getText() {
        return text;
    }
}
