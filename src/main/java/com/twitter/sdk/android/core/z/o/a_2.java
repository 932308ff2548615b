package com.twitter.sdk.android.core.z.o;

/**
 * A typed value kept in preferences.
 */
public interface a_2<T> {

}
