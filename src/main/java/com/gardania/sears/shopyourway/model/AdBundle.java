package com.gardania.sears.shopyourway.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;

/**
 * The three a(...) overloads differ only by argument type, so a bare a(null) won't compile without
 * a cast.
 */
public class AdBundle extends RealmObject implements io.realm.g0 {
    @SerializedName("ads")
    private AdCard ads;

    @SerializedName("promotions")
    private ExtraContainer promotions;

    @SerializedName("coupons")
    private ExpiringCount coupons;

    public AdBundle() {
    }

    @Override
    public void a(AdCard ads) {
        this.ads = ads;
    }

    @Override
    public AdCard L() {
        return this.ads;
    }

    @Override
    public void a(ExpiringCount pendingCoupons) {
        this.coupons = pendingCoupons;
    }

    @Override
    public ExpiringCount A0() {
        return this.coupons;
    }

    @Override
    public void a(ExtraContainer extraContainer) {
        this.promotions = extraContainer;
    }

    @Override
    public ExtraContainer E() {
        return this.promotions;
    }

    /**
     * Only promotions has a public getter. ads and coupons are read through L() and A0().
     */
    public ExtraContainer getPromotions() {
        return E();
    }
}
