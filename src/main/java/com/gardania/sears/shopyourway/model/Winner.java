package com.gardania.sears.shopyourway.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;
import io.realm.g2;

/**
 * Public getters go through the accessor methods because a managed Realm object keeps its values
 * outside these fields.
 */
public class Winner extends RealmObject implements g2 {
    @SerializedName("winner")
    private String winner;

    @SerializedName("product")
    private String product;

    @SerializedName("clickthru")
    private String clickThru;

    @SerializedName("picture")
    private String picture;

    /**
     * price is a double, so a JSON object without "price" leaves it at 0.0.
     */
    @SerializedName("price")
    private double price;

    @Override
    public String j() {
        return this.winner;
    }

    @Override
    public void S(String winner) {
        this.winner = winner;
    }

    @Override
    public String r() {
        return this.picture;
    }

    @Override
    public void i(String picture) {
        this.picture = picture;
    }

    @Override
    public String A() {
        return this.clickThru;
    }

    /**
     * This overload shares the name of the winner getter j(), but it writes clickThru, not winner.
     */
    @Override
    public void j(String clickThru) {
        this.clickThru = clickThru;
    }

    @Override
    public double h() {
        return this.price;
    }

    @Override
    public void a(double price) {
        this.price = price;
    }

    @Override
    public String v() {
        return this.product;
    }

    @Override
    public void R(String product) {
        this.product = product;
    }

    public String getWinner() {
        return j();
    }

    public String getPicture() {
        return r();
    }

    public String getProduct() {
        return v();
    }

    public double getPrice() {
        return h();
    }


    public void setProduct(String product) {
        R(product);
    }


}
