/*
 * Upgrades the stored Realm schema step by step. Each block runs when the old version is at or
 * below its threshold and then increments the version, so an older file passes through every later
 * step in order. Versions 8 and 9 rename classes, version 10 creates the Giveaway class, and
 * version 11 adds profileUrl to LoginMetadata.
 */
package com.gardania.sears.shopyourway.storage;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

public class SpinMigration implements RealmMigration {

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

        RealmSchema schema = realm.getSchema();

        if (oldVersion <= 8) {
            schema.rename("MyItem", "WinlistItem");
            oldVersion++;
        }

        if (oldVersion <= 9) {

            schema.rename("Data", "SettingsData");
            oldVersion++;
        }

        if(oldVersion <= 10) {

            RealmObjectSchema meta = schema.create("Giveaway");
            meta.addField("name", String.class);
            meta.addField("alias", String.class);
            meta.addField("startDate", String.class);
            meta.addField("endDate", String.class);
            meta.addField("isEnabled", boolean.class);

            oldVersion++;
        }

        if(oldVersion <= 11) {

            RealmObjectSchema meta = schema.get("LoginMetadata");
            meta.addField("profileUrl", String.class);
        }
    }
}
