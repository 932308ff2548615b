/*
 * Shows the result card after a win, in one of two forms chosen by the type passed to newInstance.
 * "points" loads the message cards through the base class and shows the points total, while
 * "prize" hides the points and deals and shows the prize texts. loadUserState decides whether the
 * user is a guest and which item id to use for sharing, and loadRewardItem hands that item to the
 * view's shareWin. filterCards supplies this screen's card rules to the base class.
 */
package com.gardania.sears.shopyourway.ui.presenters;

import com.sears.winit.R;
import com.gardania.sears.shopyourway.ui.adapters.bonus.BonusAdapterItem;
import com.gardania.sears.shopyourway.model.Product;
import com.gardania.sears.shopyourway.model.PromoInfo;
import com.gardania.sears.shopyourway.model.SpinScreenState;
import com.gardania.sears.shopyourway.model.WinListItem;
import com.gardania.sears.shopyourway.ui.view.HomeSectionView;
import com.gardania.sears.shopyourway.analytics.AnalyticsEvents;
import com.gardania.sears.shopyourway.storage.SpinRepository;

import java.util.Iterator;
import java.util.List;

public final class RewardMessageCardPresenter extends BaseMessageCardPresenter<HomeSectionView> {
    /**
     * Set on the first attach, so showCardsReady's celebration plays once per presenter and not on
     * every reattach.
     */
    private boolean initialized = false;
    private String type;
    private String pendingId;
    private long amount;
    private String prizeTitle;
    private String prizeSubtitle;

    private RewardMessageCardPresenter() {

    }

    /**
     * Any other type value sends no share event.
     */
    private void trackShareClick() {
        if ("points".equalsIgnoreCase(type)) {
            AnalyticsEvents.trackSharewinPointsClick();
        } else if ("prize".equalsIgnoreCase(type)) {
            AnalyticsEvents.trackSharewinPrizeClick();
        }
    }


    /**
     * pendingId is set only for a non-guest with a title; the share handlers and loadRewardItem
     * look the item up by it.
     */
    private void loadUserState() {
        SpinScreenState state = SpinRepository.getInstance().getSpinHistory();
        if (state == null) return;

        this.isGuestUser = state.isSpinning();
        if (!isGuestUser && state.getTitle() != null) {
            this.pendingId = state.getTitle();
        }
    }

    public static RewardMessageCardPresenter newInstance(String type, int points, long amount, String title, String subtitle) {
        RewardMessageCardPresenter presenter = new RewardMessageCardPresenter();
        presenter.type = type;
        presenter.pointsValue = points;
        presenter.amount = amount;
        presenter.prizeTitle = title;
        presenter.prizeSubtitle = subtitle;
        return presenter;
    }

    @Override
    public void onTwitterShareLinkClicked() {
        HomeSectionView view = getView();
        if (view == null) {
            return;
        }

        AnalyticsEvents.trackTwitterShareLink();
        WinListItem item = SpinRepository.getInstance().queryItemByProductId(pendingId);
        if (item != null)
            view.showDealItem("TWITTER", item.getProduct());
    }

    @Override
    public void onFacebookShareLinkClicked() {
        HomeSectionView view = getView();
        if (view == null) {
            return;
        }

        AnalyticsEvents.trackFacebookShareLink();
        WinListItem item = SpinRepository.getInstance().queryItemByProductId(pendingId);
        if (item != null)
            view.showDealItem("FACEBOOK", item.getProduct());
    }

    /**
     * type is compared case-sensitively here, unlike in trackShareClick. A value that is neither
     * "points" nor "prize" still gets the verification id and the one-time showCardsReady. Only
     * the points form fetches cards, so only it starts the carousel timer.
     */
    @Override
    protected void onViewAttached() {
        HomeSectionView view = getView();
        if (view == null) return;

        loadUserState();

        if (isGuestUser)
            view.applyBonusTheme();

        view.showVerificationId(amount);

        if (type.equals("points")) {
            loadCardsFromServer();
            view.usePointsTotalStyle();
            view.setPointsTextVisible(true);
            view.showPointsTotal(pointsValue);
            view.setYouWonText(R.string.you_won);

            view.setDealsVisible(true);
            view.showDealEmpty();
        } else if (type.equals("prize")) {
            view.usePrizeTotalStyle();

            view.setPointsTextVisible(false);
            view.setYouWonText(R.string.you_won_it);

            view.setDealsVisible(false);
            view.showDealSubtitle(prizeTitle);
            view.showDealTitle(prizeSubtitle);
        }

        if (!initialized) {
            initialized = true;
            showCardsReady();
        }
    }

    @Override
    public void loadPrizeCard() {
        HomeSectionView view = getView();
        if (view != null && type.equals("points"))
            view.animatePoints(pointsValue);
    }

    /**
     * A guest shares the spin session. A signed-in user shares the product of the item under
     * pendingId, or a new Product with an empty id when none is found, so the signed-in path never
     * passes null.
     */
    @Override
    public void loadRewardItem() {
        HomeSectionView view = getView();
        if (view == null) return;

        trackShareClick();

        BonusAdapterItem item;
        if (isGuestUser)
            item = SpinRepository.getInstance().getSpinSession();
        else {
            WinListItem winListItem = SpinRepository.getInstance().queryItemByProductId(pendingId);
            if (winListItem != null)
                item = winListItem.getProduct();
            else {
                Product product = new Product();
                item = product;
                product.setId("");
            }
        }

        view.shareWin(item);
    }

    /**
     * A card is kept only when every rule passes: it is not the bonus-game card, not a share card
     * for a guest, not a share card for a network shared recently, and not the points card when
     * pointsValue is 0. Example: a signed-in user with 250 points keeps the points card and
     * twittershare, unless Twitter was shared recently.
     */
    @Override
    protected List<PromoInfo> filterCards(List<PromoInfo> cards) {
        Iterator<PromoInfo> iterator = cards.iterator();
        while (iterator.hasNext()) {
            PromoInfo card = iterator.next();

            if ((!card.getName().equalsIgnoreCase("message_card_bonusgame")) &&
                    ((!isShareCard(card)) || !isGuestUser)
                    && (!card.getName().equalsIgnoreCase("message_card_facebookshare") || !hasSharedFacebook())
                    && (!card.getName().equalsIgnoreCase("message_card_twittershare") || !hasSharedTwitter())
                    && (!card.getName().equalsIgnoreCase("message_card_points") || pointsValue != 0)
                    ) {
                continue;
            }

            iterator.remove();


        }

        return cards;
    }
}
