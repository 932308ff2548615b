package com.gardania.sears.shopyourway.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;

/**
 * Realm model for an offer with a String id and a double price.
 */
public class Offer extends RealmObject implements io.realm.j0 {
    @SerializedName("id")
    private String id;

    @SerializedName("seller")
    private String seller;

    @SerializedName("price")
    private double price;

    @SerializedName("url")
    private String url;

    public Offer() {
    }

    @Override
    public String a() {
        return this.id;
    }

    @Override
    public void b(String id) {
        this.id = id;
    }

    @Override
    public String u1() {
        return this.seller;
    }

    @Override
    public void n0(String seller) {
        this.seller = seller;
    }

    @Override
    public double h() {
        return this.price;
    }

    /**
     * An int argument to a(...) widens to double and is taken as the price.
     */
    @Override
    public void a(double price) {
        this.price = price;
    }

    @Override
    public String d() {
        return this.url;
    }

    @Override
    public void e(String url) {
        this.url = url;
    }

    /**
     * Public getters read through the accessors so a managed Realm copy returns its stored values.
     */
    public double getPrice() {
        return h();
    }

    public String getSeller() {
        return u1();
    }

    public String getUrl() {
        return d();
    }


}
