package com.gardania.sears.shopyourway.ui.callbacks;

/**
 * Clicks on the message cards' links, one argument-free method for each kind of card.
 */
public interface TabCallback {

    void onXtraLinkClicked();

    void onVerificationLinkClicked();

    void onExpiringPointsLinkClicked();

    void onTwitterShareLinkClicked();

    void onFacebookShareLinkClicked();

}
