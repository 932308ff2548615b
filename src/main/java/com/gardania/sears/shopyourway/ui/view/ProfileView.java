/*
 * Profile screen contract: account menu toggling, opening addresses, orders, returns, payments,
 * points, settings and help, a prefilled address form, notification and promo toggles, and logout.
 */
package com.gardania.sears.shopyourway.ui.view;

public interface ProfileView extends BaseView {

    void showAccountMenu();

    void hideAccountMenu();

    void showAddresses();

    void showOrders();

    void showReturns();

    void showAddressForm(String street, String postal, String phone);

    void showPaymentMethods();

    void showPoints();

    void setNotificationsEnabled(boolean isChecked);

    void showSettings();

    void showHelpCenter();

    void setPromoEnabled(boolean isChecked);

    void showNotice(String country);

    void setVisible(boolean visible);

    void showCity(String name);

    void showStatus(String status);

    void logout();

}
