package com.twitter.sdk.android.core.z.o;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Implementation of b_2 that provides access to an underlying SharedPreferences
 */
public class c_2 implements b_2 {
    private final SharedPreferences a;

    /**
     * Getting instance of SharedPreferences with the specified name and MODE_PRIVATE
     * @param context The context to get the preferences from
     * @param name The name of the preference to retrieve
     */
    public c_2(Context context, String name) {
        // Fails fast with a clear message instead of a NullPointerException on the
        // getSharedPreferences call below.
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null");
        }
        this.a = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Create and return a new Editor for these shared preferences
     */
    @Override
    public SharedPreferences.Editor a() {
        // Each call returns a fresh Editor, and its changes are kept only once passed to
        // a(Editor).
        return a.edit();
    }

    /**
     * Retrieve the underlying SharedPreferences
     */
    @Override
    public SharedPreferences get() {
        return a;
    }

    /**
     * Asynchronously applies the changes
     * @param editor The editor to apply
     */
    @Override
    public boolean a(SharedPreferences.Editor editor) {
        // apply() writes to disk in the background, so the outcome is unknown here and this method
        // always reports true.
        editor.apply();
        return true;
    }
}
