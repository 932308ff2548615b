package com.gardania.sears.shopyourway.model;

import io.realm.RealmObject;

import com.google.gson.annotations.SerializedName;

/**
 * Realm model for an ad card mapped from JSON. exchange_ad is read through y1() and ad_card_type
 * through D0(), and there are no public getters.
 */
public class AdCard extends RealmObject implements io.realm.f_2 {

    @SerializedName("exchange_ad")
    private Banner exchangeAd;

    @SerializedName("ad_card_type")
    private String adCardType;

    @Override
    public Banner y1() {
        return exchangeAd;
    }

    @Override
    public void a(Banner exchangeAd) {
        this.exchangeAd = exchangeAd;
    }

    @Override
    public String D0() {
        return adCardType;
    }

    @Override
    public void U(String adCardType) {
        this.adCardType = adCardType;
    }
}
