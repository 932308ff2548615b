/*
 * Stores key state for KeyManager in the app's default shared preferences under three entries:
 * "name" holds the stored AES key text, "color" the Base64 IV, and "lock" whether keys are kept
 * without the keystore. One instance is built by init and then reached through getInstance.
 * Getters return the preference default when an entry is absent, null for strings and false for
 * lock.
 */
package app.secure;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The {@link KeyPrefs} Prefs wrapper for maintaining information about {@link KeyManager}'s
 * status.
 *
 */
class KeyPrefs {
    private static KeyPrefs instance;

    private SharedPreferences prefs;

    private KeyPrefs(Context context) {
        // Get an application-scoped Prefs instance.
        prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    static void init(Context context) {
        // Only the first call builds the instance; later calls keep the preferences bound to the
        // first context.
        if (instance == null) instance = new KeyPrefs(context);
    }

    private void removePref(final String key) {
        prefs.edit().remove(key).apply();
    }

    private boolean getBoolean(final String key) {
        return prefs.getBoolean(key, false);
    }

    private String getString(final String key) {
        return prefs.getString(key, null);
    }

    /**
     * Be sure to call {@link KeyPrefs#init(Context)} prior to
     * calling this.  Otherwise, the attempt will result in an
     * exception.
     *
     * @return the KeyPrefs instance.  Will not be null
     */
    static KeyPrefs getInstance() {
        // Throws until init has run, which is why KeyManager.loadKeyStore calls init before
        // anything else.
        if (instance == null)
            throw new RuntimeException("Be sure to call " + KeyPrefs.class.getSimpleName() + ".init() before attempting to access the instance.");
        return instance;
    }

    void setColor(String color) {
        putString("color", color);
    }

    boolean isLocked() {
        // An absent entry reads as false, so until setLock(true) runs, KeyManager takes the
        // keystore path.
        return getBoolean("lock");
    }

    void clearColor() {
        removePref("color");
    }

    String getName() {
        return getString("name");
    }

    String getColor() {
        return getString("color");
    }

    private void putString(final String key, final String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following get already sees the value.
        editor.apply();
    }

    void clearLock() {
        removePref("lock");
    }

    private void putBoolean(final String key, final boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    void setName(String name) {
        putString("name", name);
    }

    void clearName() {
        removePref("name");
    }

    void setLock(boolean lock) {
        putBoolean("lock", lock);
    }
}
