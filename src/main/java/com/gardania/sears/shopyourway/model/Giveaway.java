package com.gardania.sears.shopyourway.model;

import com.google.gson.annotations.SerializedName;
import com.gardania.sears.shopyourway.ui.adapters.bonus.PromotionItem;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Used as a PromotionItem. Its id and prize name both come from the alias, never from name.
 */
public class Giveaway extends RealmObject implements PromotionItem, io.realm.y {

    @SerializedName("name")
    private String name;

    private boolean enabled;

    @PrimaryKey
    @SerializedName("alias")
    private String alias;

    @SerializedName("start_date")
    private String startDate;

    @SerializedName("end_date")
    private String endDate;

    @Override
    public String getId() {
        return P0();
    }

    @Override
    public String getTitle() {
        return c();
    }

    @Override
    public String getImageUrl() {
        // Giveaways have no image, so callers always get null here.
        return null;
    }

    @Override
    public String getPrizeName() {
        return P0();
    }

    @Override
    public String getRulesUrl() {
        return "https://rewards-app.example/giveaway";
    }

    @Override
    public int getType() {
        // Every giveaway reports the fixed type 2.
        return 2;
    }

    @Override
    public String P0() {
        return this.alias;
    }

    @Override
    public void a(String name) {
        this.name = name;
    }

    @Override
    public String c() {
        return this.name;
    }

    @Override
    public void c(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean isEnabled() {
        return l();
    }

    /**
     * Goes through c(boolean) so that a managed Realm copy stores the value.
     */
    @Override
    public void setEnabled(boolean enabled) {
        c(enabled);
    }

    @Override
    public boolean l() {

        return this.enabled;
    }

    @Override
    public void m0(String alias) {
        this.alias = alias;
    }

    @Override
    public void l(String startDate) {
        this.startDate = startDate;
    }

    @Override
    public String o() {
        return this.startDate;
    }

    @Override
    public void h(String endDate) {
        this.endDate = endDate;
    }

    @Override
    public String J() {
        return this.endDate;
    }

    /**
     * Gson calls this no-arg constructor, so enabled starts true and stays true unless the JSON
     * carries an "enabled" value.
     */
    public Giveaway() {
        c(true);
    }
}
