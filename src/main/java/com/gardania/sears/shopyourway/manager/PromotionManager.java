/*
 * Lazily created singleton whose init keeps only the application context of the context it
 * receives, so passing an Activity does not hold that Activity.
 */
package com.gardania.sears.shopyourway.manager;

import android.content.Context;

/**
 * Application-wide promotions component, initialised once at start-up with the application
 * context.
 */
public final class PromotionManager {

    private static PromotionManager instance;
    private Context context;

    private PromotionManager() {
    }

    public static synchronized PromotionManager getInstance() {
        if (instance == null) instance = new PromotionManager();
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
