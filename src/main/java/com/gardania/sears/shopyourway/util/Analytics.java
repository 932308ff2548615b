package com.gardania.sears.shopyourway.util;

import android.app.Application;

import d.h.c.d_2;

import java.util.Map;

public final class Analytics {
    public static void initAnalytics(Application application) {
        // Registered under the name "winitandroid"; trackEvent looks the tracker up under the same
        // name.
        d_2.b("winitandroid", d_2.c_2.a(application, "YOUR_ACCOUNT_NAME", "YOUR_PROFILE_NAME", "prod"));
    }

    public static void trackEvent(String event, Map<String, String> parameters) {
        d_2 tracker = d_2.b("winitandroid");
        // If no tracker is found, the event is dropped.
        if (tracker != null) {
            tracker.a(event, parameters);
        }
    }
}
