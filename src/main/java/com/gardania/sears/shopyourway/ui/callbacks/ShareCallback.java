package com.gardania.sears.shopyourway.ui.callbacks;

/**
 * onFacebookShareButtonClicked matches ProductDetailView's method of the same name.
 */
public interface ShareCallback {

    void onShareTo(String type);

    void onInviteSent();

    void onDismiss();

    void onFacebookShareButtonClicked();

    void onTwitterOpen();

    void onMoreShared();

}
