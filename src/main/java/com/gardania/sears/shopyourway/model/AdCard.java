package com.gardania.sears.shopyourway.model;

import io.realm.RealmObject;

import com.google.gson.annotations.SerializedName;

/**
 * Realm model for an ad card mapped from JSON. exchange_ad is read through realmGet$exchangeAd() and
 * ad_card_type through realmGet$adCardType(), and there are no public getters.
 */
public class AdCard extends RealmObject implements io.realm.AdCardRealmProxyInterface {

    @SerializedName("exchange_ad")
    private Banner exchangeAd;

    @SerializedName("ad_card_type")
    private String adCardType;

    @Override
    public Banner realmGet$exchangeAd() {
        return exchangeAd;
    }

    @Override
    public void realmSet$exchangeAd(Banner exchangeAd) {
        this.exchangeAd = exchangeAd;
    }

    @Override
    public String realmGet$adCardType() {
        return adCardType;
    }

    @Override
    public void realmSet$adCardType(String adCardType) {
        this.adCardType = adCardType;
    }
}
