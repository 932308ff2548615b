/*
 * Models a spin reply parsed by Gson and stored by Realm: url, message and status strings, a win
 * flag and a nested SpinResult. Readers use getResults and getStatus, while setUrl and setWin
 * overwrite the url and win flag after parsing; all of these go through the realmGet$/realmSet$
 * accessors.
 */
package com.gardania.sears.shopyourway.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class SpinResponse extends RealmObject {
    @SerializedName("url")
    private String url;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private String status;

    /**
     * results is null when the reply has no results key, so callers of getResults must check it
     * before reading the outcome.
     */
    @SerializedName("results")
    private SpinResult results;

    /**
     * A primitive, so a reply without a win key reads as false.
     */
    @SerializedName("win")
    private boolean win;

    public SpinResponse() {
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    public void setWin(boolean win) {
        realmSet$win(win);
    }

    public SpinResult getResults() {
        return realmGet$results();
    }

    public String getStatus() {
        return realmGet$status();
    }

    public String realmGet$url() {
        return url;
    }

    public void realmSet$url(String url) {
        this.url = url;
    }

    public String realmGet$message() {
        return message;
    }

    public void realmSet$message(String message) {
        this.message = message;
    }

    public String realmGet$status() {
        return status;
    }

    public void realmSet$status(String status) {
        this.status = status;
    }

    public SpinResult realmGet$results() {
        return results;
    }

    public void realmSet$results(SpinResult results) {
        this.results = results;
    }

    public boolean realmGet$win() {
        return win;
    }

    public void realmSet$win(boolean win) {
        this.win = win;
    }
}
