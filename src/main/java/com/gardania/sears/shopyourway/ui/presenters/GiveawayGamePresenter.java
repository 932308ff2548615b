/*
 * Presents a giveaway result card screen built around a points total. create keeps only the
 * points. Each time the view attaches, it starts loading cards from the server, fills the view
 * with fixed string resources and the points, and calls showCardsReady the first time only.
 * filterCards trims the server card list before it is shown. Dismissing a card clears the stored
 * giveaways before the base dismissal runs.
 */
package com.gardania.sears.shopyourway.ui.presenters;

import com.sears.winit.R;
import com.gardania.sears.shopyourway.model.PromoInfo;
import com.gardania.sears.shopyourway.ui.view.CartView;
import com.gardania.sears.shopyourway.ui.view.HomeView;
import com.gardania.sears.shopyourway.util.AnalyticsTracker;
import com.gardania.sears.shopyourway.storage.SpinRepository;

import java.util.Iterator;
import java.util.List;

public final class GiveawayGamePresenter extends BaseMessageCardPresenter<CartView> {

    private boolean initialized = false;
    private int points = 0;

    public static GiveawayGamePresenter create(final long confirmationId, int points) {
        GiveawayGamePresenter presenter = new GiveawayGamePresenter();
        presenter.points = points;
        return presenter;
    }

    @Override
    protected void onViewAttached() {
        CartView view = getView(); if (view == null) return;

        loadCardsFromServer();

        view.showBottom();
        view.showTop();
        view.usePointsTotalStyle();
        view.setPointsTextVisible(true);

        view.showPointsTotal(points);
        view.setYouWonText(R.string.giveaway_game_you_got);
        view.setTabIndex(R.string.giveaway_game_title);
        view.setBadgeCount(R.string.giveaway_game_share);
        view.showVerificationId(0L);

        // The flag lives on the presenter instance, so reattaching the same presenter does not
        // repeat showCardsReady.
        if (!initialized) {
            initialized = true;

            showCardsReady();
        }
    }

    @Override
    public void onCardDismissed() {
        // Giveaways are cleared before super runs, so the base dismissal already sees an empty
        // giveaway store.
        SpinRepository.getInstance().clearGiveaways();

        super.onCardDismissed();
    }

    @Override
    public void loadPrizeCard() {
        // getView returns a CartView, which can be assigned to HomeView here.
        HomeView view = getView(); if (view == null) return;

        view.animatePoints(points);
    }

    @Override
    public void loadRewardItem() {
        HomeView view = getView(); if (view == null) return;

        AnalyticsTracker.getInstance().logPrizeShareWinClick();

        view.shareWin(null);
    }

    @Override public void onTwitterShareLinkClicked() {

    }

    @Override public void onFacebookShareLinkClicked() {

    }

    @Override
    protected List<PromoInfo> filterCards(List<PromoInfo> cardList) {
        // The list is changed in place through the iterator, which avoids
        // ConcurrentModificationException, and the same list object is returned. Names are
        // compared case-insensitively. Example: with points 0, the names [message_card_points,
        // MESSAGE_CARD_TWITTERSHARE, other] leave only [other]. With points 5, message_card_points
        // stays.
        for (Iterator<PromoInfo> it = cardList.iterator(); it.hasNext();) {
            PromoInfo info = it.next();
            if (info.getName().equalsIgnoreCase("message_card_facebookshare") || info.getName().equalsIgnoreCase("message_card_bonusgame") || info.getName().equalsIgnoreCase("message_card_twittershare")) {
                it.remove();
            } else if (info.getName().equalsIgnoreCase("message_card_points") && points == 0) {
                it.remove();
            }

        }

        return cardList;
    }
}
