/*
 * Sends named app events through one Facebook AppEventsLogger, created lazily with the application
 * context. Fixed-name methods each log one screen or button event. logEvent and logEventWithParams
 * pass any event name, and an optional Bundle of parameters, straight to the logger.
 */
package com.gardania.sears.shopyourway.util;

import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.gardania.sears.shopyourway.WinItApplication;

public class AnalyticsTracker {
    private static AnalyticsTracker instance;
    private AppEventsLogger logger;

    /**
     * The logger is built only once, when the first getInstance call creates the instance.
     */
    private AnalyticsTracker() {
        logger = AppEventsLogger.newLogger(WinItApplication.getAppContext());
    }

    /**
     * Creates the single instance on the first call, and later calls return that same instance.
     */
    public static AnalyticsTracker getInstance() {
        if(instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    public void logGiveawayDetailsView() {
        logger.logEvent("giveaway_details_screen_view");
    }

    public void logCopyLink() {
        logger.logEvent("giveaway_details_copyLink");
    }

    public void logShareYourLink() {
        logger.logEvent("giveaway_details_shareYourLink");
    }

    public void logReferralRevealIt() {
        logger.logEvent("giveaway_referralpromoCard_RevealIt");
    }

    public void logPrizeShareWinClick() {
        logger.logEvent("giveaway_prizeScreen_shareWin_click");
    }

    public void logDeleteProduct() {
        logger.logEvent("delete_product_event");
    }

    public void logEvent(String eventName) {
        logger.logEvent(eventName);
    }

    public void logEventWithParams(String eventName, Bundle params) {
        logger.logEvent(eventName, params);
    }
}
