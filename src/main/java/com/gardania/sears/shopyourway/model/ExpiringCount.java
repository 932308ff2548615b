/*
 * Holds two int counts, from JSON keys count and expiring_soon_count, as a Realm object with only
 * realmGet$/realmSet$ accessors. Both default to 0 when their key is absent, so a zero cannot be
 * told apart from a missing key.
 */
package com.gardania.sears.shopyourway.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class ExpiringCount extends RealmObject {

    @SerializedName("count")
    private int count;

    @SerializedName("expiring_soon_count")
    private int expiringSoonCount;

    public ExpiringCount() {
    }

    public int realmGet$count() {
        return count;
    }

    public void realmSet$count(int count) {
        this.count = count;
    }

    public int realmGet$expiringSoonCount() {
        return expiringSoonCount;
    }

    public void realmSet$expiringSoonCount(int expiringSoonCount) {
        this.expiringSoonCount = expiringSoonCount;
    }
}
