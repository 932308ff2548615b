/*
 * Declares two argument-free hooks, hideLoading and dismissLoading, for ending a loading
 * indicator.
 */
package com.gardania.sears.shopyourway.ui.callbacks;

public interface ActionCallback {

    void hideLoading();

    void dismissLoading();

}
