/*
 * Shows a result screen built from a message card, an optional bonus card, a horizontal carousel
 * of promo cards with native ads, and a done button. A MessageCardFeedPresenter decides what to
 * show through the StoreView methods. This fragment sets the views, runs the entrance animations
 * and passes navigation on to the host activity, which must implement NavigationCallback.
 * initViews builds the carousel and starts a MoPub native ad request whose results go to the
 * presenter, which hands ads back through showNativeAd and hideNativeAd. After each
 * scrollCarouselTo the presenter is asked to schedule the next card, and a touch on the carousel
 * cancels that.
 */
package com.gardania.sears.shopyourway.ui.fragments.spin;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

import com.mopub.nativeads.FacebookAdRenderer;
import com.mopub.nativeads.GooglePlayServicesAdRenderer;
import com.mopub.nativeads.MediaViewBinder;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.ViewBinder;
import com.sears.winit.R;
import com.gardania.sears.shopyourway.model.Product;
import com.gardania.sears.shopyourway.model.PromoInfo;
import com.gardania.sears.shopyourway.ui.AppNavigator;
import com.gardania.sears.shopyourway.ui.adapters.SpacingItemDecoration;
import com.gardania.sears.shopyourway.ui.adapters.messagecard.MessageCardAdapter;
import com.gardania.sears.shopyourway.ui.callbacks.NavigationCallback;
import com.gardania.sears.shopyourway.ui.fragments.BaseFragment;
import com.gardania.sears.shopyourway.ui.presenters.MessageCardFeedPresenter;
import com.gardania.sears.shopyourway.ui.view.StoreView;
import com.gardania.sears.shopyourway.util.UiUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Single;

public class RevealLostFragment extends BaseFragment<MessageCardFeedPresenter> implements StoreView {
    CardView bonusCardView;
    CardView cardView;
    RecyclerView carouselRecycler;
    ViewGroup remainingLayout;
    Button doneButton;
    ScrollView backgroundView;
    ViewGroup xtralayout;
    TextView remainingText;
    TextView playsTodayText;
    TextView bonusCardTextView;
    View bannerView;
    /**
     * Created in setupCarousel during initViews. showCards, showNativeAd, hideNativeAd and
     * getCardCount all use it, so these presenter calls must come after initViews.
     */
    private MessageCardAdapter adapter;

    private NavigationCallback listener;

    /**
     * Built in loadNativeAds and destroyed in onDestroyView.
     */
    private MoPubNative adLoader;

