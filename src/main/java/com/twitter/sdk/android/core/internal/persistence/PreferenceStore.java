package com.twitter.sdk.android.core.internal.persistence;

import android.content.SharedPreferences;

/**
 * Interface for getting/saving into SharedPreferences.
 */
public interface PreferenceStore {

    /**
     * Return a SharedPreferences.Editor for making modifications to preferences
     */
    SharedPreferences.Editor edit();

    /**
     * Return a SharedPreferences that contains preference data
     */
    SharedPreferences get();

    /**
     * Finish editing preferences and apply changes
     */
    boolean save(SharedPreferences.Editor editor);
}
