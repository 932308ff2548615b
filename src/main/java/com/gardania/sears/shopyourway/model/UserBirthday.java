/*
 * Carries a user id and a birthday string, read by Gson from keys userid and birthday or built
 * from numeric date parts.
 */
package com.gardania.sears.shopyourway.model;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public class UserBirthday {
    @SerializedName("userid")
    long userId = 0;

    @SerializedName("birthday")
    String birthday = "";

    public UserBirthday() {
    }

    public UserBirthday(int userId, int year, int month, int day) {
        this.userId = userId;
        // Orders the parts as month/day/year, with month and day zero-padded to two digits: month
        // 3, day 7, year 1990 gives 03/07/1990.
        this.birthday = String.format(Locale.getDefault(), "%02d/%02d/%d", month, day, year);
    }

    public String getBirthday() {
        return birthday;
    }

    public long getUserId() {
        return userId;
    }
}
