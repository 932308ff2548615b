/*
 * Realm model for a bonus that Gson maps from JSON, and it also serves as a bonus adapter item and
 * a promotion item. Public getters call the realmGet$ accessors instead of reading the fields,
 * because in Realm a managed object is a proxy whose accessors read the stored row. Several
 * interface methods rename fields: getImageUrl returns the horizontal image, getTitle the name and
 * getId the code. The enabled flag starts true in the constructor and changes through setEnabled.
 */
package com.gardania.sears.shopyourway.model;

import com.gardania.sears.shopyourway.ui.adapters.bonus.BonusAdapterItem;
import com.gardania.sears.shopyourway.ui.adapters.bonus.PromotionItem;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.BonusRealmProxyInterface;

import com.google.gson.annotations.SerializedName;

public class Bonus extends RealmObject implements BonusRealmProxyInterface, BonusAdapterItem, PromotionItem {

    @SerializedName("Id")
    private long id;

    @SerializedName("Name")
    private String name;

    @SerializedName("Status")
    private String status;

    @SerializedName("RulesUrl")
    private String rulesUrl;

    /**
     * Returned by getBonusSpinTypes, and null when the JSON had no BonusSpinTypes key.
     */
    @SerializedName("BonusSpinTypes")
    private RealmList<BonusSpinType> bonusSpinTypes;

    @SerializedName("ProductLimit")
    private Integer productLimit; // Can be null.

    @SerializedName("PrizeName")
    private String prizeName;

    @SerializedName("Code")
    private String code;

    @SerializedName("HorizontalImage")
    private String horizontalImage;

    /**
     * Has no public getter and is read only through realmGet$spinnable.
     */
    @SerializedName("IsSpinnable")
    private boolean spinnable;

    @SerializedName("Assets")
    private RealmList<ConfigEntry> assets;

    @SerializedName("WinItAssets")
    private SpinConfig2 winItAssets;

    /**
     * Start and end dates stay as the raw JSON strings, and nothing in this class parses or
     * compares them.
     */
    @SerializedName("StartDate")
    private String startDate;

    @SerializedName("EndDate")
    private String endDate;

    private boolean enabled;

    /**
     * Gson builds instances through this no-argument constructor, so a parsed bonus is enabled
     * unless the JSON says otherwise.
     */
    public Bonus() {
        realmSet$enabled(true);
    }

    public RealmList<BonusSpinType> getBonusSpinTypes() {
        return realmGet$bonusSpinTypes();
    }

    public String getEndDate() {
        return realmGet$endDate();
    }

    public String getName() {
        return realmGet$name();
    }

    /**
     * Unboxes the nullable limit after a null check, so a missing ProductLimit gives 0 and a
     * ProductLimit of 5 gives 5.
     */
    public int getProductLimitOrZero() {
        return realmGet$productLimit() == null ? 0 : realmGet$productLimit();
    }

    public SpinConfig2 getWinItAssets() {
        return realmGet$winItAssets();
    }

    @Override
    public String getRulesUrl() {
        return realmGet$rulesUrl();
    }

    @Override
    public String getPrizeName() {
        return realmGet$prizeName();
    }

    @Override
    public String getImageUrl() {
        return realmGet$horizontalImage();
    }

    @Override
    public String getTitle() {
        // Returns the same name value as getName.
        return realmGet$name();
    }

    @Override
    public boolean isEnabled() {
        // Reports the local enabled flag, not the JSON Status or IsSpinnable values.
        return realmGet$enabled();
    }

    /**
     * Returns the Code string, not the numeric Id. getItemId gives the numeric Id as text, so 42
     * becomes "42".
     */
    @Override
    public String getId() {
        return realmGet$code();
    }

    @Override
    public void setEnabled(boolean enabled) {
        realmSet$enabled(enabled);
    }

    @Override
    public String getItemId() {
        return Long.toString(realmGet$id());
    }

    /**
     * On an unmanaged instance the accessors below just read or write their field, and Realm's
     * proxy subclass overrides them for managed ones.
     */
    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public RealmList<ConfigEntry> realmGet$assets() {
        return assets;
    }

    @Override
    public void realmSet$assets(RealmList<ConfigEntry> assets) {
        this.assets = assets;
    }

    @Override
    public RealmList<BonusSpinType> realmGet$bonusSpinTypes() {
        return bonusSpinTypes;
    }

    @Override
    public void realmSet$bonusSpinTypes(RealmList<BonusSpinType> bonusSpinTypes) {
        this.bonusSpinTypes = bonusSpinTypes;
    }

    @Override
    public Integer realmGet$productLimit() {
        return productLimit;
    }

    @Override
    public void realmSet$productLimit(Integer productLimit) {
        this.productLimit = productLimit;
    }

    @Override
    public String realmGet$prizeName() {
        return prizeName;
    }

    @Override
    public void realmSet$prizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    @Override
    public String realmGet$code() {
        return code;
    }

    @Override
    public void realmSet$code(String code) {
        this.code = code;
    }

    @Override
    public String realmGet$horizontalImage() {
        return horizontalImage;
    }

    @Override
    public void realmSet$horizontalImage(String horizontalImage) {
        this.horizontalImage = horizontalImage;
    }

    @Override
    public String realmGet$rulesUrl() {
        return rulesUrl;
    }

    @Override
    public void realmSet$rulesUrl(String rulesUrl) {
        this.rulesUrl = rulesUrl;
    }

    @Override
    public boolean realmGet$spinnable() {
        return spinnable;
    }

    @Override
    public void realmSet$spinnable(boolean spinnable) {
        this.spinnable = spinnable;
    }

    @Override
    public String realmGet$startDate() {
        return startDate;
    }

    @Override
    public void realmSet$startDate(String startDate) {
        this.startDate = startDate;
    }

    @Override
    public String realmGet$endDate() {
        return endDate;
    }

    @Override
    public void realmSet$endDate(String endDate) {
        this.endDate = endDate;
    }

    @Override
    public boolean realmGet$enabled() {
        return enabled;
    }

    @Override
    public void realmSet$enabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public SpinConfig2 realmGet$winItAssets() {
        return winItAssets;
    }

    @Override
    public void realmSet$winItAssets(SpinConfig2 winItAssets) {
        this.winItAssets = winItAssets;
    }

    /**
     * Always returns 1, whatever the field values.
     */
    @Override
    public int getType() {
        return 1;
    }

}
