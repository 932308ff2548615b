/*
 * Plain Gson-mapped holder for a promotion's display text: name, description, weight, and a
 * click-through label with its colour. It is not a Realm object, and only name and clickThruText
 * have setters.
 */
package com.gardania.sears.shopyourway.model;

import com.google.gson.annotations.SerializedName;

public class PromoInfo {

    public void setFlag(boolean flag) {
        // The value is not stored.
    }

    public String getClickThruText() {
        return clickThruText;
    }

    public String getClickThruTextColor() {
        return clickThruTextColor;
    }

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    /**
     * weight is kept as the raw JSON string, so any numeric use must parse it first.
     */
    @SerializedName("weight")
    private String weight;

    @SerializedName("click_thru_text")
    private String clickThruText;

    @SerializedName("click_thru_text_color")
    private String clickThruTextColor;

    public PromoInfo() {

    }

    public String getDescription() {
        return this.description;
    }

    public String getName() {
        return this.name;
    }

    public String getWeight() {
        return this.weight;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setClickThruText(String clickThruText) {
        this.clickThruText = clickThruText;
    }
}
