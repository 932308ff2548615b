/*
 * Keeps what the spin screen shows in one Realm object: title, subtitle and footer texts, the
 * latest SpinResponse, the WinListItem being spun and a spinning flag. No field carries
 * @SerializedName, so values come from the plain setters here or from JSON keys spelled exactly
 * like the fields. Each getter and setter forwards to its realmGet$/realmSet$ accessor, so a
 * managed copy reads and writes its stored columns. On a managed instance every setter has to run
 * inside a Realm write transaction.
 */
package com.gardania.sears.shopyourway.model;

import io.realm.RealmObject;

public class SpinScreenState extends RealmObject {

    private String title;
    private String subtitle;
    private String footer;

    /**
     * Null until setSpinResponse is called. The spin outcome itself is reached through
     * spinResponse.getResults().
     */
    private SpinResponse spinResponse;
    /**
     * Holds a WinListItem rather than a SpinResult; getSpinResult returns that item.
     */
    private WinListItem spinResult;

    /**
     * False on a new instance until setSpinning(true) is called.
     */
    private boolean spinning;

    public SpinScreenState() {
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getSubtitle() {
        return realmGet$subtitle();
    }

    public void setSubtitle(String subtitle) {
        realmSet$subtitle(subtitle);
    }

    public String getFooter() {
        return realmGet$footer();
    }

    public void setFooter(String footer) {
        realmSet$footer(footer);
    }

    public SpinResponse getSpinResponse() {
        return realmGet$spinResponse();
    }

    public void setSpinResponse(SpinResponse spinResponse) {
        realmSet$spinResponse(spinResponse);
    }

    public WinListItem getSpinResult() {
        return realmGet$spinResult();
    }

    public void setSpinResult(WinListItem spinResult) {
        realmSet$spinResult(spinResult);
    }

    public boolean isSpinning() {
        return realmGet$spinning();
    }

    public void setSpinning(boolean spinning) {
        realmSet$spinning(spinning);
    }

    public String realmGet$title() {
        return title;
    }

    public void realmSet$title(String title) {
        this.title = title;
    }

    public String realmGet$subtitle() {
        return subtitle;
    }

    public void realmSet$subtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String realmGet$footer() {
        return footer;
    }

    public void realmSet$footer(String footer) {
        this.footer = footer;
    }

    public SpinResponse realmGet$spinResponse() {
        return spinResponse;
    }

    public void realmSet$spinResponse(SpinResponse spinResponse) {
        this.spinResponse = spinResponse;
    }

    public WinListItem realmGet$spinResult() {
        return spinResult;
    }

    public void realmSet$spinResult(WinListItem spinResult) {
        this.spinResult = spinResult;
    }

    public boolean realmGet$spinning() {
        return spinning;
    }

    public void realmSet$spinning(boolean spinning) {
        this.spinning = spinning;
    }
}
