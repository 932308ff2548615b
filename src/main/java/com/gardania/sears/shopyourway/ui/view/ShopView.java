package com.gardania.sears.shopyourway.ui.view;

/**
 * The bonus spin screen: its gift box animation, product name, buttons and links.
 */
public interface ShopView extends BaseView {

    void openOfficialRules();

    void playLoopAnimation();

    void fadeInInfo();

    void playEndAnimation();

    void disableButtons();

    void showSpinResult();

    void showProductName(String productName);

    void openPrivacyPolicy();
}
