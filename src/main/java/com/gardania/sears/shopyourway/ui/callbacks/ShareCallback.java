package com.gardania.sears.shopyourway.ui.callbacks;

/**
 * onFacebookShareButtonClicked and onTwitterShareButtonClicked match ProductDetailView's methods of
 * the same names.
 */
public interface ShareCallback {

    void onShareTo(String link);

    void onProductNotFound();

    void onSpinReady();

    void onFacebookShareButtonClicked();

    void onTwitterShareButtonClicked();

    void onShareBonusGranted();

}
