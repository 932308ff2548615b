/*
 * Represents one entry of the win list. Gson fills it from JSON (id, created, a Product, list id,
 * win and spinnable flags, available bonus entries, interstitial and ads strings, and the applied
 * BonusSpinType list), Realm persists it, and as a ListItem it reports a row type through getType.
 * Code adds values that have no annotated keys: first and second bonus types, a spin label, share
 * bonus ids, a user id, spin count and limit, and extra spins. Most accessors go through
 * realmGet$/realmSet$, but extraSpins, userId, the share bonus ids and type are read and written
 * on the field itself.
 */
package com.gardania.sears.shopyourway.model;

import com.google.gson.annotations.SerializedName;
import com.gardania.sears.shopyourway.ui.adapters.winlist.ListItem;

import io.realm.RealmList;
import io.realm.RealmObject;

public class WinListItem extends RealmObject implements ListItem {

    @SerializedName("id")
    private int id;

    /**
     * created is kept as the raw JSON string; setCreated stores whatever it is given without
     * parsing.
     */
    @SerializedName("created")
    private String created;

    /**
     * product is null when the JSON item has no product key.
     */
    @SerializedName("product")
    private Product product;

    @SerializedName("list_id")
    private int listId;

    @SerializedName("win")
    private boolean win;

    /**
     * Defaults to 0 when the key is absent; it changes only through
     * realmSet$availableBonusEntries.
     */
    @SerializedName("available_bonus_entries")
    private int availableBonusEntries;

    @SerializedName("interstitial")
    private String interstitial;

    @SerializedName("ads")
    private String ads;

    @SerializedName("is_spinnable")
    private boolean spinnable;

    /**
     * Nothing in this class derives firstBonusType or secondBonusType from this list; they are set
     * separately through their own setters.
     */
    @SerializedName("bonus_spin_types_applied")
    private RealmList<BonusSpinType> bonusSpinTypesApplied;
    private BonusSpinType firstBonusType;
    private BonusSpinType secondBonusType;

    /**
     * Starts as SPINNABLE from the constructor, and getSpinLabel puts that value back whenever it
     * finds null.
     */
    private String spinLabel;

    /**
     * Bonus type ids of the shares this item offers, set with its status; -1 when none is offered.
     */
    private int facebookBonusTypeId = -1;
    private int twitterBonusTypeId = -1;
    /**
     * Written only through setUserId; this class has no getter for it.
     */
    private int userId;

    /**
     * The list row type, worked out from the status each time the list is built.
     */
    private transient int type;

    /**
     * spinCount and spinLimit have realmGet$/realmSet$ accessors, and nothing here checks the
     * count against the limit or against extraSpins.
     */
    private int spinCount;
    private int spinLimit;
    /**
     * extraSpins is read and written directly by getExtraSpins and setExtraSpins, without
     * realmGet$/realmSet$.
     */
    private int extraSpins;

    /**
     * Gson builds items through this no-argument constructor, so a parsed item keeps SPINNABLE
     * unless its JSON has a spinLabel key. The field initialisers set both share bonus ids to -1
     * at the same point.
     */
    public WinListItem() {
        realmSet$spinLabel("SPINNABLE");
    }

    public int getSpinLimit() {
        return realmGet$spinLimit();
    }

    public int realmGet$spinLimit() {
        return spinLimit;
    }

    public void realmSet$spinLimit(int spinLimit) {
        this.spinLimit = spinLimit;
    }

    public int realmGet$spinCount() {
        return spinCount;
    }

    public void realmSet$spinCount(int spinCount) {
        this.spinCount = spinCount;
    }

    public int getExtraSpins() {
        return extraSpins;
    }

