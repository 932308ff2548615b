/*
 * Home screen contract covering animation commands (dimming, confetti, card reveal, banner
 * flashing, points counting), promo sections, native ads, sharing a win and navigation.
 */
package com.gardania.sears.shopyourway.ui.view;

import com.mopub.nativeads.NativeAd;
import com.gardania.sears.shopyourway.ui.adapters.bonus.BonusAdapterItem;
import com.gardania.sears.shopyourway.model.PromoInfo;

import java.util.List;

public interface HomeView extends BaseView {

    void navigateHome();

    void dimBackground();

    void scrollToBottom();

    void detachCarouselTouchListener();

    void flashPrizeBanner();

    void startConfetti();

    void usePrizeTotalStyle();

    void usePointsTotalStyle();

    void revealCards();

    void animateBanner();

    void stopFlashing();

    void showButtons();

    void scrollUpAndHideButtons();

    void showSections(List<PromoInfo> promoInfos);

    void showNativeAd(NativeAd nativeAd);

    void shareWin(BonusAdapterItem item);

    void showVerificationId(long verificationId);

    void scrollCarouselTo(int position);

    void animatePoints(int points);

    void navigateNext();

    void setYouWonText(int textResId);

    void openEmailClient();

    void showPointsTotal(int points);

    void setPointsTextVisible(boolean visible);

    void navigateBack();

    void hideNativeAd();

    /**
     * The one query here: callers read the card count from the view, so implementations must
     * return it rather than only render.
     */
    int getCardCount();

}
