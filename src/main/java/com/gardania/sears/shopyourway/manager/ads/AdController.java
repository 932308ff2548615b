package com.gardania.sears.shopyourway.manager.ads;

/**
 * Interface for controlling interstitials.
 * Implement this to provide a mechanism for showing/hiding interstitials of your choice.
 * Implemented by {@link MoPubAdController}.
 *
 * @see AdRequester
 */
public interface AdController {

    /**
     * Attempt to show the ad immediately if it is loaded.
     */
    void show();

    /**
     * @param showOnLoad true to indicate this controller should show the ad as soon as it is loaded
     */
    void setShowOnLoad(boolean showOnLoad);

    /**
     * Is the controller attempting to load an ad right now?
     *
     * @return true while an ad is loading
     */
    boolean isLoading();

    /**
     * In MoPubAdController this also starts the 30-second timeout. Load events reach the
     * AdRequester, not the caller.
     */
    void loadAd();

    /**
     * MoPubAdController drops its interstitial and requester here, so the controller cannot be
     * used afterwards.
     */
    void onDestroy();
}
