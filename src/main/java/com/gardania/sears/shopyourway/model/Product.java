package com.gardania.sears.shopyourway.model;

import com.google.gson.annotations.SerializedName;
import com.gardania.sears.shopyourway.ui.adapters.bonus.BonusAdapterItem;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.u0;

/**
 * Also a bonus-adapter item, and getItemId returns the same id as getId.
 */
public class Product extends RealmObject implements BonusAdapterItem, u0 {
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    @SerializedName("is_spinnable")
    private boolean spinnable;

    @SerializedName("official_rules")
    private String officialRules;

    @SerializedName("price")
    private double price;

    @SerializedName("offer")
    private Offer offer;

    @SerializedName("pictures")
    private RealmList<Picture> pictures;

    @SerializedName("created")
    private String created;

    @SerializedName("category")
    private int category;

    @SerializedName("source")
    private String source;


    /**
     * Starts with an empty list so a new product's pictures are not null. Gson replaces the list
     * when the JSON has "pictures".
     */
    public Product() {
        b(new RealmList());
    }

    public double getPrice() {
        return h();
    }

    public Offer getOffer() {
        return A1();
    }

    public RealmList<Picture> getPictures() {
        return h0();
    }

    public String getCreated() {
        return H();
    }

    public String getOfficialRules() {
        return G0();
    }

    public String getId() {
        return a();
    }

    @Override
    public void b(String id) {
        this.id = id;
    }

    public String getName() {
        return c();
    }

    public int getCategory() {
        return c0();
    }

    public void setSpinnable(boolean spinnable) {
        a(spinnable);
    }



    @Override
    public boolean f() {
        return spinnable;
    }

    public void setId(String id) {
        b(id);
    }

    @Override
    public String o1() {
        return this.source;
    }

    @Override
    public void i0(String source) {
        this.source = source;
    }

    @Override
    public String getItemId() {
        return a();
    }

    @Override
    public double h() {
        return this.price;
    }

    /**
     * The a(...) overloads pick the field by argument type: a double sets price, a String sets
     * name, a boolean sets spinnable and an Offer sets offer. An int widens to double and lands in
     * price.
     */
    @Override
    public void a(double price) {
        this.price = price;
    }

    @Override
    public Offer A1() {
        return this.offer;
    }

    @Override
    public void a(Offer offer) {
        this.offer = offer;
    }

    @Override
    public String H() {
        return this.created;
    }

    @Override
    public void o(String created) {
        this.created = created;
    }

    @Override
    public String G0() {
        return this.officialRules;
    }

    @Override
    public void N(String officialRules) {
        this.officialRules = officialRules;
    }

    @Override
    public String a() {
        return this.id;
    }

    @Override
    public RealmList<Picture> h0() {
        return this.pictures;
    }

    /**
     * b(RealmList) replaces pictures, while b(String) sets id.
     */
    @Override
    public void b(RealmList<Picture> realmList) {
        this.pictures = realmList;
    }

    @Override
    public String R0() {
        return this.description;
    }

    @Override
    public void J(String description) {
        this.description = description;
    }

    @Override
    public int c0() {
        return this.category;
    }

    /**
     * c(int) writes category, while c() with no argument returns name.
     */
    @Override
    public void c(int category) {
        this.category = category;
    }

    public String getDescription() {
        return R0();
    }

    @Override
    public String c() {
        return this.name;
    }

    @Override
    public void a(String name) {
        this.name = name;
    }

    @Override
    public void a(boolean spinnable) {
        this.spinnable = spinnable;
    }
}
