/*
 * Holds no state and exposes one boolean query, isReady.
 */
package com.gardania.sears.shopyourway.model;

public class Status {

    public boolean isReady() {
        throw null;
    }
}
