/*
 * Realm model of a spin-wheel screen theme, filled by Gson from JSON keys that mostly start with
 * spinWheel_, plus gameTitle_Color and last_updated. Every value is kept as a plain string with no
 * format check. Each SpinWheelConfig getter returns one of these strings through its realmGet$
 * accessor, so a managed instance reads the stored row. The constructor sets version to 28, and a
 * JSON key named version replaces it. Keys missing from the JSON leave their fields null, and the
 * getters pass that null on.
 */
package com.gardania.sears.shopyourway.model;

import io.realm.RealmObject;
import io.realm.SpinWheelThemeRealmProxyInterface;

import com.google.gson.annotations.SerializedName;

/**
 * Implements SpinWheelConfig, whose getters are the overridden get methods below.
 */
public class SpinWheelTheme extends RealmObject implements SpinWheelThemeRealmProxyInterface, SpinWheelConfig {
    private long version;

    /**
     * Kept as the raw JSON string. getLastUpdated returns it unchanged, and nothing here parses it
     * as a date.
     */
    @SerializedName("last_updated")
    private String lastUpdated;

    /**
     * The color fields from here on hold the JSON strings unchanged, and no parsing happens in
     * this class.
     */
    @SerializedName("spinWheel_FooterInfo_Text_Color")
    private String footerInfoTextColor;

    @SerializedName("spinWheel_SpinInfo_Color")
    private String spinInfoColor;

    @SerializedName("spinWheel_Status_Bar_Fill")
    private String statusBarFill;

    @SerializedName("spinWheel_Skip_Button_NormalFill_Color")
    private String skipButtonNormalFill;

    @SerializedName("spinWheel_Skip_Button_PressedFill_Color")
    private String skipButtonPressedFill;

    /**
     * Unlike the other skip-button values, the text color has its own getter,
     * getSkipButtonTextColor.
     */
    @SerializedName("spinWheel_Skip_Button_Text_Color")
    private String skipButtonTextColor;

    @SerializedName("spinWheel_Skip_Button_Border_Color")
    private String skipButtonBorderColor;

    @SerializedName("spinWheel_Stop_Button_NormalFill_Color")
    private String stopButtonNormalFill;

    @SerializedName("spinWheel_Stop_Button_PressedFill_Color")
    private String stopButtonPressedFill;

    /**
     * The stop button has three fill values, normal, pressed and inactive, and each has its own
     * getter.
     */
    @SerializedName("spinWheel_Stop_Button_InactiveFill_Color")
    private String stopButtonInactiveFill;

    @SerializedName("spinWheel_Stop_Button_Border_Color")
    private String stopButtonBorderColor;

    @SerializedName("spinWheel_Stop_Button_Text_Color")
    private String stopButtonTextColor;

    @SerializedName("spinWheel_Screen_Background")
    private String screenBackground;

    /**
     * These keys carry no Color in their names but are stored and returned the same way as the
     * color fields.
     */
    @SerializedName("spinWheel_Start_Spin")
    private String startSpin;

    @SerializedName("spinWheel_Spin")
    private String spin;

    @SerializedName("spinWheel_Stop_Win")
    private String stopWin;

    @SerializedName("spinWheel_Stop_Points")
    private String stopPoints;

    @SerializedName("spinWheel_Stop_Sorry")
    private String stopSorry;

    @SerializedName("spinWheel_SpinInfo_Text")
    private String spinInfoText;

    /**
     * Apart from last_updated, this is the only key without the spinWheel_ prefix.
     */
    @SerializedName("gameTitle_Color")
    private String gameTitleColor;


    /**
     * The getters below follow no field order. Each one returns a single field through its
     * accessor and adds no fallback for null.
     */
    @Override
    public String getStopButtonPressedFillColor() {
        return realmGet$stopButtonPressedFill();
    }

    @Override
    public String getSpin() {
        return realmGet$spin();
    }

