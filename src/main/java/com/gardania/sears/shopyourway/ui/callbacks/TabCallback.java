package com.gardania.sears.shopyourway.ui.callbacks;

/**
 * All tab events are argument-free, so the tab itself is not identified.
 */
public interface TabCallback {

    void onTabSelected();

    void onTabReselected();

    void onTabUnselected();

    void onTabScrolled();

    void onTabClosed();

}
