/*
 * Persists one value of type T as a string under a single preference key: save serializes the
 * value and hands the editor to the PreferenceStore, restore reads the string back and
 * deserializes it, and clear removes the key. The store, serializer and key are fixed at
 * construction, so every call on an instance touches the same key.
 */
package com.twitter.sdk.android.core.internal.persistence;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

/**
 * Simple class that helps with converting an object to a preference and back.
 */
public class PreferenceStoreStrategy<T> implements PersistenceStrategy<T> {
    private final PreferenceStore store;
    private final SerializationStrategy<T> serializer;
    /**
     * Two instances built with the same store and key share one slot, so a save through either one
     * replaces the other's value.
     */
    private final String key;

    /**
     * @param preferenceStore the store that will be used to get shared preferences
     * @param serializer converts the stored data to and from a string
     * @param key the key for the shared preference
     */
    public PreferenceStoreStrategy(PreferenceStore preferenceStore, SerializationStrategy<T> serializer, String key) {
        this.store = preferenceStore;
        this.serializer = serializer;
        this.key = key;
    }


    /**
     * Saves the serialized value in the preference store
     *
     * @param value value of the object
     */
    @SuppressLint("CommitPrefEdits")
    public void save(T value) {
        // Goes through store.save, so the store decides how the write is finished.
        store.save(store.edit().putString(key, serializer.serialize(value)));
    }

    /**
     * @return deserialized value
     */
    public T restore() {
        // Fetched on every call rather than cached, so restore sees writes made after
        // construction.
        SharedPreferences prefs = store.get();
        // A missing key reaches the serializer as null, so the serializer gets null whenever
        // nothing is stored.
        return serializer.deserialize(prefs.getString(key, null));
    }

    /**
     * Removes the stored value
     */
    @SuppressLint("CommitPrefEdits")
    public void clear() {
        // Commits synchronously on the calling thread instead of going through the store's
        // save like the save above.
        store.edit().remove(key).commit();
    }


}
