/*
 * Base activity for screens that can start a spin; it turns the presenter's BonusView calls into
 * dialogs and navigation. At most one waiting dialog is held in spinDialog, and every path that
 * ends the wait goes through dismissSpinDialog. Ads follow a fixed sequence. onAfterResume creates
 * the controller once. onAdLoaded sets adLoaded. showResult uses up that flag and sets
 * spinAfterAd. onAdClosed or onAdTimeout then clears spinAfterAd and opens the spinner, so each
 * result opens the spinner once. The bonus list callbacks are empty hooks for subclasses.
 */
package com.gardania.sears.shopyourway.ui.fragments;

import androidx.appcompat.app.AlertDialog;

import com.gardania.sears.shopyourway.manager.LoginStateManager;
import com.gardania.sears.shopyourway.manager.ads.AdController;
import com.gardania.sears.shopyourway.manager.ads.MoPubAdController;
import com.gardania.sears.shopyourway.ui.activities.ShopActivity;
import com.gardania.sears.shopyourway.ui.presenters.SpinnablePresenter;
import com.gardania.sears.shopyourway.ui.view.BonusView;
import com.gardania.sears.shopyourway.util.AppSettings;
import com.gardania.sears.shopyourway.util.DialogFactory;

/**
 * ShopActivity that also takes the spin flow SpinnablePresenter drives: the "getting ready to
 * spin" dialog while a spin is pending, the spinner screen once it is ready, the retry prompt when
 * the servers are slow, the giveaway win and the login a spin needs. With ads on, an interstitial
 * is loaded ahead and, once loaded, shown before the spinner opens.
 */
public abstract class SpinnableActivity<P extends SpinnablePresenter> extends ShopActivity<P>
        implements BonusView {

    /**
     * Dialog shown while a spin is pending; null when no spin is pending.
     */
    private AlertDialog spinDialog;
    private AdController adController;
    /**
     * Set by onAdLoaded and cleared as soon as the ad is shown, so one loaded ad serves only one
     * spin.
     */
    private boolean adLoaded;
    /** The spin is ready and the spinner opens when the interstitial closes. */
    private boolean spinAfterAd;

    public void openSpinner() {
        navigator.openSpinner();
    }

    /**
     * Drops the waiting dialog; a reply that comes while paused finds no view to close it.
     */
    protected void handlePause() {
        dismissSpinDialog();
    }

    private void dismissSpinDialog() {
        // The isShowing check skips a dialog that is already closed. The field is nulled in either
        // case, so repeated calls do nothing.
        if (spinDialog != null && spinDialog.isShowing()) spinDialog.dismiss();
        spinDialog = null;
    }

    /**
     * A spin starts: true for a bonus game spin, false for a list item or giveaway.
     */
    @Override public void showSpinDialog(boolean bonusSpin) {
        // Any earlier dialog is closed first, so a second spin start replaces the dialog instead
        // of stacking a new one on top.
        dismissSpinDialog();
        DialogFactory dialogs = DialogFactory.create(this);
        spinDialog = bonusSpin ? dialogs.showBonusSpinDialog() : dialogs.showSpinnerTextDialog();
    }

    /**
     * Ends the wait; the error itself, if any, comes through handleResult or showErrorDialog.
     */
    @Override public void endSpinWait() {
        dismissSpinDialog();
    }

    @Override public void hideSpinner() {
        dismissSpinDialog();
    }

    /**
     * 0 is the idle state: no spin is pending.
     */
    @Override public void setSpinState(int state) {
        // Any non-zero state leaves the current dialog untouched.
        if (state == 0) dismissSpinDialog();
    }

    /**
     * The spin result is stored; the spinner screen reads and plays it.
     */
    @Override public void showResult() {
        if (adLoaded) {
            // Cleared before show(), so a second result that arrives while this ad is on screen
            // opens the spinner directly. spinAfterAd is set before show() so that even an
            // immediate close callback finds it.
            adLoaded = false;
            spinAfterAd = true;
            adController.show();
        } else {
            // With no loaded ad, or with ads off (adController null), the spinner opens at once.
            openSpinner();
        }
    }

    /**
     * Signed-in users get ads; the controller's keyword carries the spins counted so far.
     */
    @Override protected void onAfterResume() {
        // The null check makes creation happen once per activity. The spin-count keyword is read
        // at that moment and stays fixed for this controller.
        if (adController == null && LoginStateManager.getInstance().isAdsEnabled()) {
            adController = new MoPubAdController(this, AppSettings.getAdKeywordSpinCount(), "YOUR_MOPUB_AD_UNIT_ID");
            adController.loadAd();
        }
    }

    /**
     * The server did not get ready in time: the presenter gets the user's retry choice.
     */
    @Override public void showServersHotDialog() {
        // The presenter is passed to the dialog as the handler for the user's retry choice.
        DialogFactory.create(this).createServersHotDialog(getPresenter()).show();
    }

    @Override public void showSpinWin(long confirmationId, int quantity) {
        navigator.openGiveawayGame(confirmationId, quantity);
    }

    /**
     * A spin needs a signed-in user.
     */
    @Override public void openLogin() {
        navigator.openLogin();
    }

    // The bonus list and its timer live in BonusGameFragment; subclasses override what they show.

    @Override public void showBonusHistory() {
    }

    @Override public void showBonusEmpty() {
    }

    @Override public void showBonusList() {
    }

    @Override public void hideBonusList() {
    }

    @Override public void setBonusTimer(long timeStamp, int lifeImage) {
    }

    @Override public void onRedeem() {
    }

    @Override public void onItemClick(int position) {
    }

    @Override public void onAdShowRequested() {
    }

    @Override public void onAdShowing() {
    }

    /**
     * The shown ad is closed: the waiting spin goes on and the next ad is loaded.
     */
    @Override public void onAdClosed() {
        // Closing an ad that was not shown for a spin does nothing, and in that case no new ad is
        // loaded either.
        if (!spinAfterAd) return;
        spinAfterAd = false;
        openSpinner();
        adController.loadAd();
    }

    /**
     * No ad within 30 s; a spin waits only when a loaded ad failed to show and is loaded again.
     */
    @Override public void onAdTimeout(boolean showWhenLoaded) {
        if (!spinAfterAd) return;
        spinAfterAd = false;
        // The spinner opens without loading another ad.
        openSpinner();
    }

    @Override public void onAdLoaded(boolean testAd) {
        adLoaded = true;
    }

    @Override protected void onDestroy() {
        // The dialog is closed before the window goes away, and the ad controller is released
        // before the superclass tears down.
        dismissSpinDialog();
        if (adController != null) adController.onDestroy();
        super.onDestroy();
    }
}
