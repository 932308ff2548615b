/*
 * Keeps one static Context, taken from getApplicationContext() of whatever context init receives,
 * so an Activity passed in is not itself held.
 */
package com.gardania.sears.shopyourway.manager;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * Keeps the application context for code that runs outside Android components.
 */
public final class AppContextManager {

    @SuppressLint("StaticFieldLeak")
    private static Context context;

    private AppContextManager() {
    }

    public static void init(Context context) {
        AppContextManager.context = context.getApplicationContext();
    }
}
