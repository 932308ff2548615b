package com.twitter.sdk.android.core.z.o;

import android.content.SharedPreferences;

/**
 * Interface for getting/saving into SharedPreferences.
 */
public interface b_2 {

    /**
     * Return a SharedPreferences.Editor for making modifications to preferences
     */
    SharedPreferences.Editor a();

    /**
     * Return a SharedPreferences that contains preference data
     */
    SharedPreferences get();

    /**
     * Finish editing preferences and apply changes
     */
    boolean a(SharedPreferences.Editor editor);
}
