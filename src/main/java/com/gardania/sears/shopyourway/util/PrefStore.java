/*
 * Thin static wrapper over one private SharedPreferences file, fetched from the application
 * context on first use and cached in a static field. Every put and remove opens an editor, applies
 * one change and commits it synchronously, so the write has finished before the call returns;
 * reads go straight to the cached instance and return the caller's default for a missing key.
 */
package com.gardania.sears.shopyourway.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.gardania.sears.shopyourway.WinItApplication;

class PrefStore {

    private static SharedPreferences prefs = null;

    private static SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = WinItApplication.getAppContext().getSharedPreferences("com.gardania.sears.shopyourway", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    /**
     * commit blocks the calling thread until the file is written, and its boolean result is not
     * checked; the lint suppressions cover this deliberate use of commit instead of apply.
     */
    @SuppressLint({"CommitPrefEdits", "ApplySharedPref"})
    static void putString(String key, String value) {
        final SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(key, value);
        editor.commit();
    }

    static String getString(String key, String defaultValue) {
        return getPrefs().getString(key, defaultValue);
    }

    @SuppressLint({"CommitPrefEdits", "ApplySharedPref"})
    static void putBoolean(String key, boolean value) {
        final SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    static boolean getBoolean(String key, boolean defaultValue) {
        return getPrefs().getBoolean(key, defaultValue);
    }

    @SuppressLint({"CommitPrefEdits", "ApplySharedPref"})
    static void putInt(String key, int value) {
        final SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt(key, value);
        editor.commit();
    }

    static int getInt(String key, int defaultValue) {
        return getPrefs().getInt(key, defaultValue);
    }

    @SuppressLint({"CommitPrefEdits", "ApplySharedPref"})
    static void putLong(String key, long value) {
        final SharedPreferences.Editor editor = getPrefs().edit();
        editor.putLong(key, value);
        editor.commit();
    }

    static long getLong(String key, long defaultValue) {
        return getPrefs().getLong(key, defaultValue);
    }

    @SuppressLint({"CommitPrefEdits", "ApplySharedPref"})
    static void remove(String key) {
        final SharedPreferences.Editor editor = getPrefs().edit();
        editor.remove(key);
        editor.commit();
    }

}
