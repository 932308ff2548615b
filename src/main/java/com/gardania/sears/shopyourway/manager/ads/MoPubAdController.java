/*
 * Wraps a MoPub interstitial so an activity's AdRequester can load an ad and show it either on
 * demand or as soon as it arrives. loadAd starts a single 30-second deadline and a load. The MoPub
 * callbacks then show the ad, report it loaded, or, on failure, schedule another load 5 seconds
 * later while retries are on. The deadline, retry timers and flags are shared state that reset()
 * clears; a timeout or an ended attempt turns retries off, so later failures report onAdClosed.
 * onDestroy must be the last call, since it nulls the interstitial, requester and subscriptions.
 */
package com.gardania.sears.shopyourway.manager.ads;

import android.util.Log;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class MoPubAdController implements AdController, MoPubInterstitial.InterstitialAdListener {

    private static final String TAG = "f";
    private AdRequester requester;
    private MoPubInterstitial interstitial;
    private boolean showWhenLoaded = false;
    private boolean retryOnFailure = true;
    private boolean loading = false;
    private Subscription timeout = null;
    private CompositeSubscription subscriptions;
    private boolean testAd;

    public MoPubAdController(AdRequester requester, String adUnitId) {
        this(requester, 0, adUnitId);
    }

    public MoPubAdController(AdRequester requester, int spinCount, String adUnitId) {
        this.requester = requester;
        // testAd is true only when the unit id equals this placeholder, ignoring case, and it is
        // handed back through onAdLoaded.
        testAd = "YOUR_TEST_AD_UNIT_ID".equalsIgnoreCase(adUnitId);
        interstitial = new MoPubInterstitial(requester.getActivity(), adUnitId);
        interstitial.setInterstitialAdListener(this);
        // A count of 0 sends no keyword. Otherwise 12 becomes "user_adspin:12" and 20 is sent as
        // well, while 17 and 55 fail isEligibleKeywordCount and nothing is set.
        if (spinCount != 0 && isEligibleKeywordCount(spinCount)) {
            String adSpinPage = String.format(Locale.US, "user_adspin:%d", spinCount);
            interstitial.setKeywords(adSpinPage);
        }
        subscriptions = new CompositeSubscription();
    }

    /**
     * Only counts from 1 to 15, or multiples of 5 up to 50, are sent as keywords.
     */
    private boolean isEligibleKeywordCount(int count) {
        boolean lessFifteen = count > 0 && count <= 15;
        return lessFifteen || (count % 5 == 0 && count <= 50);
    }

    @Override
    public void show() {
        // show() never sets showWhenLoaded, so a load it starts shows automatically only if
        // setShowOnLoad(true) was called earlier; a load already in flight is left alone.
        if (interstitial.isReady()) {
            requester.onAdShowRequested();
            if (!interstitial.show()) {
                // A failed show turns retries back on and marks the ad to show once reloaded.
                // onInterstitialFailed then schedules a reload, and onInterstitialLoaded shows it.
                retryOnFailure = true;
                showWhenLoaded = true;
                onInterstitialFailed(interstitial, null);
            }
        } else if (!loading) {
            loadAd();
        }
    }

    @Override
    public void setShowOnLoad(boolean showWhenLoaded) {
        this.showWhenLoaded = showWhenLoaded;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }


    /**
     * With retries off, any failure after a reset ends with onAdClosed rather than another load.
     */
    public void reset() {
        cancelTimeout();
        retryOnFailure = false;
        showWhenLoaded = false;
        loading = false;
    }

    @Override
    public void loadAd() {
        // The deadline starts before the load and is kept across retries, because startTimeout
        // ignores the call while one is pending.
        startTimeout();
        loading = true;
        interstitial.load();
    }

    @Override
    public void onDestroy() {
        if (interstitial != null) {
            interstitial.setInterstitialAdListener(null);
            interstitial.destroy();
        }
        interstitial = null;
        requester = null;
        subscriptions.unsubscribe();
        subscriptions = null;
    }

    private void cancelTimeout() {
        if (timeout != null) timeout.unsubscribe();
        // Clearing the composite also cancels any pending retry timer, so a successful load or a
        // reset stops the 5-second reload.
        subscriptions.clear();
        timeout = null;
    }

    private void scheduleRetry() {
        Subscription subscription =
                Observable.timer(5L, TimeUnit.SECONDS)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(tick -> loadAd(), t -> loadAd());

        subscriptions.add(subscription);
    }

    private void startTimeout() {
        if (timeout != null) return;

        timeout = Observable.timer(30L, TimeUnit.SECONDS)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    requester.onAdTimeout(showWhenLoaded);
                    reset();
                }, t -> {
                    requester.onAdTimeout(showWhenLoaded);
                    reset();
                });

        subscriptions.add(timeout);
    }

    //<editor-fold desc="Interstitial Ad Callbacks">
    @Override
    public void onInterstitialLoaded(MoPubInterstitial moPubInterstitial) {
        // loading and the deadline are cleared before showing, so a failed show below goes through
        // the normal failure path.
        loading = false;
        cancelTimeout();
        if (showWhenLoaded) {
            requester.onAdShowing();
            boolean showing = moPubInterstitial.show();
            if (!showing) {
                onInterstitialFailed(moPubInterstitial, null);
            }
        } else {
            requester.onAdLoaded(testAd);
        }
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial moPubInterstitial) {
        // Clearing the flag keeps a later reload from popping the ad up again automatically.
        showWhenLoaded = false;
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial moPubInterstitial, MoPubErrorCode errorCode) {
        Log.e(TAG, "onInterstitialFailed: " + (errorCode == null ? "Error is null." : errorCode.toString()));
        loading = false;
        // With retries off, onAdClosed is sent, also when a show was pending, and reset() ends the
        // attempt.
        if (retryOnFailure) {
            scheduleRetry();
        } else {
            requester.onAdClosed();
            reset();
        }
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial moPubInterstitial) {
        // reset() runs first, so isLoading() already returns false when the requester handles
        // onAdClosed.
        reset();
        requester.onAdClosed();
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial moPubInterstitial) {
    }
    //</editor-fold>
}
