/*
 * Declares one accessor, getPlaceholder, typed to return an EmptyHolder.
 */
package com.gardania.sears.shopyourway.model;

public class SpinSourceProvider {
    public EmptyHolder getPlaceholder() {
        throw null;
    }
}
