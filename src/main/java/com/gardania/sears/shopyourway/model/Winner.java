/*
 * Stores one winner entry from JSON as a Realm object: winner and product strings, a click-through
 * address, a picture and a price. The getters for winner, picture, product and price read through
 * realmGet$, so a managed copy answers from the database. clickThru can be read only through
 * realmGet$clickThru, and product is the one field with a public setter.
 */
package com.gardania.sears.shopyourway.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;
import io.realm.WinnerRealmProxyInterface;

public class Winner extends RealmObject implements WinnerRealmProxyInterface {
    @SerializedName("winner")
    private String winner;

    @SerializedName("product")
    private String product;

    @SerializedName("clickthru")
    private String clickThru;

    @SerializedName("picture")
    private String picture;

    /**
     * price is a double, so a missing key yields 0.0.
     */
    @SerializedName("price")
    private double price;

    @Override
    public String realmGet$winner() {
        return this.winner;
    }

    @Override
    public void realmSet$winner(String winner) {
        this.winner = winner;
    }

    @Override
    public String realmGet$picture() {
        return this.picture;
    }

    @Override
    public void realmSet$picture(String picture) {
        this.picture = picture;
    }

    @Override
    public String realmGet$clickThru() {
        return this.clickThru;
    }

    @Override
    public void realmSet$clickThru(String clickThru) {
        this.clickThru = clickThru;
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
    public String realmGet$product() {
        return this.product;
    }

    @Override
    public void realmSet$product(String product) {
        this.product = product;
    }

    public String getWinner() {
        return realmGet$winner();
    }

    public String getPicture() {
        return realmGet$picture();
    }

    public String getProduct() {
        return realmGet$product();
    }

    public double getPrice() {
        return realmGet$price();
    }


    /**
     * Writes through realmSet$product so that a managed copy stores the change, which needs an
     * open write transaction.
     */
    public void setProduct(String product) {
        realmSet$product(product);
    }


}
