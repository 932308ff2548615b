package com.twitter.sdk.android.core.z.o;

/**
 * Converts values to and from strings.
 *
 * @param <T> type that is read from and written to a string
 */
public interface e_2<T> {

    /**
     * d_2 passes null here when no value is stored under its key.
     */
    T a(String serializedObject);

    String a(T obj);

}
