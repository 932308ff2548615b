/*
 * Creates one Tealium tracker under a fixed instance name, then forwards events to it by looking
 * that name up again; trackEvent does nothing when no instance is found, so initAnalytics must run
 * first.
 */
package com.gardania.sears.shopyourway.util;

import android.app.Application;

import com.tealium.library.Tealium;

import java.util.Map;

public final class Analytics {
    public static void initAnalytics(Application application) {
        Tealium.createInstance("winitandroid", Tealium.Config.create(application, "YOUR_ACCOUNT_NAME", "YOUR_PROFILE_NAME", "prod"));
    }

    public static void trackEvent(String event, Map<String, String> parameters) {
        Tealium tracker = Tealium.getInstance("winitandroid");
        if (tracker != null) {
            tracker.trackEvent(event, parameters);
        }
    }
}
