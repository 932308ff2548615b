package com.gardania.sears.shopyourway.model;

import com.gardania.sears.shopyourway.ui.adapters.bonus.BonusAdapterItem;
import com.gardania.sears.shopyourway.ui.adapters.bonus.PromotionItem;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.y0;

import com.google.gson.annotations.SerializedName;

/**
 * Bonus mapped from JSON and stored in Realm. It also serves as a bonus list item and a promotion
 * item.
 */
public class Bonus extends RealmObject implements y0, BonusAdapterItem, PromotionItem {

    @SerializedName("Id")
    private long id;

    @SerializedName("Name")
    private String name;

    @SerializedName("Status")
    private String status;

    @SerializedName("RulesUrl")
    private String rulesUrl;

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

    @SerializedName("IsSpinnable")
    private boolean spinnable;

    @SerializedName("Assets")
    private RealmList<ConfigEntry> assets;

    @SerializedName("WinItAssets")
    private SpinConfig2 winItAssets;

    @SerializedName("StartDate")
    private String startDate;

    @SerializedName("EndDate")
    private String endDate;

    /**
     * Not mapped from JSON. The constructor makes every new bonus enabled.
     */
    private boolean enabled;

    public Bonus() {
        c(true);
    }

    public RealmList<BonusSpinType> getBonusSpinTypes() {
        return k1();
    }

    public String getEndDate() {
        return J();
    }

    public String getName() {
        return c();
    }

    /**
     * A null ProductLimit reads as 0: absent gives 0, and 5 gives 5.
     */
    public int getProductLimitOrZero() {
        return I0() == null ? 0 : I0();
    }

    public SpinConfig2 getWinItAssets() {
        return c1();
    }

    @Override
    public String getRulesUrl() {
        return w();
    }

    @Override
    public String getPrizeName() {
        return t1();
    }

    /**
     * The image URL is the HorizontalImage value.
     */
    @Override
    public String getImageUrl() {
        return T0();
    }

    /**
     * Returns Name, the same value as getName.
     */
    @Override
    public String getTitle() {
        return c();
    }

    @Override
    public boolean isEnabled() {
        return l();
    }

    /**
     * Returns the Code string, not the numeric Id. getItemId gives the numeric Id as text, so 42
     * becomes "42".
     */
    @Override
    public String getId() {
        return J0();
    }

    @Override
    public void setEnabled(boolean enabled) {
        c(enabled);
    }

    @Override
    public String getItemId() {
        return Long.toString(a());
    }

    @Override
    public long a() {
        return id;
    }

    @Override
    public void a(long id) {
        this.id = id;
    }

    @Override
    public String c() {
        return name;
    }

    @Override
    public void a(String name) {
        this.name = name;
    }

    @Override
    public String k() {
        return status;
    }

    @Override
    public void r(String status) {
        this.status = status;
    }

    @Override
    public RealmList C0() {
        return assets;
    }

    @Override
    public void a(RealmList assets) {
        this.assets = assets;
    }

    @Override
    public RealmList k1() {
        return bonusSpinTypes;
    }

    @Override
    public void d(RealmList bonusSpinTypes) {
        this.bonusSpinTypes = bonusSpinTypes;
    }

    @Override
    public Integer I0() {
        return productLimit;
    }

    @Override
    public void a(Integer productLimit) {
        this.productLimit = productLimit;
    }

    @Override
    public String t1() {
        return prizeName;
    }

    @Override
    public void f0(String prizeName) {
        this.prizeName = prizeName;
    }

    @Override
    public String J0() {
        return code;
    }

    @Override
    public void W(String code) {
        this.code = code;
    }

    @Override
    public String T0() {
        return horizontalImage;
    }

    @Override
    public void p0(String horizontalImage) {
        this.horizontalImage = horizontalImage;
    }

    @Override
    public String w() {
        return rulesUrl;
    }

    @Override
    public void D(String rulesUrl) {
        this.rulesUrl = rulesUrl;
    }

    @Override
    public boolean f() {
        return spinnable;
    }

    /**
     * Sets spinnable (IsSpinnable), while c(boolean) sets enabled. The a(...) overloads differ
     * only by parameter type.
     */
    @Override
    public void a(boolean spinnable) {
        this.spinnable = spinnable;
    }

    @Override
    public String o() {
        return startDate;
    }

    @Override
    public void l(String startDate) {
        this.startDate = startDate;
    }

    @Override
    public String J() {
        return endDate;
    }

    @Override
    public void h(String endDate) {
        this.endDate = endDate;
    }

    @Override
    public boolean l() {
        return enabled;
    }

    @Override
    public void c(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public SpinConfig2 c1() {
        return winItAssets;
    }

    @Override
    public void a(SpinConfig2 winItAssets) {
        this.winItAssets = winItAssets;
    }

    /**
     * The same constant 1 for every bonus.
     */
    @Override
    public int getType() {
        return 1;
    }

}
