/*
 * PreferenceStore backed by one named, app-private SharedPreferences file that is opened in the
 * constructor. Reads go through get(). Writes follow a set order: get an editor from edit(),
 * change it, then pass it to save(), which applies it without blocking.
 */
package com.twitter.sdk.android.core.internal.persistence;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Implementation of PreferenceStore that provides access to an underlying SharedPreferences
 */
public class PreferenceStoreImpl implements PreferenceStore {
    private final SharedPreferences sharedPreferences;

    /**
     * Getting instance of SharedPreferences with the specified name and MODE_PRIVATE
     * @param context The context to get the preferences from
     * @param name The name of the preference to retrieve
     */
    public PreferenceStoreImpl(Context context, String name) {
        // Fails fast with a clear message instead of a NullPointerException on the
        // getSharedPreferences call below.
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null");
        }
        // MODE_PRIVATE limits the file to this app. Instances created with the same name share the
        // same preferences.
        this.sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Create and return a new Editor for these shared preferences
     */
    @Override
    public SharedPreferences.Editor edit() {
        // Each call returns a fresh Editor, and its changes are kept only once passed to
        // save(Editor).
        return sharedPreferences.edit();
    }

    /**
     * Retrieve the underlying SharedPreferences
     */
    @Override
    public SharedPreferences get() {
        // The same instance on every call, so changes made through save() are seen at once in
        // memory, even before the disk write ends.
        return sharedPreferences;
    }

    /**
     * Asynchronously applies the changes
     * @param editor The editor to apply
     */
    @Override
    public boolean save(SharedPreferences.Editor editor) {
        // apply() writes to disk in the background, so the outcome is unknown here and this method
        // always reports true.
        editor.apply();
        return true;
    }
}
