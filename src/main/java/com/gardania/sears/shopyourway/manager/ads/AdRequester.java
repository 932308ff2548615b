package com.gardania.sears.shopyourway.manager.ads;

import android.app.Activity;

/**
 * Interface that describes what an activity needs to support in order to request an ad.
 * Ad events will be passed back to the requester.
 */
public interface AdRequester {

    /**
     * Called when a loaded ad is about to be shown.
     */
    void onAdShowRequested();

    /**
     * Called when an ad has loaded and the presenter will be attempting to show the ad.
     */
    void onAdShowing();

    /**
     * Called when the ad is dismissed or could not be shown.
     */
    void onAdClosed();

    /**
     * Called when the ad did not load within the timeout.
     *
     * @param showWhenLoaded whether the ad was to be shown as soon as it loaded
     */
    void onAdTimeout(boolean showWhenLoaded);

    /**
     * Called when an ad has loaded and is ready to show when desired
     *
     * @param testAd whether the controller uses the test ad unit
     */
    void onAdLoaded(boolean testAd);

    /**
     * Supplies the activity that MoPubAdController builds its interstitial with. The constructor
     * reads it once and does not read it again.
     */
    Activity getActivity();
}
