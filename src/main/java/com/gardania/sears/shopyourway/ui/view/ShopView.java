package com.gardania.sears.shopyourway.ui.view;

/**
 * showBanner matches HomeView.showBanner; a class implementing both needs one method.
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
