package com.gardania.sears.shopyourway.ui.view;

import com.mopub.nativeads.NativeAd;
import com.gardania.sears.shopyourway.model.PromoInfo;
import com.gardania.sears.shopyourway.model.Product;

import java.util.List;

/**
 * Mixes commands with a single query, getCardCount, which implementations must answer.
 */
public interface StoreView extends BaseView {

    void navigateToBonus();

    void dimBackground();

    void revealBonusCard();

    void scrollToBottom();

    void detachCarouselTouchListener();

    void showXtraLayout();

    void navigateHome();

    void applyResultColors();

    void showCards(List<PromoInfo> cards);

    void showNativeAd(NativeAd ad);

    void navigateTo(String network, Product product);

    void scrollCarouselTo(int position);

    void navigateNext();

    void openEmailClient();

    void showStoreName(String name);

    void revealCards(boolean withBonusCard);

    /**
     * The count also picks the plural form of the label.
     */
    void showRemainingSpins(int remaining);

    void navigateBack();

    void hideNativeAd();

    int getCardCount();

    void animateBanner();
}
