/*
 * BaseView with spin readiness, giveaway link creation, a busy-server dialog and typed Retrofit
 * response handling.
 */
package com.gardania.sears.shopyourway.ui.view;

public interface CheckoutView extends BaseView {

    void showServersHotDialog();

    void handleResponse(retrofit2.Response<?> result);

    void createGiveawayLink();

    void setSpinReady(boolean ready);

    void resetSpinReady();

}
