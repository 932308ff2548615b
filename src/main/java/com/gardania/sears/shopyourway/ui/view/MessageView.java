package com.gardania.sears.shopyourway.ui.view;

/**
 * The about screen: the support number, the policy pages and the dialer.
 */
public interface MessageView extends BaseView {

    void showSupportNumber(String number);

    void showPrivacyPolicy(String url);

    void showTermsOfUse(String url);

    void dialPhone(String number);

}
