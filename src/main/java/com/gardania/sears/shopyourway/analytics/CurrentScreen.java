/*
 * Holds the current screen name in one static field, starting as "Home" until set.
 */
package com.gardania.sears.shopyourway.analytics;

public final class CurrentScreen {

    private static String screenName = "Home";

    public static String getScreenName() {

        return screenName;
    }

    public static void setScreenName(String screenName) {
        CurrentScreen.screenName = screenName;
    }

}
