/*
 * Maps a product from JSON into a Realm object and exposes it to the bonus adapter as a
 * BonusAdapterItem. Each field has a realmGet$/realmSet$ pair that Realm overrides on a managed
 * copy. The public getters and the two setters call those pairs instead of the fields, so they
 * behave the same on plain and managed instances. A product links to one Offer and to a list of
 * Pictures.
 */
package com.gardania.sears.shopyourway.model;

import com.google.gson.annotations.SerializedName;
import com.gardania.sears.shopyourway.ui.adapters.bonus.BonusAdapterItem;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.ProductRealmProxyInterface;

public class Product extends RealmObject implements BonusAdapterItem, ProductRealmProxyInterface {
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

    /**
     * Starts as an empty unmanaged RealmList from the constructor, and Gson replaces it with the
     * parsed list when the JSON has a pictures key.
     */
    @SerializedName("pictures")
    private RealmList<Picture> pictures;

    @SerializedName("created")
    private String created;

    /**
     * category is a plain int, not a link to a Category object, and a missing key leaves it 0.
     */
    @SerializedName("category")
    private int category;

    /**
     * source has no public getter, so it is read through realmGet$source.
     */
    @SerializedName("source")
    private String source;


    /**
     * Creating the list here means getPictures returns an empty list, not null, on a freshly built
     * instance with no pictures, so callers can iterate without a null check.
     */
    public Product() {
        realmSet$pictures(new RealmList<>());
    }

    public double getPrice() {
        return realmGet$price();
    }

    public Offer getOffer() {
        return realmGet$offer();
    }

    public RealmList<Picture> getPictures() {
        return realmGet$pictures();
    }

    public String getCreated() {
        return realmGet$created();
    }

    public String getOfficialRules() {
        return realmGet$officialRules();
    }

    public String getId() {
        return realmGet$id();
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    public String getName() {
        return realmGet$name();
    }

    public int getCategory() {
        return realmGet$category();
    }

    /**
     * On a managed copy this write, like the one in setId, must happen inside a Realm write
     * transaction, or Realm throws.
     */
    public void setSpinnable(boolean spinnable) {
        realmSet$spinnable(spinnable);
    }



    @Override
    public boolean realmGet$spinnable() {
        return spinnable;
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    @Override
    public String realmGet$source() {
        return this.source;
    }

    @Override
    public void realmSet$source(String source) {
        this.source = source;
    }

    /**
     * The BonusAdapterItem id is the product id, the same value that getId returns.
     */
    @Override
    public String getItemId() {
        return realmGet$id();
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
    public Offer realmGet$offer() {
        return this.offer;
    }

    @Override
    public void realmSet$offer(Offer offer) {
        this.offer = offer;
    }

    @Override
    public String realmGet$created() {
        return this.created;
    }

    @Override
    public void realmSet$created(String created) {
        this.created = created;
    }

    @Override
    public String realmGet$officialRules() {
        return this.officialRules;
    }

    @Override
    public void realmSet$officialRules(String officialRules) {
        this.officialRules = officialRules;
    }

    @Override
    public String realmGet$id() {
        return this.id;
    }

    @Override
    public RealmList<Picture> realmGet$pictures() {
        return this.pictures;
    }

    @Override
    public void realmSet$pictures(RealmList<Picture> realmList) {
        this.pictures = realmList;
    }

    @Override
    public String realmGet$description() {
        return this.description;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public int realmGet$category() {
        return this.category;
    }

    @Override
    public void realmSet$category(int category) {
        this.category = category;
    }

    public String getDescription() {
        return realmGet$description();
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$spinnable(boolean spinnable) {
        this.spinnable = spinnable;
    }
}
