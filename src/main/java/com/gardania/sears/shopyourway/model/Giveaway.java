/*
 * Maps a giveaway from JSON into a Realm object keyed by alias and presents it to the bonus UI as
 * a PromotionItem. The PromotionItem getters read through the realmGet$ accessors, so a managed
 * copy answers from the database. They map the fields onto the interface: alias serves as both the
 * id and the prize name, and name serves as the title. enabled has no SerializedName, starts true
 * from the constructor, and changes through setEnabled.
 */
package com.gardania.sears.shopyourway.model;

import com.google.gson.annotations.SerializedName;
import com.gardania.sears.shopyourway.ui.adapters.bonus.PromotionItem;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Giveaway extends RealmObject implements PromotionItem, io.realm.GiveawayRealmProxyInterface {

    @SerializedName("name")
    private String name;

    private boolean enabled;

    /**
     * As the primary key, alias must be unique among stored Giveaways, and an insert-or-update by
     * key replaces the record with the same alias.
     */
    @PrimaryKey
    @SerializedName("alias")
    private String alias;

    @SerializedName("start_date")
    private String startDate;

    @SerializedName("end_date")
    private String endDate;

    @Override
    public String getId() {
        return realmGet$alias();
    }

    @Override
    public String getTitle() {
        return realmGet$name();
    }

    @Override
    public String getImageUrl() {
        // No image is supplied, so callers of getImageUrl must handle null.
        return null;
    }

    @Override
    public String getPrizeName() {
        return realmGet$alias();
    }

    @Override
    public String getRulesUrl() {
        return "https://rewards-app.example/giveaway";
    }

    @Override
    public int getType() {
        // Fixed for every Giveaway, whatever its fields hold.
        return 2;
    }

    @Override
    public String realmGet$alias() {
        return this.alias;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    @Override
    public void realmSet$enabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean isEnabled() {
        return realmGet$enabled();
    }

    /**
     * Goes through realmSet$enabled so that a managed Realm copy stores the value.
     */
    @Override
    public void setEnabled(boolean enabled) {
        realmSet$enabled(enabled);
    }

    @Override
    public boolean realmGet$enabled() {

        return this.enabled;
    }

    @Override
    public void realmSet$alias(String alias) {
        this.alias = alias;
    }

    @Override
    public void realmSet$startDate(String startDate) {
        this.startDate = startDate;
    }

    @Override
    public String realmGet$startDate() {
        return this.startDate;
    }

    @Override
    public void realmSet$endDate(String endDate) {
        this.endDate = endDate;
    }

    @Override
    public String realmGet$endDate() {
        return this.endDate;
    }

    public Giveaway() {
        realmSet$enabled(true);
    }
}
