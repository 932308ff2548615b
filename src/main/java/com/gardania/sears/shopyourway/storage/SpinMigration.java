package com.gardania.sears.shopyourway.storage;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

public class SpinMigration implements RealmMigration {

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

        RealmSchema schema = realm.w();

        // Each block bumps oldVersion so the following blocks also run. Starting from 8, all four
        // run in order.
        if (oldVersion <= 8) {
            schema.a("MyItem", "WinlistItem");
            oldVersion++;
        }

        if (oldVersion <= 9) {

            schema.a("Data", "SettingsData");
            oldVersion++;
        }

        if(oldVersion <= 10) {

            RealmObjectSchema meta = schema.a("Giveaway");
            meta.a("name", String.class);
            meta.a("alias", String.class);
            meta.a("startDate", String.class);
            meta.a("endDate", String.class);
            meta.a("isEnabled", boolean.class);

            oldVersion++;
        }

        // The last step does not bump oldVersion, since no step follows it.
        if(oldVersion <= 11) {

            RealmObjectSchema meta = schema.b("LoginMetadata");
            meta.a("profileUrl", String.class);
        }
    }
}
