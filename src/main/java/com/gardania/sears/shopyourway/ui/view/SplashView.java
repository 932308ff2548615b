/*
 * BaseView with one extra hook for a home-button press.
 */
package com.gardania.sears.shopyourway.ui.view;

public interface SplashView extends BaseView {

    void onHomePressed();

}
