/*
 * Groups three nested objects from one JSON response, ads, promotions and coupons, into one Realm
 * record that links to them. Gson fills the fields by key. Realm overrides the realmGet$/realmSet$
 * pairs on a managed copy, so code holding a managed AdBundle must read through them and not
 * through the fields.
 */
package com.gardania.sears.shopyourway.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;

public class AdBundle extends RealmObject implements io.realm.AdBundleRealmProxyInterface {
    @SerializedName("ads")
    private AdCard ads;

    @SerializedName("promotions")
    private ExtraContainer promotions;

    @SerializedName("coupons")
    private ExpiringCount coupons;

    /**
     * Realm and Gson both build instances through this no-argument constructor, and all three
     * links start null.
     */
    public AdBundle() {
    }

    @Override
    public void realmSet$ads(AdCard ads) {
        this.ads = ads;
    }

    @Override
    public AdCard realmGet$ads() {
        return this.ads;
    }

    @Override
    public void realmSet$coupons(ExpiringCount pendingCoupons) {
        this.coupons = pendingCoupons;
    }

    @Override
    public ExpiringCount realmGet$coupons() {
        return this.coupons;
    }

    @Override
    public void realmSet$promotions(ExtraContainer extraContainer) {
        this.promotions = extraContainer;
    }

    @Override
    public ExtraContainer realmGet$promotions() {
        return this.promotions;
    }

    /**
     * Only promotions has a public getter. ads and coupons are read through realmGet$ads() and realmGet$coupons().
     */
    public ExtraContainer getPromotions() {
        return realmGet$promotions();
    }
}