    @Override
    public String getStopButtonNormalFillColor() {
        return realmGet$stopButtonNormalFill();
    }

    @Override
    public String getStopButtonBorderColor() {
        return realmGet$stopButtonBorderColor();
    }

    @Override
    public String getStartSpin() {
        return realmGet$startSpin();
    }

    /**
     * Returns the last_updated string as stored.
     */
    @Override
    public String getLastUpdated() {
        return realmGet$lastUpdated();
    }

    @Override
    public String getStopButtonInactiveFillColor() {
        return realmGet$stopButtonInactiveFill();
    }

    @Override
    public String getGameTitleColor() {
        return realmGet$gameTitleColor();
    }

    @Override
    public String getStopPoints() {
        return realmGet$stopPoints();
    }

    @Override
    public String getStopSorry() {
        return realmGet$stopSorry();
    }

    @Override
    public String getSpinInfoColor() {
        return realmGet$spinInfoColor();
    }

    /**
     * getSpinInfoText returns this text, while getSpinInfoColor returns the color from a separate
     * key.
     */
    @Override
    public String getSpinInfoText() {
        return realmGet$spinInfoText();
    }

    @Override
    public String getStopWin() {
        return realmGet$stopWin();
    }

    @Override
    public String getScreenBackground() {
        return realmGet$screenBackground();
    }

    @Override
    public String getStatusBarFill() {
        return realmGet$statusBarFill();
    }

    @Override
    public String getSkipButtonTextColor() {
        return realmGet$skipButtonTextColor();
    }

    @Override
    public String getStopButtonTextColor() {
        return realmGet$stopButtonTextColor();
    }

    @Override
    public String getFooterInfoTextColor() {
        return realmGet$footerInfoTextColor();
    }

    /**
     * Gson creates instances through this constructor, so a parsed theme has version 28 unless the
     * JSON holds a version key. For example, a version of 30 in the JSON overwrites the 28.
     */
    public SpinWheelTheme() {
        realmSet$version(28L);
    }


    /**
     * On an unmanaged instance the setters and getters below read or write the plain field, and
     * Realm's proxy subclass overrides them when the object is managed.
     */
    @Override
    public void realmSet$lastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    @Override
    public String realmGet$skipButtonNormalFill() {
        return skipButtonNormalFill;
    }

    @Override
    public void realmSet$skipButtonNormalFill(String skipButtonNormalFill) {
        this.skipButtonNormalFill = skipButtonNormalFill;
    }

    @Override
    public String realmGet$stopButtonNormalFill() {
        return stopButtonNormalFill;
    }

    @Override
    public void realmSet$stopButtonNormalFill(String stopButtonNormalFill) {
        this.stopButtonNormalFill = stopButtonNormalFill;
    }

    @Override
    public String realmGet$stopButtonPressedFill() {
        return stopButtonPressedFill;
    }

    @Override
    public void realmSet$stopButtonPressedFill(String stopButtonPressedFill) {
        this.stopButtonPressedFill = stopButtonPressedFill;
    }

    @Override
    public String realmGet$stopButtonBorderColor() {
        return stopButtonBorderColor;
    }

    @Override
    public void realmSet$stopButtonBorderColor(String stopButtonBorderColor) {
        this.stopButtonBorderColor = stopButtonBorderColor;
    }

    /**
     * Backs getFooterInfoTextColor, from the key spinWheel_FooterInfo_Text_Color.
     */
    @Override
    public String realmGet$footerInfoTextColor() {
        return footerInfoTextColor;
    }

    @Override
    public void realmSet$footerInfoTextColor(String footerInfoTextColor) {
        this.footerInfoTextColor = footerInfoTextColor;
    }

    @Override
    public String realmGet$startSpin() {
        return startSpin;
    }

    @Override
    public void realmSet$startSpin(String startSpin) {
        this.startSpin = startSpin;
    }

    @Override
    public String realmGet$spin() {
        return spin;
    }

