package com.twitter.sdk.android.core.z.o;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

/**
 * Simple class that helps with converting an object to a preference and back.
 */
public class d_2<T> implements a_2<T> {
    private final b_2 a;
    private final e_2<T> b;
    private final String c;

    /**
     * @param preferenceStore the store that will be used to get shared preferences
     * @param serializer converts the stored data to and from a string
     * @param key the key for the shared preference
     */
    public d_2(b_2 preferenceStore, e_2<T> serializer, String key) {
        this.a = preferenceStore;
        this.b = serializer;
        this.c = key;
    }


    /**
     * Saves the serialized value in the preference store
     *
     * @param value value of the object
     */
    @SuppressLint("CommitPrefEdits")
    public void a(T value) {
        // Goes through the store's a(Editor), so the store decides how the write is finished.
        a.a(a.a().putString(c, b.a(value)));
    }

    /**
     * @return deserialized value
     */
    public T b() {
        SharedPreferences prefs = a.get();
        // A missing key reaches the serializer as null, so the serializer gets null whenever
        // nothing is stored.
        return b.a(prefs.getString(c, null));
    }

    /**
     * Removes the stored value
     */
    @SuppressLint("CommitPrefEdits")
    public void a() {
        // Commits synchronously on the calling thread instead of going through the store's
        // a(Editor) like the save above.
        a.a().remove(c).commit();
    }


}
