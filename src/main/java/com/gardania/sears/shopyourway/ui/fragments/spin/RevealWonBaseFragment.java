/*
 * Drives the win-reveal screen for a presenter through the HomeView operations: banner and text
 * animations, a horizontal message-card carousel that can hold a native ad, confetti, a counting
 * points total and sharing a screenshot. The presenter steps the sequence. animateBanner's end
 * calls showRewardCards, revealCards schedules revealCard and then revealCarousel, and
 * scrollCarouselTo schedules the next card, which any carousel touch cancels. Sharing runs
 * shareWin, then captureScreenshot on the main thread, saveScreenshot on an io thread, and
 * shareFile, which loads texts and launches a chooser. colorAnimator, confettiSystem, shareRequest
 * and screenshotFile carry state between calls, and onPause terminates confetti and clears pending
 * subscriptions.
 */
package com.gardania.sears.shopyourway.ui.fragments.spin;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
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
import com.gardania.sears.shopyourway.model.PromoInfo;
import com.gardania.sears.shopyourway.util.UiUtils;
import com.gardania.sears.shopyourway.manager.EventManager;
import com.gardania.sears.shopyourway.ui.adapters.bonus.BonusAdapterItem;
import com.gardania.sears.shopyourway.ui.AppNavigator;
import com.gardania.sears.shopyourway.ui.activities.FacebookShareActivity;
import com.gardania.sears.shopyourway.ui.adapters.SpacingItemDecoration;
import com.gardania.sears.shopyourway.ui.adapters.messagecard.MessageCardAdapter;
import com.gardania.sears.shopyourway.ui.callbacks.NavigationCallback;
import com.gardania.sears.shopyourway.ui.callbacks.TabCallback;
import com.gardania.sears.shopyourway.ui.fragments.BaseFragment;
import com.gardania.sears.shopyourway.ui.presenters.BaseMessageCardPresenter;
import com.gardania.sears.shopyourway.ui.view.HomeView;

import com.github.jinatonic.confetti.ConfettiManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Single;
import rx.Subscription;
import rx.functions.Func1;

/**
 * The presenter must also implement TabCallback and MoPubNative.MoPubNativeNetworkListener,
 * because setupCarousel and loadNativeAds cast it to those types and would throw
 * ClassCastException otherwise.
 */
public abstract class RevealWonBaseFragment<P extends BaseMessageCardPresenter> extends BaseFragment<P> implements HomeView {
    View prizeBannerView;
    ViewGroup cardAnimationView;
    RecyclerView carouselRecycler;
    Button shareYourWinButton;
    ScrollView backgroundView;
    CardView cardView;
    ViewGroup confettiView;
    TextView verificationIdText;
    TextView pointsTotalText;
    TextView prizeBannerTextView;
    TextView youWonText;
    TextView congratulationsView;
    TextView pointsText;
    ConstraintLayout constraintLayout;
    Button doneButton;
    /**
     * Holds the running text-flash loop, or null when none runs; the loop's delayed restart
     * compares against this field.
     */
    ValueAnimator colorAnimator;
    MessageCardAdapter carouselAdapter;
    NavigationCallback listener;
    ImageView winImage;
    private MoPubNative nativeAd;
    /**
     * The active confetti emitter. startConfetti terminates and replaces it; onPause terminates it
     * but keeps the reference.
     */
    ConfettiManager confettiSystem;

    int confettiStar1 = R.drawable.confetti_star1;
    int confettiStar2 = R.drawable.confetti_star2;
    /**
     * Stays empty until showVerificationId receives a non-zero id.
     */
    String verificationText = "";
    /**
     * Item from the latest shareWin call; shareFile reads it when loading the share texts.
     */
    BonusAdapterItem shareRequest = null;
    /**
     * Set after the first share that produced a file, so later shares reuse it instead of
     * capturing again.
     */
    File screenshotFile = null;

    private void attachCarouselTouchListener() {
        // Returning true consumes the events that reach the RecyclerView itself. Any touch also
        // cancels the scheduled auto-advance. onResume attaches this again, and
        // detachCarouselTouchListener removes it.
        carouselRecycler.setOnTouchListener((view, event) -> {
            getPresenter().cancelScheduledCard();
            return true;
        });
    }