    @Override
    public void realmSet$spin(String spin) {
        this.spin = spin;
    }

    /**
     * stopWin, stopPoints and stopSorry come from three separate keys, and nothing in this class
     * chooses among them.
     */
    @Override
    public String realmGet$stopWin() {
        return stopWin;
    }

    @Override
    public void realmSet$stopWin(String stopWin) {
        this.stopWin = stopWin;
    }

    @Override
    public String realmGet$stopPoints() {
        return stopPoints;
    }

    @Override
    public void realmSet$stopPoints(String stopPoints) {
        this.stopPoints = stopPoints;
    }

    @Override
    public String realmGet$stopSorry() {
        return stopSorry;
    }

    @Override
    public void realmSet$stopSorry(String stopSorry) {
        this.stopSorry = stopSorry;
    }

    @Override
    public String realmGet$spinInfoText() {
        return spinInfoText;
    }

    @Override
    public void realmSet$spinInfoText(String spinInfoText) {
        this.spinInfoText = spinInfoText;
    }

    @Override
    public String realmGet$stopButtonInactiveFill() {
        return stopButtonInactiveFill;
    }

    @Override
    public void realmSet$stopButtonInactiveFill(String stopButtonInactiveFill) {
        this.stopButtonInactiveFill = stopButtonInactiveFill;
    }

    /**
     * Backs getGameTitleColor.
     */
    @Override
    public String realmGet$gameTitleColor() {
        return gameTitleColor;
    }

    @Override
    public void realmSet$gameTitleColor(String gameTitleColor) {
        this.gameTitleColor = gameTitleColor;
    }

    /**
     * version is the only long field, and every other field is a String.
     */
    @Override
    public long realmGet$version() {
        return version;
    }

    /**
     * The constructor calls this with 28.
     */
    @Override
    public void realmSet$version(long version) {
        this.version = version;
    }

    @Override
    public String realmGet$lastUpdated() {
        return lastUpdated;
    }

    @Override
    public String realmGet$skipButtonTextColor() {
        return skipButtonTextColor;
    }

    @Override
    public void realmSet$skipButtonTextColor(String skipButtonTextColor) {
        this.skipButtonTextColor = skipButtonTextColor;
    }

    @Override
    public String realmGet$stopButtonTextColor() {
        return stopButtonTextColor;
    }

    @Override
    public void realmSet$stopButtonTextColor(String stopButtonTextColor) {
        this.stopButtonTextColor = stopButtonTextColor;
    }

    /**
     * Screen background, status bar fill and spin info color each map to one spinWheel_ key and
     * one getter.
     */
    @Override
    public String realmGet$screenBackground() {
        return screenBackground;
    }

    @Override
    public void realmSet$screenBackground(String screenBackground) {
        this.screenBackground = screenBackground;
    }

    @Override
    public String realmGet$statusBarFill() {
        return statusBarFill;
    }

    @Override
    public void realmSet$statusBarFill(String statusBarFill) {
        this.statusBarFill = statusBarFill;
    }

    @Override
    public String realmGet$spinInfoColor() {
        return spinInfoColor;
    }

    @Override
    public void realmSet$spinInfoColor(String spinInfoColor) {
        this.spinInfoColor = spinInfoColor;
    }

    /**
     * The skip button's normal, pressed and border colors have no public getter and are read only
     * through their realm accessors.
     */
    @Override
    public String realmGet$skipButtonBorderColor() {
        return skipButtonBorderColor;
    }

    @Override
    public void realmSet$skipButtonBorderColor(String skipButtonBorderColor) {
        this.skipButtonBorderColor = skipButtonBorderColor;
    }

    @Override
    public String realmGet$skipButtonPressedFill() {
        return skipButtonPressedFill;
    }

    @Override
    public void realmSet$skipButtonPressedFill(String skipButtonPressedFill) {
        this.skipButtonPressedFill = skipButtonPressedFill;
    }

}
