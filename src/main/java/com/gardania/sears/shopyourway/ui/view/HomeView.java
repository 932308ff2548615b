package com.gardania.sears.shopyourway.ui.view;

import com.mopub.nativeads.NativeAd;
import com.gardania.sears.shopyourway.ui.adapters.bonus.BonusAdapterItem;
import com.gardania.sears.shopyourway.model.PromoInfo;

import java.util.List;

/**
 * Base for CartView and HomeSectionView; adding a method here forces it on both.
 */
public interface HomeView extends BaseView {

    void showBanner();

    void showTabs();

    void hideTabs();

    void showPromo();

    void showMenu();

    void hideMenu();

    void showSearchBar();

    void hideSearchBar();

    void showHeader();

    void hideHeader();

    void showFooter();

    void hideFooter();

    void showCarousel();

    void showSections(List<PromoInfo> promoInfos);

    void showHomeAd(NativeAd staticNativeAd);

    void showPromotion(BonusAdapterItem data);

    void showVerificationId(long verificationId);

    void setCartCount(int i);

    void setWishCount(int i);

    void showEmptyHome();

    void setSelectedTab(int i);

    void showErrorHome();

    void setScrollPosition(int position);

    void setBusy(boolean busy);

    void showBottomNav();

    void hideBottomNav();

    /**
     * Only query method here; all the others push state into the view.
     */
    int getCurrentTab();

}
