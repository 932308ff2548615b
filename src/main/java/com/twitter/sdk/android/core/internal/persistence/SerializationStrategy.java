/*
 * Two-way conversion between a value of type T and the string form that PreferenceStoreStrategy
 * stores.
 */
package com.twitter.sdk.android.core.internal.persistence;

/**
 * Converts values to and from strings.
 *
 * @param <T> type that is read from and written to a string
 */
public interface SerializationStrategy<T> {

    /**
     * PreferenceStoreStrategy passes null here when no value is stored under its key.
     */
    T deserialize(String serializedObject);

    String serialize(T obj);

}
