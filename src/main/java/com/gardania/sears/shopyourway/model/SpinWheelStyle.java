/*
 * Holds the bonus spin wheel's style as a Realm object parsed by Gson from keys that start with
 * bonus_, plus last_updated, and serves it through the SpinWheelConfig getters. Each interface
 * getter returns its realmGet$ value, so a managed copy reads the stored column, and the realmSet$
 * methods are the only setters. The skip button's normal fill, pressed fill and border colours,
 * and the timestamp, have no interface getter and are reached only through realmGet$. Every string
 * stays null when its key is missing, so callers of the getters must handle null.
 */
package com.gardania.sears.shopyourway.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class SpinWheelStyle extends RealmObject implements SpinWheelConfig {
    private long timestamp;

    /**
     * Each annotation names the exact JSON key Gson reads. The keys mix capitalisation, so they
     * must be copied character for character when edited.
     */
    @SerializedName("bonus_spinWheel_Screen_Background")
    private String screenBackground;
    /**
     * last_updated is the one key without the bonus_ prefix, and it is kept as raw text; nothing
     * here parses it as a date.
     */
    @SerializedName("last_updated")
    private String lastUpdated;
    @SerializedName("bonus_spinWheel_Start_Spin")
    private String startSpin;
    @SerializedName("bonus_spinWheel_Spin")
    private String spin;
    @SerializedName("bonus_spinWheel_Stop_Win")
    private String stopWin;
    @SerializedName("bonus_spinWheel_Stop_Points")
    private String stopPoints;
    @SerializedName("bonus_spinWheel_Stop_Sorry")
    private String stopSorry;
    @SerializedName("bonus_spinWheel_Status_Bar_Fill")
    private String statusBarFill;
    @SerializedName("bonus_gameTitle_Color")
    private String gameTitleColor;
    @SerializedName("bonus_spinWheel_SpinInfo_Color")
    private String spinInfoColor;
    /**
     * The skip button's normal fill colour has no SpinWheelConfig getter; read it with
     * realmGet$skipButtonNormalFillColor.
     */
    @SerializedName("bonus_spinWheel_Skip_Button_NormalFill_Color")
    private String skipButtonNormalFillColor;
    /**
     * Like the normal fill, the pressed fill has no interface getter and is read only through
     * realmGet$.
     */
    @SerializedName("bonus_spinWheel_Skip_Button_PressedFill_Color")
    private String skipButtonPressedFillColor;
    /**
     * The skip button text colour is the only skip-button value SpinWheelConfig exposes, through
     * getSkipButtonTextColor.
     */
    @SerializedName("bonus_spinWheel_Skip_Button_Text_Color")
    private String skipButtonTextColor;
    /**
     * The skip border colour, like the two skip fills, is reachable only through its realmGet$
     * accessor.
     */
    @SerializedName("bonus_spinWheel_Skip_Button_Border_Color")
    private String skipButtonBorderColor;
    @SerializedName("bonus_spinWheel_Stop_Button_NormalFill_Color")
    private String stopButtonNormalFillColor;
    @SerializedName("bonus_spinWheel_Stop_Button_PressedFill_Color")
    private String stopButtonPressedFillColor;
    /**
     * The stop button has three fill states, normal, pressed and inactive, and each has its own
     * getter.
     */
    @SerializedName("bonus_spinWheel_Stop_Button_InactiveFill_Color")
    private String stopButtonInactiveFillColor;
    @SerializedName("bonus_spinWheel_Stop_Button_Border_Color")
    private String stopButtonBorderColor;
    @SerializedName("bonus_spinWheel_Stop_Button_Text_Color")
    private String stopButtonTextColor;
    @SerializedName("bonus_spinWheel_FooterInfo_Text_Color")
    private String footerInfoTextColor;
    /**
     * spinInfoText holds text, not a colour, although it sits beside the colour fields;
     * getSpinInfoColor and getSpinInfoText return separate values.
     */
    @SerializedName("bonus_spinWheel_SpinInfo_Text")
    private String spinInfoText;

    /**
     * Gson calls this no-argument constructor before filling fields, so the preset timestamp
     * survives parsing unless the JSON has a timestamp key.
     */
    public SpinWheelStyle() {
        realmSet$timestamp(29L);
    }

    /**
     * The interface getters below follow SpinWheelConfig's declaration order, and each only
     * forwards to its realmGet$ accessor. Adding a style value therefore means adding a field and
     * a realmGet$/realmSet$ pair, plus an interface method if it should be exposed.
     */
    @Override
    public String getStopButtonPressedFillColor() {
        return realmGet$stopButtonPressedFillColor();
    }

    @Override
    public String getSpin() {
        return realmGet$spin();
    }

    @Override
    public String getStopButtonNormalFillColor() {
        return realmGet$stopButtonNormalFillColor();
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
     * Returns last_updated as the raw string from JSON.
     */
    @Override
    public String getLastUpdated() {
        return realmGet$lastUpdated();
    }

    @Override
    public String getStopButtonInactiveFillColor() {
        return realmGet$stopButtonInactiveFillColor();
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
     * Returns text rather than a colour, unlike getSpinInfoColor above.
     */
    @Override
    public String getSpinInfoText() {
        return realmGet$spinInfoText();
    }

    @Override
    public String getStopWin() {
        return realmGet$stopWin();
    }

    /**
     * Returns null when bonus_spinWheel_Screen_Background was absent, as every getter here does
     * for its own key.
     */
    @Override
    public String getScreenBackground() {
        return realmGet$screenBackground();
    }

    @Override
    public String getStatusBarFill() {
        return realmGet$statusBarFill();
    }

    /**
     * The only skip-button getter in the interface; the fills and border need the realmGet$
     * accessors.
     */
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
     * These realmGet$/realmSet$ pairs are the storage accessors the getters above forward to. On a
     * managed instance each realmSet$ call must run inside a Realm write transaction.
     */
    public String realmGet$spin() {
        return spin;
    }

    public void realmSet$spin(String spin) {
        this.spin = spin;
    }

    public String realmGet$stopWin() {
        return stopWin;
    }

    public void realmSet$stopWin(String stopWin) {
        this.stopWin = stopWin;
    }

    public String realmGet$stopPoints() {
        return stopPoints;
    }

    public void realmSet$stopPoints(String stopPoints) {
        this.stopPoints = stopPoints;
    }

    public String realmGet$stopSorry() {
        return stopSorry;
    }

    public void realmSet$stopSorry(String stopSorry) {
        this.stopSorry = stopSorry;
    }

    public String realmGet$statusBarFill() {
        return statusBarFill;
    }

    public void realmSet$statusBarFill(String statusBarFill) {
        this.statusBarFill = statusBarFill;
    }

    public String realmGet$screenBackground() {
        return screenBackground;
    }

    public void realmSet$screenBackground(String screenBackground) {
        this.screenBackground = screenBackground;
    }

    public String realmGet$lastUpdated() {
        return lastUpdated;
    }

    public void realmSet$lastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public String realmGet$startSpin() {
        return startSpin;
    }

    public void realmSet$startSpin(String startSpin) {
        this.startSpin = startSpin;
    }

    public String realmGet$gameTitleColor() {
        return gameTitleColor;
    }

    public void realmSet$gameTitleColor(String gameTitleColor) {
        this.gameTitleColor = gameTitleColor;
    }

    public String realmGet$spinInfoColor() {
        return spinInfoColor;
    }

    public void realmSet$spinInfoColor(String spinInfoColor) {
        this.spinInfoColor = spinInfoColor;
    }

    public String realmGet$spinInfoText() {
        return spinInfoText;
    }

    public void realmSet$spinInfoText(String spinInfoText) {
        this.spinInfoText = spinInfoText;
    }

    public String realmGet$stopButtonPressedFillColor() {
        return stopButtonPressedFillColor;
    }

    public void realmSet$stopButtonPressedFillColor(String stopButtonPressedFillColor) {
        this.stopButtonPressedFillColor = stopButtonPressedFillColor;
    }

    public String realmGet$stopButtonNormalFillColor() {
        return stopButtonNormalFillColor;
    }

    public void realmSet$stopButtonNormalFillColor(String stopButtonNormalFillColor) {
        this.stopButtonNormalFillColor = stopButtonNormalFillColor;
    }

    public String realmGet$stopButtonInactiveFillColor() {
        return stopButtonInactiveFillColor;
    }

    public void realmSet$stopButtonInactiveFillColor(String stopButtonInactiveFillColor) {
        this.stopButtonInactiveFillColor = stopButtonInactiveFillColor;
    }

    public String realmGet$stopButtonBorderColor() {
        return stopButtonBorderColor;
    }

    public void realmSet$stopButtonBorderColor(String stopButtonBorderColor) {
        this.stopButtonBorderColor = stopButtonBorderColor;
    }

    public String realmGet$stopButtonTextColor() {
        return stopButtonTextColor;
    }

    public void realmSet$stopButtonTextColor(String stopButtonTextColor) {
        this.stopButtonTextColor = stopButtonTextColor;
    }

    public String realmGet$footerInfoTextColor() {
        return footerInfoTextColor;
    }

    public void realmSet$footerInfoTextColor(String footerInfoTextColor) {
        this.footerInfoTextColor = footerInfoTextColor;
    }

    /**
     * The four skip-button accessor pairs start here; of these values, only the text colour is
     * also exposed through SpinWheelConfig.
     */
    public String realmGet$skipButtonNormalFillColor() {
        return skipButtonNormalFillColor;
    }

    public void realmSet$skipButtonNormalFillColor(String skipButtonNormalFillColor) {
        this.skipButtonNormalFillColor = skipButtonNormalFillColor;
    }

    public String realmGet$skipButtonPressedFillColor() {
        return skipButtonPressedFillColor;
    }

    public void realmSet$skipButtonPressedFillColor(String skipButtonPressedFillColor) {
        this.skipButtonPressedFillColor = skipButtonPressedFillColor;
    }

    public String realmGet$skipButtonTextColor() {
        return skipButtonTextColor;
    }

    public void realmSet$skipButtonTextColor(String skipButtonTextColor) {
        this.skipButtonTextColor = skipButtonTextColor;
    }

    public String realmGet$skipButtonBorderColor() {
        return skipButtonBorderColor;
    }

    public void realmSet$skipButtonBorderColor(String skipButtonBorderColor) {
        this.skipButtonBorderColor = skipButtonBorderColor;
    }

    /**
     * The timestamp accessors are the only way to read or change the constructor's preset, since
     * no getter in SpinWheelConfig covers it.
     */
    public long realmGet$timestamp() {
        return timestamp;
    }

    public void realmSet$timestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
