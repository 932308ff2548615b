/*
 * Drives the store tab's message-card carousel for a StoreView, separately from
 * BaseMessageCardPresenter. On attach it fetches the cards, reads the user's spin state and shows
 * the remaining-spin count. onCardsLoaded sorts the cards by weight, filterCards removes
 * ineligible ones in place and pulls out the bonus-game card, and scheduleNextCard moves the
 * carousel after three seconds. hasBonusGame, set while filtering, later decides revealBonusCard
 * and revealCards. pointsBalance is read once when the presenter is built; isGuestUser and
 * lookupId are read when the view attaches.
 */
package com.gardania.sears.shopyourway.ui.presenters;

import android.text.TextUtils;

import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.gardania.sears.shopyourway.model.AdBundle;
import com.gardania.sears.shopyourway.model.PromoInfo;
import com.gardania.sears.shopyourway.model.SpinScreenState;
import com.gardania.sears.shopyourway.model.WinListItem;
import com.gardania.sears.shopyourway.rest.WinItApiCalls;
import com.gardania.sears.shopyourway.rest.responses.CategoryListResponse;
import com.gardania.sears.shopyourway.ui.callbacks.TabCallback;
import com.gardania.sears.shopyourway.ui.view.StoreView;
import com.gardania.sears.shopyourway.util.AppSettings;
import com.gardania.sears.shopyourway.analytics.AnalyticsEvents;
import com.gardania.sears.shopyourway.storage.SpinRepository;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public final class MessageCardFeedPresenter extends BasePresenter<StoreView> implements MoPubNative.MoPubNativeNetworkListener, TabCallback {

	private int cardIndex = 0;
	private boolean ascending = true;
	private boolean isGuestUser = false;
	private Subscription subscription;
	private int pointsBalance;
	private String lookupId;
	private boolean hasBonusGame = false;
	private boolean isFirstPage = true;

	/**
	 * The only constructor is private, so instances come from newInstance. With no profile,
	 * pointsBalance stays 0, which makes filterCards drop the points card.
	 */
	private MessageCardFeedPresenter() {
		if (SpinRepository.getInstance().getProfile() != null)
			pointsBalance = SpinRepository.getInstance().getProfile().getPoints();
	}

	public static MessageCardFeedPresenter newInstance() {
		return new MessageCardFeedPresenter();
	}

	/**
	 * isGuestUser takes the spin state's isSpinning value, and only for a non-guest is lookupId
	 * set from the title, later used to find the item to share. With no spin history both fields
	 * keep their previous values.
	 */
	private void loadUserState() {
		SpinScreenState state = SpinRepository.getInstance().getSpinHistory();
		if (state == null) return;

		this.isGuestUser = state.isSpinning();
		if (!isGuestUser && state.getTitle() != null) {
			this.lookupId = state.getTitle();
		}
	}

	private void applyCardCount(int index) {
		if (!hasView()) return;

		// For a signed-in user the first count is reduced by one, and only once per presenter.
		// Example: 3 gives showRemainingSpins(2), while 1 becomes 0 and goes to showXtraLayout.
		if (!isGuestUser && isFirstPage) {
			index--;
			isFirstPage = false;
		}

		if (index > 0)
			getView().showRemainingSpins(index);
		else
			getView().showXtraLayout();
	}

	/**
	 * Same back-and-forth walk as in BaseMessageCardPresenter: with three cards, starting from 0,
	 * it gives 1, 2, 1, 0, 1. It reads the card count from getView(), so a view must be attached.
	 */
	private void advanceCardIndex() {
		if (ascending) {
			if (cardIndex < getView().getCardCount() - 1) {
				cardIndex++;
			} else {
				ascending = false;
				cardIndex--;
			}
		} else {
			if (cardIndex <= 0) {
				cardIndex++;
				ascending = true;
			} else
				cardIndex--;
		}
	}

	private void loadMessageCards() {
		subscribe(WinItApiCalls.fetchMessageCards(), this::onCardsLoaded, this::onLoadError);
	}

	private boolean hasSharedFacebook() {
		return AppSettings.isRecentTimestamp("com.gardania.sears.shopyourwayLAST_SHARE_TO_FACEBOOK_TIMESTAMP");
	}

	private boolean hasSharedTwitter() {
		return AppSettings.isRecentTimestamp("com.gardania.sears.shopyourwayLAST_SHARE_TO_TWITTER_TIMESTAMP");
	}

	/**
	 * True only when the settings, their promotions and the additional entry are all present and
	 * its spinnable count is above zero.
	 */
	private boolean hasBonusGameEligible() {
		AdBundle ads = SpinRepository.getInstance().getSettings();
		return (ads != null
				&& ads.getPromotions() != null
				&& ads.getPromotions().getAdditional() != null
				&& ads.getPromotions().getAdditional().getSpinnable() > 0
		);
	}

	public void onCardsLoaded(CategoryListResponse response) {
		hideLoading();

		StoreView view = getView();
		if (view == null) {
			return;
		}

		if (response.getData() != null && !response.getData().isEmpty()) {
			List<PromoInfo> cards = response.getData();

			//sort cards based on weight
			Collections.sort(cards, (t1, t2) -> {
				Integer first = Integer.valueOf(t1.getWeight());
				Integer second = Integer.valueOf(t2.getWeight());
				return first.compareTo(second);
			});

			// filterCards removes cards from this same list and sets hasBonusGame, so it must run
			// before the revealBonusCard check and showCards.
			filterCards(cards);
			if (hasBonusGame) {
				view.revealBonusCard();
			}

			view.showCards(cards);

			// scheduleNextCard reads the card count back from the view, so this comes after
			// showCards.
			scheduleNextCard();

		}
	}

	public void onLoadError(Throwable e) {
		if (!hasView()) {
			return;
		}

		hideLoading();

		getView().showMessage(e.getMessage());

	}

	@Override
	public void onVerificationLinkClicked() {
		if (!hasView()) {
			return;
		}

		getView().openEmailClient();
	}

	@Override
	public void onExpiringPointsLinkClicked() {
		if (!hasView()) {
			return;
		}

		AnalyticsEvents.trackExpiringPointsLink();
		getView().navigateBack();
	}

	/**
	 * The item is found by lookupId, which loadUserState sets only for non-guests.
	 */
	@Override
	public void onTwitterShareLinkClicked() {
		if (!hasView()) {
			return;
		}

		AnalyticsEvents.trackTwitterShareLink();
		WinListItem item = SpinRepository.getInstance().queryItemByProductId(lookupId);
		getView().navigateTo("TWITTER", item.getProduct());
	}

	@Override
	public void onFacebookShareLinkClicked() {
		if (!hasView()) {
			return;
		}

		AnalyticsEvents.trackFacebookShareLink();
		WinListItem item = SpinRepository.getInstance().queryItemByProductId(lookupId);
		getView().navigateTo("FACEBOOK", item.getProduct());
	}

	/**
	 * loadUserState runs before applyResultColors and applyCardCount because both depend on
	 * isGuestUser. The remaining-spin count shown comes from the repository, not from the loaded
	 * cards.
	 */
	@Override
	protected void onViewAttached() {
		StoreView view = getView();
		if (view == null) return;

		loadMessageCards();
		loadUserState();

		if (isGuestUser)
			view.applyResultColors();

		applyCardCount(SpinRepository.getInstance().getRemainingSpins());

		view.animateBanner();
	}

	@Override
	protected void clearSubscriptions() {
		super.clearSubscriptions();
		// Stops the card timer along with the other subscriptions. cancelScheduledCard also detaches
		// the carousel's touch listener if a view is still attached.
		cancelScheduledCard();
	}

	/**
	 * After advancing the index once, this reads cardIndex when the timer fires, not when it is
	 * scheduled; the emitted 3 is ignored. An error only detaches the carousel touch listener.
	 */
	public void scheduleNextCard() {
		if (getView().getCardCount() < 2)
			return;

		advanceCardIndex();

		subscription = Observable.just(3).delay(3L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(count -> {
			if (!hasView()) return;
			getView().scrollCarouselTo(cardIndex);
		}, error -> {
			if (!hasView()) return;
			getView().detachCarouselTouchListener();
		});
	}

	@Override
	public void onNativeFail(NativeErrorCode errorCode) {
		if (!hasView()) {
			return;
		}

		getView().hideNativeAd();
	}

	@Override
	public void onNativeLoad(NativeAd nativeAd) {
		if (!hasView()) {
			return;
		}

		if (nativeAd == null) {
			getView().hideNativeAd();
		} else {
			getView().showNativeAd(nativeAd);
		}
	}

	public void showAdLoadFailed() {
		if (!hasView()) return;
		getView().navigateHome();
	}

	/**
	 * hasBonusGame is false until filterCards has seen a bonus-game card for a non-guest user
	 * whose settings allow a bonus game.
	 */
	public void showLoadingState() {
		if (!hasView()) return;
		getView().dimBackground();
		getView().revealCards(hasBonusGame);
	}

	public void onCardDismissed() {
		if (!hasView()) return;
		getView().scrollToBottom();
	}

	public void onShareCompleted() {
		if (!hasView()) return;
		AnalyticsEvents.trackBonusGameLink();
		getView().navigateToBonus();
	}

	public void cancelScheduledCard() {
		if (subscription != null) {
			subscription.unsubscribe();
		}

		if (!hasView()) return;
		getView().detachCarouselTouchListener();
	}

	@Override
	public void onXtraLinkClicked() {
		if (!hasView()) {
			return;
		}

		AnalyticsEvents.trackXtraLink();
		getView().navigateNext();
	}

	/**
	 * Removes cards in place: share cards for guests, a share card whose network was shared
	 * recently, and the points card when pointsBalance is 0. The bonus-game card is always
	 * removed; if several appear, the last one sets the store name and hasBonusGame. Example: a
	 * guest with the cards points, twittershare and bonusgame, and pointsBalance 40, keeps only
	 * points, and hasBonusGame is false.
	 */
	private List<PromoInfo> filterCards(List<PromoInfo> cards) {
		boolean showBonusGames = hasBonusGameEligible();
		String storeName = "";
		Iterator<PromoInfo> iterator = cards.iterator();
		while (iterator.hasNext()) {
			PromoInfo card = iterator.next();

			if ((isShareCard(card) && isGuestUser)
					|| (card.getName().equalsIgnoreCase("message_card_facebookshare") && hasSharedFacebook())
					|| (card.getName().equalsIgnoreCase("message_card_twittershare") && hasSharedTwitter())
					|| (card.getName().equalsIgnoreCase("message_card_points") && pointsBalance == 0)
			) {
				iterator.remove();
			}

			if (card.getName().equalsIgnoreCase("message_card_bonusgame")) {
				hasBonusGame = (!isGuestUser && showBonusGames);
				storeName = card.getDescription();

				iterator.remove();
			}
		}

		// showStoreName is skipped when no bonus-game card was seen or its description is null or
		// empty.
		if (!TextUtils.isEmpty(storeName))
			getView().showStoreName(storeName);

		return cards;
	}

	private boolean isShareCard(PromoInfo card) {
		return "message_card_twittershare".equalsIgnoreCase(card.getName()) ||
				"message_card_facebookshare".equalsIgnoreCase(card.getName());
	}
}
