/*
 * Wraps a UserBirthday under the JSON key data; data stays null when that key is absent.
 */
package com.gardania.sears.shopyourway.model;

import com.google.gson.annotations.SerializedName;

public class UserDataResponse {
    @SerializedName("data")
    public UserBirthday data;

    public UserBirthday getData() {
        return data;
    }
}