    private void setupCarousel() {
        carouselAdapter = new MessageCardAdapter<>((TabCallback) getPresenter());
        carouselRecycler.setAdapter(carouselAdapter);
        // The snap helper settles the carousel with one card aligned after a fling.
        new LinearSnapHelper().attachToRecyclerView(carouselRecycler);
        LinearLayoutManager carouselManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        carouselRecycler.setLayoutManager(carouselManager);
        SpacingItemDecoration itemDecoration = new SpacingItemDecoration();
        carouselRecycler.addItemDecoration(itemDecoration);
    }

    private Intent createFacebookShareIntent(String message) {
        return new Intent(getContext(), FacebookShareActivity.class).putExtra(Intent.EXTRA_TEXT, message);
    }

    @Override
    public void navigateHome() {
        if (listener != null)
            listener.onNavigateHome();
    }

    @Override
    public void dimBackground() {

        final int colorFrom = getResources().getColor(R.color.result_gray_no_alpha);
        final int colorTo = getResources().getColor(R.color.result_gray_partial_alpha);
        // ArgbEvaluator interpolates each channel, so the background fades from the no-alpha gray
        // toward the partial-alpha gray.
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
        colorAnimation.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime)); // milliseconds
        colorAnimation.addUpdateListener(animator -> backgroundView.setBackgroundColor((int) animator.getAnimatedValue()));
        colorAnimation.start();
    }

    @Override
    public void scrollToBottom() {
        // Posting defers the scroll until after pending layout, so fullScroll sees the content's
        // final height.
        backgroundView.post(() -> backgroundView.fullScroll(View.FOCUS_DOWN));
    }

    @Override
    public void detachCarouselTouchListener() {
        carouselRecycler.setOnTouchListener(null);

    }

    @Override
    public void flashPrizeBanner() {
        flashTextColor(prizeBannerTextView);

    }

    @Override
    public void startConfetti() {
        //Remove confetti from screen
        if (confettiSystem != null) {
            // Any earlier system gets terminate() and is dropped before a new one is built, so only one is
            // referenced at a time.
            confettiSystem.terminate();
            confettiSystem = null;
        }

        // Posted to the current thread's looper, so confettiView.getWidth() is read after pending
        // work such as layout has run.
        new Handler().post(() -> {
            int confettiSize = getResources().getDimensionPixelSize(R.dimen.default_confetti_size);
            int velocitySlow = getResources().getDimensionPixelSize(R.dimen.default_velocity_slow);
            int velocityNormal = getResources().getDimensionPixelOffset(R.dimen.default_velocity_normal);

            // The source is a horizontal line just above the top edge; with a size of 20 px it
            // runs from (0, -20) to (width, -20), so pieces fall into view.
            com.github.jinatonic.confetti.ConfettiSource drawingRegion = new com.github.jinatonic.confetti.ConfettiSource(0, -confettiSize, confettiView.getWidth(), -confettiSize);

            com.github.jinatonic.confetti.ConfettoGenerator factory = createConfettiRenderer(confettiSize);
            ConfettiManager confettiSystem = new ConfettiManager(getContext(), factory, drawingRegion, confettiView);

            confettiSystem.setVelocityX(0f, velocitySlow);
            confettiSystem.setVelocityY(velocityNormal, velocitySlow);
            confettiSystem.setInitialRotation(0, 180);
            confettiSystem.setRotationalAcceleration(0f, 360f);
            confettiSystem.setTargetRotationalVelocity(360f);
            // With no initial burst and an endless emission duration, confetti appears at 15
            // pieces per second until terminate is called.
            confettiSystem.setNumInitialCount(0);
            confettiSystem.setEmissionDuration(Long.MAX_VALUE);
            confettiSystem.setEmissionRate(15f);

            confettiSystem.animate();

            // The local shadows the field; the field is assigned only after the emitter is
            // configured and started.
            this.confettiSystem = confettiSystem;
        });
    }

    @Override
    public void usePrizeTotalStyle() {
        pointsTotalText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.prize_total_font_size));
        pointsTotalText.setTypeface(pointsTotalText.getTypeface(), Typeface.NORMAL);
    }

    @Override
    public void usePointsTotalStyle() {
        pointsTotalText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.points_total_font_size));
        pointsTotalText.setTypeface(pointsTotalText.getTypeface(), Typeface.BOLD);
    }


    @Override
    public void revealCards() {
        // With a delay of d ms, the card reveals at d and the carousel at 2d, both on the main
        // thread.
        long delay = getResources().getInteger(android.R.integer.config_mediumAnimTime);

        // onErrorReturn turns a failure into 0, so the reveal still runs; keeping both
        // subscriptions lets onPause cancel reveals that are still pending.
        Subscription disposable1 = Single.just(0)
                .delay(delay, TimeUnit.MILLISECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .onErrorReturn(throwable -> 0)
                .doOnSuccess(ignored -> revealCard())
                .subscribe();

        Subscription disposable2 = Single.just(0)
                .delay(2 * delay, TimeUnit.MILLISECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .onErrorReturn(throwable -> 0)
                .doOnSuccess(ignored -> revealCarousel())
                .subscribe();

        subscriptions.add(disposable1);
        subscriptions.add(disposable2);
    }

    @Override
    public void animateBanner() {
        // banner_in is loaded here, and its end hands control to the presenter to show the reward
        // cards, so the cards wait for the banner.
        Animation slideOut = AnimationUtils.loadAnimation(getContext(), R.anim.banner_in);
        slideOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                getPresenter().showRewardCards();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        prizeBannerView.startAnimation(slideOut);
    }

    @Override
    public void stopFlashing() {
        if (colorAnimator != null) {
            // Listeners are removed before end() so the end callback posts no restart of the loop.
            colorAnimator.removeAllListeners();
            colorAnimator.end();
            colorAnimator = null;
        }
    }

    @Override
    public void showButtons() {
        setButtonsVisible(true);
    }

    @Override
    public void scrollUpAndHideButtons() {
        // The scroll waits for the next frame while the buttons hide at once.
        backgroundView.post(() -> backgroundView.fullScroll(View.FOCUS_UP));
        setButtonsVisible(false);
    }


    @Override
    protected void initViews() {
        super.initViews();
        UiUtils.setStatusBarColor(getActivity(), getColor(R.color.colorPrimary));
        setupCarousel();
        loadNativeAds();
        cardView.setClipToOutline(false);
    }

    void revealCarousel() {
        carouselRecycler.setVisibility(View.VISIBLE);
        Animation slideIn = AnimationUtils.loadAnimation(getContext(), R.anim.card_in);
        carouselRecycler.startAnimation(slideIn);
    }

    void revealCard() {
        cardAnimationView.setVisibility(View.VISIBLE);
        cardView.setVisibility(View.VISIBLE);
        Animation slideIn = AnimationUtils.loadAnimation(getContext(), R.anim.card_in);
        cardAnimationView.startAnimation(slideIn);

        // The presenter loads the prize card only after the card container is visible and its
        // slide-in has started.
        getPresenter().loadPrizeCard();
    }


    public void loadNativeAds() {
        MoPubStaticNativeAdRenderer staticRenderer = new MoPubStaticNativeAdRenderer(
                new ViewBinder.Builder(R.layout.layout_message_card_nativead)
                        .titleId(R.id.message_card_header)
                        .mainImageId(R.id.message_card_icon)
                        .privacyInformationIconImageId(R.id.native_ad_daa_icon_image)
                        .callToActionId(R.id.message_card_button)
                        .build());


        // Ad load results are delivered to the presenter through the cast listener.
        nativeAd = new MoPubNative(getContext(), "YOUR_MOPUB_AD_UNIT_ID", (MoPubNative.MoPubNativeNetworkListener) getPresenter());
        FacebookAdRenderer fbRenderer = new com.mopub.nativeads.FacebookAdRenderer(
                new FacebookAdRenderer.FacebookViewBinder.Builder(R.layout.layout_message_card_native_ad_fb)
                        .titleId(R.id.message_card_header)
                        .mediaViewId(R.id.message_card_icon)
                        .callToActionId(R.id.message_card_button)
                        .build());
        nativeAd.registerAdRenderer(fbRenderer);

        GooglePlayServicesAdRenderer googleRenderer = new GooglePlayServicesAdRenderer(
                new MediaViewBinder.Builder(R.layout.layout_message_card_native_ad_admob)
                        .mediaLayoutId(R.id.native_ad_media_view)
                        .titleId(R.id.message_card_header)
                        .callToActionId(R.id.message_card_button)
                        .privacyInformationIconImageId(R.id.native_ad_daa_icon_image)
                        .build());

        nativeAd.registerAdRenderer(googleRenderer);
        nativeAd.registerAdRenderer(staticRenderer);
        // The request is made only after all three renderers are registered.
        nativeAd.makeRequest();
    }

    @Override
    public void scrollCarouselTo(int index) {
        carouselRecycler.smoothScrollToPosition(index);
        // Each scroll schedules the next one, so the carousel keeps advancing until a touch calls
        // cancelScheduledCard.
        getPresenter().scheduleNextCard();
    }

    @Override
    public void animatePoints(int points) {
        //Totalise score/points animation
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, points);
        valueAnimator.setDuration(getResources().getInteger(android.R.integer.config_longAnimTime));
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(animation -> showPointsTotal((Integer) animation.getAnimatedValue()));
        valueAnimator.start();
    }

    @Override
    public void navigateNext() {
        if (listener != null)
            listener.onNavigateNext();
    }

    Bitmap captureScreenshot() throws NullPointerException {
        // Thrown on purpose: Single.fromCallable in shareWin turns it into an error that reaches
        // onShareError.
        if (getActivity() == null) {
            throw new NullPointerException();
        }

        View view = getActivity().getWindow().getDecorView().getRootView();
        view.setDrawingCacheEnabled(true);
        // createBitmap copies the cached image, so disabling the cache afterwards leaves the
        // returned bitmap intact.
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }


    @Override
    public void openEmailClient() {
        AppNavigator.getInstance().openEmailClient();
    }


    @Override
    public void setPointsTextVisible(boolean visible) {
        pointsText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void navigateBack() {
        if (listener != null)
            listener.onNavigateBack();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host activity must implement NavigationCallback; any other host makes attaching
        // throw.
        if (context instanceof NavigationCallback) {
            listener = (NavigationCallback) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement " + NavigationCallback.class.getSimpleName());
        }
    }


    public void onButtonPressed() {
        getPresenter().onCardDismissed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Nulling the listener turns navigateHome, navigateNext and navigateBack into no-ops after
        // detach.
        listener = null;
    }

    public void onMiddleCardClicked() {
        getPresenter().onPromptShown();
    }

    @Override
    public void onPause() {
        super.onPause();

        if (confettiSystem != null) {
            confettiSystem.terminate();
        }

        if (subscriptions != null) {
            // Clearing cancels reveal delays from revealCards that have not fired yet, so they
            // don't touch views while paused.
            subscriptions.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The touch listener is attached again on every resume, and the presenter hears
        // onShareCompleted each time, including on return from a share target.
        attachCarouselTouchListener();
        getPresenter().onShareCompleted();
    }

    public void onShareYourWinClicked() {
        getPresenter().loadRewardItem();
    }

    @Override
    public void hideNativeAd() {
        carouselAdapter.hideNativeAd();
    }

    com.github.jinatonic.confetti.ConfettoGenerator createConfettiRenderer(int confettiSize) {
        List<Bitmap> confetti = new ArrayList<>();
        confetti.add(createConfettiBitmap(confettiSize, confettiStar1));
        confetti.add(createConfettiBitmap(confettiSize, confettiStar2));
        // Six bitmaps cover the two stars at three sizes; a size of 25 gives 25, 50 and 12 px,
        // because integer division truncates.
        confetti.add(createConfettiBitmap(confettiSize * 2, confettiStar1));
        confetti.add(createConfettiBitmap(confettiSize * 2, confettiStar2));
        confetti.add(createConfettiBitmap(confettiSize / 2, confettiStar1));
        confetti.add(createConfettiBitmap(confettiSize / 2, confettiStar2));

        final int types = confetti.size();
        // Each new confetto picks one of the shared bitmaps uniformly at random; the bitmaps are
        // built once per call.
        return random -> new com.github.jinatonic.confetti.confetto.BitmapConfetto(confetti.get(random.nextInt(types)));
    }

    @Override
    public void setYouWonText(int textResId) {
        // setText(int) reads textResId as a string resource id. A value that is not one throws
        // Resources.NotFoundException.
        youWonText.setText(textResId);
    }

    @Override
    public int getCardCount() {
        return carouselAdapter.getItemCount();
    }

    @Override
    public void showSections(List<PromoInfo> sections) {
        carouselAdapter.setCards(sections);
    }

    @Override
    public void showNativeAd(NativeAd ad) {
        carouselAdapter.setNativeAd(ad);
    }

    @Override
    public void showPointsTotal(int points) {
        pointsTotalText.setText(UiUtils.formatPoints(points));
    }

    @Override
    public void showVerificationId(long verificationId) {
        // Zero means no id: the text is hidden and verificationText keeps its old value.
        if (verificationId == 0L) {
            verificationIdText.setVisibility(View.GONE);
            return;
        }
        verificationText = getString(R.string.subject_to_verification_id, verificationId);
        verificationIdText.setText(verificationText);
        verificationIdText.setVisibility(View.VISIBLE);
    }

    @Override
    public void shareWin(BonusAdapterItem item) {
        shareRequest = item;

        if (screenshotFile == null) {
            // Capture runs on the main thread because it reads the window's views, saving runs on
            // io, and sharing returns to the main thread; onPromptDismissed runs after success or
            // error.
            Single.fromCallable(this::captureScreenshot)
                    .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .observeOn(rx.schedulers.Schedulers.io())
                    .map((Func1<Bitmap, File>) this::saveScreenshot)
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .doAfterTerminate(() -> getPresenter().onPromptDismissed())
                    .subscribe(this::shareFile, this::onShareError);
        } else {
            shareFile(screenshotFile);
        }
    }

    public void shareFile(File file) {
        // The texts arrive through a callback, so the activity is checked again because the
        // fragment may have detached by then.
        EventManager.getInstance().loadShareTexts(shareRequest, true, (genericText, facebookText, twitterText) -> {
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }

            Uri contentUri = null;

            if (file != null) {
                screenshotFile = file;
                // The authority must match a FileProvider the app declares, or getUriForFile
                // throws IllegalArgumentException.
                contentUri = FileProvider.getUriForFile(activity, "com.sears.winit.screen_shot", file);
            }

            launchShareChooser(activity, contentUri, genericText, facebookText, twitterText);

            if (contentUri != null) {
                // Notify the media scanner
                Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                scanFileIntent.setData(contentUri);
                activity.sendBroadcast(scanFileIntent);
            }
        });
    }

    void onShareError(Throwable throwable) {
        showMessageRes(R.string.error);
        getPresenter().onShareCompleted();
    }

    File saveScreenshot(Bitmap image) {
        // The fixed name makes each save overwrite the same cache file.
        File cachePath = new File(getContext().getCacheDir(), "winit_winnings.jpg");

        try (FileOutputStream stream = new FileOutputStream(cachePath)) {
            image.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            stream.flush();
            return cachePath;
        } catch (IOException e) {
            // A null file flows on to shareFile, which then shares text only with no image.
            return null;
        }
    }


    /**
     * Builds one explicit intent for each activity that accepts the generic share, and offers them
     * all in a single chooser.
     */
    private void launchShareChooser(Activity activity, Uri contentUri, String genericText, String facebookText, String twitterText) {
        Intent resolveDialogIntent = createShareIntent(contentUri, genericText);
        // Resolve for the currently available intents
        List<ResolveInfo> resInfo = activity.getPackageManager()
                .queryIntentActivities(resolveDialogIntent, 0);

        List<Intent> targetedShareIntents = new ArrayList<>();
        Intent targetedShareIntent = null;
        // Iterate for each intent to have explicit intent packages to the returned result
        boolean twitterSet = false;
        boolean facebookSet = false;
        for (ResolveInfo info : resInfo) {
            String packageName = info.activityInfo.packageName;

            // Matching is by substring of the package name, and only the first activity found for
            // each of these two kinds is used. The second kind gets the app's own
            // FacebookShareActivity with text only, in place of its resolved component.
            if (packageName.contains("twitter")) {
                if (twitterSet) {
                    continue;
                }
                twitterSet = true;
                targetedShareIntent = createTwitterShareIntent(contentUri, twitterText);
                targetedShareIntent.setComponent(new ComponentName(packageName, info.activityInfo.name));
            } else if (packageName.contains("facebook")) {
                if (facebookSet) {
                    continue;
                }
                facebookSet = true;
                targetedShareIntent = createFacebookShareIntent(facebookText);
            } else {
                targetedShareIntent = createShareIntent(contentUri, genericText);
                targetedShareIntent.setComponent(new ComponentName(packageName, info.activityInfo.name));
            }
            targetedShareIntents.add(targetedShareIntent);
        }

        if (targetedShareIntents.size() > 0) {
            // The first intent becomes the chooser's main target and the rest go in
            // EXTRA_INITIAL_INTENTS; three matches give one main and two extras.
            Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), getString(R.string.send_to));

            chooserIntent.putExtra(
                    Intent.EXTRA_INITIAL_INTENTS,
                    targetedShareIntents.toArray(new Parcelable[]{}));

            navigator.launchIntent(chooserIntent);
        }
        //// else statement prevents app from crashing if no sharing Apps present on device
        else {
            // With no resolved activities, the chooser is shown over the generic intent itself.
            Intent chooserIntent = Intent.createChooser(resolveDialogIntent, getString(R.string.send_to));
            navigator.launchIntent(chooserIntent);
        }


    }


    private Intent createShareIntent(Uri contentUri, String text) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // The caller's text is wrapped in the generic_share format string.
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.generic_share, text));

        // A screenshot is attached as a JPEG stream when one exists; otherwise the share is plain
        // text.
        if (contentUri != null) {
            intent.setType("image/jpeg");
            intent.putExtra(Intent.EXTRA_STREAM, contentUri);
        } else {
            intent.setType("text/plain");
        }
        return intent;
    }

    private Intent createTwitterShareIntent(Uri contentUri, String text) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.twitter_app_share_text, text));

        if (contentUri != null) {
            intent.setType("image/jpeg");
            intent.putExtra(Intent.EXTRA_STREAM, contentUri);
        } else {
            intent.setType("text/plain");
        }
        return intent;
    }

    private Bitmap createConfettiBitmap(int confettiSize, int res) {
        final Drawable confetti = androidx.core.content.ContextCompat.getDrawable(getContext(), res);
        // Each bitmap is a square of confettiSize pixels per side, and the drawable is stretched
        // to fill it.
        final Bitmap bitmap = Bitmap.createBitmap(confettiSize, confettiSize, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        confetti.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        confetti.draw(canvas);
        return bitmap;
    }

    void flashTextColor(TextView textView) {
        // Stopping first keeps at most one flash loop running.
        stopFlashing();

        final int colorFrom = getResources().getColor(R.color.winit_white);
        final int colorTo = getResources().getColor(R.color.winit_transparent);
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);

        animator.setDuration(getResources().getInteger(android.R.integer.config_longAnimTime));
        animator.addUpdateListener(animation -> textView.setTextColor((int) animation.getAnimatedValue()));
        // Five repeats in REVERSE mode give six passes: white to transparent and back three times,
        // ending at white before the 1.5 s pause.
        animator.setRepeatCount(5);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addListener(new AnimatorListenerAdapter() {
            // The restart is skipped unless this animator is still the current one, so a loop that
            // was stopped or replaced stays stopped.
            private void restart() {
                // A loop stopped or replaced during the pause is not started again.
                new Handler().postDelayed(() -> {
                    if (colorAnimator == animator) animator.start();
                }, 1500);
            }

            // Both overloads are overridden because newer platforms call the two-argument form,
            // whose default forwards to the one-argument form; overriding both makes restart run
            // once per end either way.
            @Override
            public void onAnimationEnd(Animator animator, boolean isReverse) {
                restart();
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                restart();
            }
        });
        animator.start();
        // The field is set after start(), and the restart check compares against it.
        colorAnimator = animator;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_reveal_won;
    }

    public void setButtonsVisible(boolean visible) {
        // GONE removes both buttons from layout rather than just hiding them.
        int visibility = visible ? View.VISIBLE : View.GONE;
        doneButton.setVisibility(visibility);
        shareYourWinButton.setVisibility(visibility);
    }

}
