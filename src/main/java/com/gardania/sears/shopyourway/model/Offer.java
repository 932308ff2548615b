/*
 * Holds one seller's offer as a Realm object linked from Product: a string id, a seller, a price
 * and a url. Public getters cover price, seller and url and route through realmGet$, so a managed
 * copy returns its stored values. id can be read only through realmGet$id.
 */
package com.gardania.sears.shopyourway.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;

public class Offer extends RealmObject implements io.realm.OfferRealmProxyInterface {
    @SerializedName("id")
    private String id;

    @SerializedName("seller")
    private String seller;

    /**
     * price is a double, so a missing JSON key gives 0.0, and decimal amounts may not be exact.
     */
    @SerializedName("price")
    private double price;

    @SerializedName("url")
    private String url;

    public Offer() {
    }

    @Override
    public String realmGet$id() {
        return this.id;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public String realmGet$seller() {
        return this.seller;
    }

    @Override
    public void realmSet$seller(String seller) {
        this.seller = seller;
    }

    @Override
    public double realmGet$price() {
        return this.price;
    }

    @Override
    public void realmSet$price(double price) {
        this.price = price;
    }

    @Override
    public String realmGet$url() {
        return this.url;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }

    public double getPrice() {
        return realmGet$price();
    }

    public String getSeller() {
        return realmGet$seller();
    }

    public String getUrl() {
        return realmGet$url();
    }


}