    public void setExtraSpins(int extraSpins) {
        this.extraSpins = extraSpins;
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public void realmSet$id(int id) {
        this.id = id;
    }

    public String realmGet$created() {
        return created;
    }

    public void realmSet$created(String created) {
        this.created = created;
    }

    public Product getProduct() {
        return realmGet$product();
    }

    public void setProduct(Product product) {
        realmSet$product(product);
    }

    public void realmSet$product(Product product) {
        this.product = product;
    }

    public int getId() {
        return realmGet$id();
    }

    public int realmGet$id() {
        return id;
    }

    public int getListId() {
        return realmGet$listId();
    }

    public int realmGet$listId() {
        return listId;
    }

    public void realmSet$listId(int listId) {
        this.listId = listId;
    }

    public boolean isSpinnable() {
        return realmGet$spinnable();
    }

    public void realmSet$spinnable(boolean spinnable) {
        this.spinnable = spinnable;
    }

    public void setWin(boolean win) {
        realmSet$win(win);
    }

    public boolean realmGet$win() {
        return win;
    }

    public void realmSet$win(boolean win) {
        this.win = win;
    }

    public void realmSet$availableBonusEntries(int availableBonusEntries) {
        this.availableBonusEntries = availableBonusEntries;
    }

    public void realmSet$interstitial(String interstitial) {
        this.interstitial = interstitial;
    }

    public String realmGet$interstitial() {
        return interstitial;
    }

    public void realmSet$ads(String ads) {
        this.ads = ads;
    }

    public String realmGet$ads() {
        return ads;
    }

    public boolean realmGet$spinnable() {
        return spinnable;
    }

    public void realmSet$bonusSpinTypesApplied(RealmList<BonusSpinType> bonusSpinTypesApplied) {
        this.bonusSpinTypesApplied = bonusSpinTypesApplied;
    }

    /**
     * Returns null when the JSON had no bonus_spin_types_applied key, since, unlike AppSettings
     * with its messages, no empty list is preset.
     */
    public RealmList<BonusSpinType> realmGet$bonusSpinTypesApplied() {
        return bonusSpinTypesApplied;
    }

    public BonusSpinType getFirstBonusType() {
        return realmGet$firstBonusType();
    }

    public void realmSet$firstBonusType(BonusSpinType value) {
        this.firstBonusType = value;
    }

    public BonusSpinType realmGet$firstBonusType() {
        return firstBonusType;
    }

    public void realmSet$secondBonusType(BonusSpinType value) {
        this.secondBonusType = value;
    }

    public BonusSpinType getSecondBonusType() {
        return realmGet$secondBonusType();
    }

    public Product realmGet$product() {
        return product;
    }

    public BonusSpinType realmGet$secondBonusType() {
        return secondBonusType;
    }

    /**
     * Because this getter may write, calling it on a managed item whose label is null needs an
     * open Realm write transaction.
     */
    public String getSpinLabel() {
        // Older stored items may have no label yet
        if (realmGet$spinLabel() == null) {
            realmSet$spinLabel("SPINNABLE");
        }
        // Once the null branch has run, the stored label is no longer null, so later calls only
        // read.
        return realmGet$spinLabel();
    }

    public void setSpinLabel(String spinLabel) {
        realmSet$spinLabel(spinLabel);
    }

    public void realmSet$spinLabel(String spinLabel) {
        this.spinLabel = spinLabel;
    }

    public String realmGet$spinLabel() {
        return spinLabel;
    }

    public void setSecondBonusType(BonusSpinType value) {
        realmSet$secondBonusType(value);
    }

    public void setFirstBonusType(BonusSpinType value) {
        realmSet$firstBonusType(value);
    }

    public int realmGet$availableBonusEntries() {
        return availableBonusEntries;
    }

    public int getSpinCount() {
        return realmGet$spinCount();
    }

    public RealmList<BonusSpinType> getBonusSpinTypesApplied() {
        return realmGet$bonusSpinTypesApplied();
    }

    public void setSpinCount(int spinCount) {
        realmSet$spinCount(spinCount);
    }

    public void setSpinLimit(int spinLimit) {
        realmSet$spinLimit(spinLimit);
    }

    public void setCreated(String spinCreated) {
        realmSet$created(spinCreated);
    }

    public int getAvailableBonusEntries() {
        return realmGet$availableBonusEntries();
    }

    /**
     * Being transient, type is skipped by Gson and Realm, so a parsed or loaded item reports 0
     * until setType is called.
     */
    @Override
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getFacebookBonusTypeId() {
        return facebookBonusTypeId;
    }

    public void setFacebookBonusTypeId(int facebookBonusTypeId) {
        this.facebookBonusTypeId = facebookBonusTypeId;
    }

    public int getTwitterBonusTypeId() {
        return twitterBonusTypeId;
    }

    public void setTwitterBonusTypeId(int twitterBonusTypeId) {
        this.twitterBonusTypeId = twitterBonusTypeId;
    }
}
