package com.gardania.sears.shopyourway.ui.view;

/**
 * The bonus spin screen: its gift box animation, product name, buttons and links.
 */
public interface ShopView extends BaseView {

    void onHomeLoaded();

    void showBanner();

    void hideBanner();

    void showCart();

    void showWishlist();

    void showProfile();

    void showFilter(String s);

    void showSearch();
}