    /**
     * Each entrance helper first makes its view visible, then clears any running animation so a
     * repeated call restarts card_in from the beginning.
     */
    private void animateCarouselIn() {
        carouselRecycler.setVisibility(View.VISIBLE);
        carouselRecycler.clearAnimation();
        carouselRecycler.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.card_in));
    }

    private void animateDoneIn() {
        doneButton.setVisibility(View.VISIBLE);
        doneButton.clearAnimation();
        doneButton.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.card_in));
    }

    private void animateCardIn() {
        cardView.setVisibility(View.VISIBLE);
        cardView.clearAnimation();
        cardView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.card_in));
    }

    public static RevealLostFragment newInstance() {
        return new RevealLostFragment();
    }

    private void attachTouchListener() {
        // Returning true consumes each touch, so the RecyclerView never gets it and cannot be
        // dragged by hand while this listener is set; a touch only cancels the scheduled card.
        carouselRecycler.setOnTouchListener((view, motionEvent) -> {
            getPresenter().cancelScheduledCard();
            return true;
        });
    }

    private void setupCarousel() {
        adapter = new MessageCardAdapter<>(getPresenter());
        carouselRecycler.setAdapter(adapter);
        // The snap helper settles each scroll or fling with one card centred.
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(carouselRecycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        carouselRecycler.setLayoutManager(layoutManager);
        SpacingItemDecoration itemDecoration = new SpacingItemDecoration();
        carouselRecycler.addItemDecoration(itemDecoration);
    }

    @Override
    public void navigateToBonus() {
        // Navigation calls are ignored while the fragment is detached, because listener is null
        // from onDetach until the next onAttach.
        if (listener != null) {
            listener.onNavigateToBonus();
        }
    }

    @Override
    public void dimBackground() {
        int start = getResources().getColor(R.color.result_gray_no_alpha);
        int end = getResources().getColor(R.color.result_gray_partial_alpha);

        // ArgbEvaluator interpolates each color channel separately, so the background shifts
        // smoothly from the opaque gray to the partly transparent one over the platform's short
        // animation time.
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), start, end);
        colorAnimation.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));

        colorAnimation.addUpdateListener(valueAnimator ->
                        backgroundView.setBackgroundColor((Integer) valueAnimator.getAnimatedValue())
        );
        colorAnimation.start();
    }

    @Override
    public void revealBonusCard() {
        bonusCardView.setVisibility(View.VISIBLE);
        bonusCardView.clearAnimation();
        bonusCardView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.card_in));
    }

    @Override
    public void scrollToBottom() {
        // Posted so the scroll runs after pending layout, when the newly shown content has its
        // final height.
        backgroundView.post(() -> backgroundView.fullScroll(View.FOCUS_DOWN));
    }

    @Override
    public void detachCarouselTouchListener() {
        carouselRecycler.setOnTouchListener(null);
    }

    @Override
    public void showXtraLayout() {
        // xtralayout and remainingLayout are shown alternately here and in showRemainingSpins.
        xtralayout.setVisibility(View.VISIBLE);
        remainingLayout.setVisibility(View.GONE);
    }

    @Override
    public void navigateHome() {
        if (listener != null) {
            listener.onNavigateHome();
        }
    }

    @Override
    public void applyResultColors() {
        // One color, bonus_game_color, tints the banner, the remaining count, the done button and
        // the status bar.
        @ColorInt int resultColor = ContextCompat.getColor(getContext(), R.color.bonus_game_color);
        bannerView.setBackgroundColor(resultColor);
        remainingText.setTextColor(resultColor);
        doneButton.setBackgroundColor(resultColor);
        UiUtils.setStatusBarColor(getActivity(), resultColor);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The status bar shows colorPrimary until applyResultColors replaces it.
        UiUtils.setStatusBarColor(getActivity(), getColor(R.color.colorPrimary));
        // The adapter must exist before the ad request starts, so an ad handed back through
        // showNativeAd has somewhere to go.
        setupCarousel();
        loadNativeAds();
    }

    public void loadNativeAds() {
        // Each of the three renderers gets its own layout but maps the header, image and
        // call-to-action onto the same view ids.
        ViewBinder moPubViewBinder = new ViewBinder
                .Builder(R.layout.layout_message_card_nativead).titleId(R.id.message_card_header)
                .mainImageId(R.id.message_card_icon).privacyInformationIconImageId(R.id.native_ad_daa_icon_image)
                .callToActionId(R.id.message_card_button).build();
        // The presenter is the network listener, so load success or failure is reported to it and
        // not to this fragment.
        adLoader = new MoPubNative(getContext(), "YOUR_MOPUB_AD_UNIT_ID", getPresenter());
        FacebookAdRenderer facebookAdRenderer = new FacebookAdRenderer(
                new FacebookAdRenderer.FacebookViewBinder.Builder(R.layout.layout_message_card_native_ad_fb)
                        .titleId(R.id.message_card_header).mediaViewId(R.id.message_card_icon)
                        .callToActionId(R.id.message_card_button).build());
        adLoader.registerAdRenderer(facebookAdRenderer);
        GooglePlayServicesAdRenderer admobAdRenderer = new GooglePlayServicesAdRenderer(
                new MediaViewBinder.Builder(R.layout.layout_message_card_native_ad_admob)
                        .mediaLayoutId(R.id.native_ad_media_view).titleId(R.id.message_card_header)
                        .callToActionId(R.id.message_card_button).privacyInformationIconImageId(R.id.native_ad_daa_icon_image).build());
        adLoader.registerAdRenderer(admobAdRenderer);
        MoPubStaticNativeAdRenderer moPubAdRenderer = new MoPubStaticNativeAdRenderer(moPubViewBinder);
        adLoader.registerAdRenderer(moPubAdRenderer);
        // The request is sent only after all three renderers are registered, so a returned ad can
        // be drawn by the renderer that matches its network.
        adLoader.makeRequest();
    }

    @Override
    public void scrollCarouselTo(final int position) {
        // Each scroll asks the presenter to schedule the following one, so the carousel keeps
        // advancing card by card until the presenter cancels it.
        carouselRecycler.smoothScrollToPosition(position);
        getPresenter().scheduleNextCard();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_reveal_lost;
    }

    @Override
    public void navigateNext() {
        if (listener != null) {
            listener.onNavigateNext();
        }
    }

    @Override
    public void openEmailClient() {
        AppNavigator.getInstance().openEmailClient();
    }

    @Override
    public void showStoreName(String name) {
        bonusCardTextView.setText(name);
    }

    @Override
    public void showRemainingSpins(int remaining) {
        remainingLayout.setVisibility(View.VISIBLE);
        xtralayout.setVisibility(View.GONE);
        remainingText.setText(String.valueOf(remaining));
        // The plural form is chosen by remaining; in English, for example, 1 selects the singular
        // string and 3 the plural.
        playsTodayText.setText(getResources().getQuantityString(R.plurals.spins_today, remaining));
    }

    @Override
    public void navigateBack() {
        if (listener != null) {
            listener.onNavigateBack();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement NavigationCallback; any other context makes attaching
        // fail with a RuntimeException.
        if (context instanceof NavigationCallback) {
            listener = (NavigationCallback) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement " + NavigationCallback.class.getSimpleName());
        }
    }

    public void onButtonPressed() {
        getPresenter().showAdLoadFailed();
    }

    public void onCardViewClicked() {
        getPresenter().onShareCompleted();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The ad loader is tied to the view lifecycle because it is created in initViews for this
        // view.
        adLoader.destroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public void onMiddleCardClicked() {
        getPresenter().onCardDismissed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // subscriptions holds the delayed reveal steps added in revealCards; cleared, not unsubscribed,
        // so the steps added again on resume still run.
        subscriptions.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attached again on every resume, because detachCarouselTouchListener may have removed it.
        attachTouchListener();
    }

    public void onXtraButtonClicked() {
        getPresenter().onXtraLinkClicked();
    }

    @Override
    public void hideNativeAd() {
        adapter.hideNativeAd();
    }

    @Override
    public int getCardCount() {
        return adapter.getItemCount();
    }

    @Override
    public void animateBanner() {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.banner_in);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The presenter's loading state starts only after the banner has finished sliding
                // in.
                getPresenter().showLoadingState();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        bannerView.startAnimation(animation);
    }

    @Override
    protected MessageCardFeedPresenter createPresenter() {
        return MessageCardFeedPresenter.newInstance();
    }

    @Override
    public void revealCards(boolean open) {
        // Staggered reveal: card first, then the bonus card if shown, then carousel and done button.
        int delay = getResources().getInteger(android.R.integer.config_mediumAnimTime);
        // With a medium time of 400 ms, for example, the card appears at 400 ms and, when open,
        // the bonus card at 800 ms and the carousel and done button at 1200 ms; when closed they
        // appear at 800 ms.
        int countdown = delay * (open ? 3 : 2);
        rx.Subscription card = Single.just(0)
                .delay(delay, TimeUnit.MILLISECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .onErrorReturn(integer -> 0)
                .doOnSuccess(integer -> animateCardIn()).subscribe();
        if (open) {
            rx.Subscription bonusCard = Single.just(0)
                    .delay(2 * delay, TimeUnit.MILLISECONDS)
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .onErrorReturn(integer -> 0)
                    .doOnSuccess(integer -> revealBonusCard()).subscribe();
            subscriptions.add(bonusCard);
        }
        rx.Subscription done = Single.just(0)
                .delay(countdown, TimeUnit.MILLISECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnError((rx.functions.Action1<Throwable>) throwable -> animateDoneIn())
                .doOnSuccess(integer -> {
                    animateCarouselIn();
                    animateDoneIn();
                }).subscribe();
        subscriptions.add(card);
        subscriptions.add(done);
    }

    @Override
    public void showCards(List<PromoInfo> objects) {
        // Replaces the adapter's cards with the promo list from the presenter.
        adapter.setCards(objects);
    }

    @Override
    public void navigateTo(String itemId, Product product) {
        if (listener != null) {
            listener.onNavigateTo(itemId, product);
        }
    }

    @Override
    public void showNativeAd(NativeAd nativeAd) {
        adapter.setNativeAd(nativeAd);
    }
}
