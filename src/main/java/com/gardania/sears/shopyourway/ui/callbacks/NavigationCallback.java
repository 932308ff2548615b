/*
 * Navigation requests a screen can raise: back, home, bonus, next, or to a named network with a
 * product.
 */
package com.gardania.sears.shopyourway.ui.callbacks;

import com.gardania.sears.shopyourway.model.Product;

public interface NavigationCallback {

    void onNavigateBack();

    void onNavigateHome();

    void onNavigateToBonus();

    void onNavigateTo(String network, Product product);

    void onNavigateNext();
}
