/*
 * Drives a home-screen carousel of message cards and the reward card around it, passing user
 * actions and ad callbacks to a HomeView. loadCardsFromServer fetches the cards, and onCardsLoaded
 * sorts them by weight. It then lets the subclass's filterCards drop some, shows the rest and
 * calls scheduleNextCard, which moves cardIndex one step and scrolls the carousel there after
 * three seconds. cancelScheduledCard and clearSubscriptions stop that pending scroll. Every method
 * that touches the view returns early when no view is attached, so callbacks that arrive after
 * detach do nothing.
 */
package com.gardania.sears.shopyourway.ui.presenters;

import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.gardania.sears.shopyourway.model.PromoInfo;
import com.gardania.sears.shopyourway.rest.WinItApiCalls;
import com.gardania.sears.shopyourway.rest.responses.CategoryListResponse;
import com.gardania.sears.shopyourway.ui.callbacks.TabCallback;
import com.gardania.sears.shopyourway.ui.view.HomeView;
import com.gardania.sears.shopyourway.util.AppSettings;
import com.gardania.sears.shopyourway.analytics.AnalyticsEvents;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public abstract class BaseMessageCardPresenter<V extends HomeView> extends BasePresenter<V> implements TabCallback, MoPubNative.MoPubNativeNetworkListener {

	/**
	 * cardIndex and ascending together hold the carousel position and direction between calls to
	 * advanceCardIndex, and they keep their values across view attachments.
	 */
	private int cardIndex = 0;
	private boolean ascending = true;
	private Subscription timerSubscription;
	/**
	 * Package-private so subclasses can set them: RewardMessageCardPresenter fills isGuestUser
	 * from the spin history and pointsValue from newInstance, and its filterCards reads both.
	 */
	boolean isGuestUser = false;
	int pointsValue;

	/**
	 * Moves back and forth over 0..getCardCount()-1. With a bound of 3, starting at 0, the
	 * sequence is 1, 2, 1, 0, 1.
	 */
	private void advanceCardIndex() {
		HomeView view = getView();
		if (view == null)
			return;

		if (ascending) {
			if (cardIndex < view.getCardCount() - 1) {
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

	/**
	 * hideLoading runs before the view check. Cards are sorted in place by ascending weight, so
	 * weights 5, 1, 3 show in the order 1, 3, 5. A null or empty list shows nothing and starts no
	 * timer.
	 */
	private void onCardsLoaded(CategoryListResponse response) {
		hideLoading();

		HomeView view = getView();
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


			view.showSections(filterCards(cards));

			scheduleNextCard();

		}
	}

	/**
	 * Scrolls the carousel to the index emitted by the timer in scheduleNextCard.
	 */
	private void applyCardCount(int index) {
		HomeView view = getView();
		if (view == null) return;

		view.scrollCarouselTo(index);
	}

	public void showCardsReady() {
		HomeView view = getView();
		if (view == null) return;
		view.startConfetti();
		view.flashPrizeBanner();
		view.animateBanner();
	}

	/**
	 * The pending scroll is unsubscribed even without a view, so the timer stops after detach; the
	 * touch listener is detached only while a view is present.
	 */
	public void cancelScheduledCard() {
		if (timerSubscription != null) {
			timerSubscription.unsubscribe();
		}

		HomeView view = getView();
		if (view == null) return;
		view.detachCarouselTouchListener();
	}

	@Override
	public void onXtraLinkClicked() {
		HomeView view = getView();
		if (view == null) {
			return;
		}

		AnalyticsEvents.trackXtraLink();
		view.navigateNext();
	}

	@Override
	public void onVerificationLinkClicked() {
		HomeView view = getView();
		if (view == null) {
			return;
		}

		view.openEmailClient();
	}

	@Override
	public void onExpiringPointsLinkClicked() {
		HomeView view = getView();
		if (view == null) {
			return;
		}

		AnalyticsEvents.trackExpiringPointsLink();
		view.navigateBack();
	}

	@Override
	protected void clearSubscriptions() {
		// The flash stop and timer cancel below only happen while a view is attached.
		super.clearSubscriptions();
		HomeView view = getView();
		if (view == null) {
			return;
		}

		view.stopFlashing();

		cancelScheduledCard();
	}

	/**
	 * With fewer than two cards nothing moves. The index is advanced before the timer starts, and
	 * Observable.just captures its value at that moment, so a later advance does not change this
	 * pending scroll. Each call schedules a single scroll.
	 */
	public void scheduleNextCard() {
		HomeView view = getView();
		if (view == null) return;

		if (view.getCardCount() < 2)
			return;

		advanceCardIndex();

		// Each emitted index scrolls the carousel. An error cancels the timer and detaches the
		// carousel's touch listener.
		timerSubscription = Observable.just(cardIndex).delay(3L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(count -> applyCardCount((int) count), error -> cancelScheduledCard());
	}

	@Override
	public void onNativeFail(NativeErrorCode errorCode) {
		HomeView view = getView();
		if (view == null) {
			return;
		}

		view.hideNativeAd();
	}

	@Override
	public void onNativeLoad(NativeAd nativeAd) {
		HomeView view = getView();
		if (view == null) {
			return;
		}

		if (nativeAd == null) {
			view.hideNativeAd();
		} else {
			view.showNativeAd(nativeAd);
		}
	}

	void loadCardsFromServer() {
		subscribe(WinItApiCalls.fetchMessageCards(), this::onCardsLoaded, this::onLoadError);
	}

	public void onCardDismissed() {
		HomeView view = getView();
		if (view == null) return;
		view.navigateHome();
	}

	public void onShareCompleted() {
		HomeView view = getView();
		if (view == null) return;
		view.showButtons();
		view.startConfetti();
		view.flashPrizeBanner();
	}

	/**
	 * Both checks ask AppSettings whether the share timestamp stored under the given key counts as
	 * recent; filterCards uses them to drop share cards already used.
	 */
	boolean hasSharedFacebook() {
		return AppSettings.isRecentTimestamp("com.gardania.sears.shopyourwayLAST_SHARE_TO_FACEBOOK_TIMESTAMP");
	}

	boolean hasSharedTwitter() {
		return AppSettings.isRecentTimestamp("com.gardania.sears.shopyourwayLAST_SHARE_TO_TWITTER_TIMESTAMP");
	}

	public abstract void loadRewardItem();

	public abstract void loadPrizeCard();

	public void showRewardCards() {
		HomeView view = getView();
		if (view == null) return;

		view.dimBackground();
		view.revealCards();
	}

	public void onPromptShown() {
		HomeView view = getView();
		if (view == null) return;

		view.scrollToBottom();
	}

	public void onPromptDismissed() {
		HomeView view = getView();
		if (view == null) return;

		view.stopFlashing();
		view.scrollUpAndHideButtons();
	}

	private void onLoadError(Throwable err) {
		HomeView view = getView();
		if (view == null) return;

		hideLoading();
		view.showMessage(err.getMessage());
	}

	/**
	 * Matches either share card name ignoring case, so "MESSAGE_CARD_TWITTERSHARE" counts too.
	 */
	boolean isShareCard(PromoInfo card) {
		return "message_card_facebookshare".equalsIgnoreCase(card.getName()) ||
				"message_card_twittershare".equalsIgnoreCase(card.getName());
	}

	/**
	 * Receives the weight-sorted list and returns what showSections displays; implementations may
	 * remove cards from the given list in place.
	 */
	protected abstract List<PromoInfo> filterCards(List<PromoInfo> cards);
}
