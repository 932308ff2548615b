/*
 * Runs one spin of the wheel screen. It reads the product name, the outcome and the bonus flag
 * from its arguments and updates spin counters kept in AppSettings. It then picks a file-based or
 * a URL-based animation loader, depending on whether the downloaded assets for the matching config
 * are complete. Three Lottie views play in a chain: a start clip, a looping spin, then an end clip
 * whose finish asks the host listener to show the result. Stop disables the controls and requests
 * the end clip, and setEndAnimation turns looping off so the spin finishes its current cycle; Skip
 * jumps straight to the result. Colors and texts come from the stored config when assets are
 * ready, and from resource defaults otherwise.
 */
package com.gardania.sears.shopyourway.ui.fragments.spin;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Setter;
import butterknife.ViewCollections;

import com.airbnb.lottie.LottieAnimationView;
import com.sears.winit.R;
import com.gardania.sears.shopyourway.WinItApplication;
import com.gardania.sears.shopyourway.model.SpinWheelConfig;
import com.gardania.sears.shopyourway.ui.fragments.BaseFragment;
import com.gardania.sears.shopyourway.ui.presenters.TextPresenter;
import com.gardania.sears.shopyourway.util.AppSettings;
import com.gardania.sears.shopyourway.util.UiUtils;
import com.gardania.sears.shopyourway.analytics.AnalyticsEvents;
import com.gardania.sears.shopyourway.spin.AssetSpinAnimationSource;
import com.gardania.sears.shopyourway.spin.SpinAnimationManager;
import com.gardania.sears.shopyourway.storage.SpinRepository;

import java.util.List;

public class SpinnerFragment extends BaseFragment<TextPresenter> implements SpinWheelView {

    /**
     * Used with ViewCollections.set to color each footer view; the index argument is ignored, and
     * every view must be a TextView or the cast fails.
     */
    static final Setter<View, Integer> footerColorSetter = (v, value, index) -> ((TextView) v).setTextColor(value);

    LottieAnimationView startAnimationImageView;
    LottieAnimationView spinnerAnimationImageView;
    LottieAnimationView endAnimationImageView;
    Button stopButton;
    TextView productNameView;
    TextView spinInfoTextView;
    TextView skipTextView;
    List<TextView> footerViews;
    View leftFooterSeparator;
    View rightFooterSeparator;
    private SpinFragmentInteractionListener listener;

    /**
     * Outcome read from the arguments and returned by getWinValue; it stays null when no arguments
     * were set.
     */
    private WinValue winValue;
    /**
     * Set by initSpinController. The apply methods read it without a null check, and they only run
     * when spinHelper exists, which requires a non-null config.
     */
    private SpinWheelConfig spinConfig;

    private boolean isBonusSpin;
    /**
     * Null when no config was found; its download state decides both the loader and the color
     * source.
     */
    private SpinAnimationManager spinHelper;
    /**
     * Assigned on every path of initSpinController, which onCreateView runs, so onDestroyView and
     * onStopClicked rely on it being set.
     */
    private SpinAnimationLoader spinController;


    /**
     * Counts non-bonus spins in the ad keyword counter and stops once the counter passes 50: a
     * stored 50 becomes 51, while 51 or more is left as is, so the stored value never exceeds 51.
     */
    private void incrementSpinCount() {
        // don't count bonus spins
        if (isBonusSpin) {
            return;
        }
        int adKeywordSpinCount = AppSettings.getAdKeywordSpinCount();
        if (adKeywordSpinCount > 50) {
            return;
        }

        AppSettings.setAdKeywordSpinCount(adKeywordSpinCount + 1);
    }

    /**
     * The stored spin count is capped at 20. A stored 19 becomes 20, while a stored 20 stays
     * unchanged and sends no milestone again. Milestones are checked on the value after the
     * increment.
     */
    private void trackSpinCount() {
        // Unlike incrementSpinCount, this also counts bonus spins.
        int numOfSpins = AppSettings.getNumOfSpins();
        if (numOfSpins < 20) {
            AppSettings.setNumOfSpins(++numOfSpins);

            if (isMilestoneCount(numOfSpins)) {
                AnalyticsEvents.trackUserSpin(numOfSpins);
            }
        }
    }


    /**
     * Adds one to the winner notification spin count when the stored day count reaches a
     * threshold. Example: 4 days with a remote value of 0 gives the default threshold of 5, so
     * nothing changes; 6 days increments the count.
     */
    private void updateWinnerNotifyCount() {
        int daysSinceWinnerNotification = AppSettings.getDaysSinceWinnerNotification();

        final long daysSinceWinnerNotificationThreshold;

        Context context = getContext();
        long remoteConfigValue;
        // The assignment inside the condition only runs when a context exists, and a zero or
        // negative remote value falls back to 5.
        if (context != null && (remoteConfigValue = ((WinItApplication) context.getApplicationContext()).getRemoteConfig().getLong("winner_notification_number_days")) > 0) {
            daysSinceWinnerNotificationThreshold = remoteConfigValue;
        } else {
            daysSinceWinnerNotificationThreshold = 5L;
        }

        int winnerNotificationSpinCount = AppSettings.getWinnerNotificationSpinCount();
        // The count has no upper bound; every qualifying spin adds one.
        if (daysSinceWinnerNotification >= daysSinceWinnerNotificationThreshold) {
            AppSettings.setWinnerNotificationSpinCount(winnerNotificationSpinCount + 1);
        }
    }

    /**
     * ColorStateList uses the first state set that matches, so the pressed entry must come before
     * the empty set, which matches any state.
     */
    private void setStopButtonTextColor(int defaultColor, int pressedColor) {
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed}, // pressed
                new int[]{} // default
        };

        int[] colors = new int[]{
                pressedColor,
                defaultColor
        };

        ColorStateList colorStateList = new ColorStateList(states, colors);
        stopButton.setTextColor(colorStateList);
    }

    private void applyFooterColor() {
        // Each apply method uses the config's color string when it is non-empty and a resource
        // color otherwise; Color.parseColor throws IllegalArgumentException for a string it cannot
        // parse.
        setFooterColor(TextUtils.isEmpty(spinConfig.getFooterInfoTextColor())
                ? getColor(R.color.spinner_screen_accent_color)
                : Color.parseColor(spinConfig.getFooterInfoTextColor()));
    }

    private void applyProductNameColor() {
        setProductNameColor(TextUtils.isEmpty(spinConfig.getGameTitleColor())
                ? getColor(R.color.spinner_screen_accent_color)
                : Color.parseColor(spinConfig.getGameTitleColor()));
    }

    private void applySkipTextColor() {
        setSkipTextColor(TextUtils.isEmpty(spinConfig.getSkipButtonTextColor())
                ? getColor(R.color.spinner_screen_accent_color)
                : Color.parseColor(spinConfig.getSkipButtonTextColor()));
    }

    private void applySpinInfoText() {
        int spinInfoTextColor = TextUtils.isEmpty(spinConfig.getSpinInfoColor())
                ? getColor(R.color.spinner_screen_accent_color)
                : Color.parseColor(spinConfig.getSpinInfoColor());

        // A configured info text is parsed as HTML, so its tags render as formatting; an empty one
        // falls back to the same default message that applyDefaultColors uses.
        Spanned text = TextUtils.isEmpty(spinConfig.getSpinInfoText())
                ? UiUtils.fromHtml("Click the <b>\"Stop\"</b> button to find out<br/>if you're a potential winner!")
                : UiUtils.fromHtml(spinConfig.getSpinInfoText());

        setSpinInfoText(text, spinInfoTextColor);
    }

    private void applyStopButtonBackground() {
        // Arguments go in the order normal fill, pressed fill, border, inactive fill, matching
        // setStopButtonBackground; pressed defaults to its own resource, the others to the accent
        // or disabled color.
        setStopButtonBackground(
                TextUtils.isEmpty(spinConfig.getStopButtonNormalFillColor())
                        ? getColor(R.color.spinner_screen_accent_color)
                        : Color.parseColor(spinConfig.getStopButtonNormalFillColor()),
                TextUtils.isEmpty(spinConfig.getStopButtonPressedFillColor())
                        ? getColor(R.color.spin_stop_pressed_color)
                        : Color.parseColor(spinConfig.getStopButtonPressedFillColor()),
                TextUtils.isEmpty(spinConfig.getStopButtonBorderColor())
                        ? getColor(R.color.spinner_screen_accent_color)
                        : Color.parseColor(spinConfig.getStopButtonBorderColor()),
                TextUtils.isEmpty(spinConfig.getStopButtonInactiveFillColor())
                        ? getColor(R.color.spinner_screen_stop_button_disabled_color)
                        : Color.parseColor(spinConfig.getStopButtonInactiveFillColor()));
    }

    private void applyStopButtonTextColors() {
        // The pressed text color is the normal fill color, so while pressed the label takes on the
        // color the button has when it is not pressed.
        setStopButtonTextColor(
                TextUtils.isEmpty(spinConfig.getStopButtonTextColor())
                        ? getColor(R.color.winit_white)
                        : Color.parseColor(spinConfig.getStopButtonTextColor()),
                TextUtils.isEmpty(spinConfig.getStopButtonNormalFillColor())
                        ? getColor(R.color.spinner_screen_accent_color)
                        : Color.parseColor(spinConfig.getStopButtonNormalFillColor()));
    }

    private void notifyListenerReset() {
        if (listener != null) {
            listener.onResetRequested();
        }
    }


    /**
     * Fallback styling when no completed download exists. It first asks the host to reset, then
     * applies resource colors with white stop text in both states and the default info message;
     * the product name color and the background are left unchanged here.
     */
    private void applyDefaultColors() {
        notifyListenerReset();
        setStopButtonBackground(
                getColor(R.color.spinner_screen_accent_color),
                getColor(R.color.spin_stop_pressed_color),
                getColor(R.color.spinner_screen_accent_color),
                getColor(R.color.spinner_screen_stop_button_disabled_color));

        setStopButtonTextColor(getColor(R.color.winit_white), getColor(R.color.winit_white));

        setSpinInfoText(
                UiUtils.fromHtml("Click the <b>\"Stop\"</b> button to find out<br/>if you're a potential winner!"),
                getColor(R.color.spinner_screen_accent_color));
        setSkipTextColor(getColor(R.color.spinner_screen_accent_color));
        setFooterColor(getColor(R.color.spinner_screen_accent_color));
    }

    /**
     * Styling from the stored config, used only when its assets have finished downloading. The
     * screen background and the status bar color are passed to the host only when they are set,
     * and the status bar string goes through Color.parseColor like the others.
     */
    private void applyConfigColors() {
        if (spinConfig.getScreenBackground() != null) {
            forwardBackgroundImage(spinConfig.getScreenBackground());
        }
        applyStopButtonBackground();
        applyStopButtonTextColors();
        applyProductNameColor();
        applySpinInfoText();

        applySkipTextColor();
        applyFooterColor();

        if (spinConfig.getStatusBarFill() != null) {
            listener.onColorChanged(Color.parseColor(spinConfig.getStatusBarFill()));
        }


    }

    /**
     * Bonus spins read the spin state record from realm and other spins read the spin wheel
     * record. The type string and the config's last update value select the SpinAnimationManager
     * instance. A completed download loads the animations from files, and any other case gives
     * UrlSpinAnimationLoader an AssetSpinAnimationSource.
     */
    private void initSpinController() {
        if (isBonusSpin) {
            this.spinConfig = SpinRepository.findSpinState(realm);
        } else {
            this.spinConfig = SpinRepository.findSpinWheel(realm);
        }
        if (spinConfig != null) {
            final String type = isBonusSpin ? "Bonus" : "Product";
            spinHelper = SpinAnimationManager.getInstance(getActivity(), type, spinConfig.getLastUpdated());
        }

        // onViewCreated repeats this same check, so the color source matches the loader chosen
        // here.
        if (spinHelper != null && spinHelper.isDownloadComplete()) {
            spinController = new FileSpinAnimationLoader(this, spinHelper);
        } else {
            spinController = new UrlSpinAnimationLoader(this, new AssetSpinAnimationSource());
        }
    }

    /**
     * Chains the three animation views: when the start clip ends, the spinner shows and plays;
     * when the spinner ends, the end clip plays; when the end clip ends, the result is requested.
     * The spinner loops, so its end only fires after setEndAnimation turns looping off.
     */
    private void setupAnimationListeners() {
        spinnerAnimationImageView.loop(true);

        startAnimationImageView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                spinnerAnimationImageView.setVisibility(View.VISIBLE);
                spinnerAnimationImageView.playAnimation();
                startAnimationImageView.setVisibility(View.GONE);
                startAnimationImageView.cancelAnimation();
            }

        });

        spinnerAnimationImageView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                endAnimationImageView.setVisibility(View.VISIBLE);
                endAnimationImageView.playAnimation();
                spinnerAnimationImageView.setVisibility(View.GONE);
                spinnerAnimationImageView.cancelAnimation();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                // Stop is enabled once the loop starts running; onStopClicked disables it again.
                stopButton.setEnabled(true);
            }
        });

        endAnimationImageView.addAnimatorListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                notifySpinFinished();
            }
        });
    }

    /**
     * Fades in and slides up the info text, then the stop button and skip text together, each
     * group over 330 ms with deceleration. Visibility is set in each set's onAnimationStart, so
     * the button and skip text keep their layout visibility until the info text step ends.
     * Translation runs from 12 px below to rest.
     */
    private void startEntranceAnimations() {
        // 1. Info text: fade in + slide up
        ObjectAnimator infoAlpha = ObjectAnimator.ofFloat(spinInfoTextView, View.ALPHA, 0f, 1f);
        ObjectAnimator infoSlide = ObjectAnimator.ofFloat(spinInfoTextView, View.TRANSLATION_Y, 12f, 0f);
        AnimatorSet infoSet = new AnimatorSet();
        infoSet.setDuration(330L);
        infoSet.setInterpolator(new DecelerateInterpolator());
        infoSet.playTogether(infoAlpha, infoSlide);
        infoSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                spinInfoTextView.setVisibility(View.VISIBLE);
            }
        });

        // 2. Button: fade in + slide up
        ObjectAnimator btnAlpha = ObjectAnimator.ofFloat(stopButton, View.ALPHA, 0f, 1f);
        ObjectAnimator btnSlide = ObjectAnimator.ofFloat(stopButton, View.TRANSLATION_Y, 12f, 0f);
        // 3. Skip text: fade in + slide up (together with the button)
        ObjectAnimator skipAlpha = ObjectAnimator.ofFloat(skipTextView, View.ALPHA, 0f, 1f);
        ObjectAnimator skipSlide = ObjectAnimator.ofFloat(skipTextView, View.TRANSLATION_Y, 12f, 0f);
        AnimatorSet btnAndSkipSet = new AnimatorSet();
        btnAndSkipSet.setDuration(330L);
        btnAndSkipSet.setInterpolator(new DecelerateInterpolator());
        btnAndSkipSet.playTogether(btnAlpha, btnSlide, skipAlpha, skipSlide);
        btnAndSkipSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                stopButton.setVisibility(View.VISIBLE);
                skipTextView.setVisibility(View.VISIBLE);
            }
        });

        // Total timeline: info (330ms) -> btn+skip (330ms)
        AnimatorSet entranceSet = new AnimatorSet();
        entranceSet.playSequentially(infoSet, btnAndSkipSet);
        entranceSet.start();
    }

    private void setProductNameColor(int colorInt) {
        productNameView.setTextColor(colorInt);
    }

    private void setFooterColor(int colorInt) {
        // ViewCollections.set applies footerColorSetter with the same color to each footer text;
        // the two separators are plain views and are colored through their background.
        ViewCollections.set(footerViews, footerColorSetter, colorInt);
        ViewCollections.run(footerViews);
        leftFooterSeparator.setBackgroundColor(colorInt);
        rightFooterSeparator.setBackgroundColor(colorInt);
    }

    private void setSkipTextColor(int colorInt) {
        skipTextView.setTextColor(colorInt);
    }

    public SpinnerFragment() {
    }

    /**
     * Does nothing when the listener is null, as it is after onDetach; notifySpinFinished and
     * notifyListenerReset follow the same rule.
     */
    private void forwardBackgroundImage(String imageUrl) {
        if (listener != null) {
            listener.onBackgroundImageChanged(imageUrl);
        }
    }

    public void notifySpinFinished() {
        if (listener != null) {
            listener.showSpinResult();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_spinner;
    }

    /**
     * Attached to the official rules footer text by the view binding.
     */
    public void officialRulesOnClick() {
        listener.openOfficialRules();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement SpinFragmentInteractionListener; any other context fails
        // with a RuntimeException at attach time.
        if (context instanceof SpinFragmentInteractionListener) {
            listener = (SpinFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnSpinFragmentInteractionListener");
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the product name never reaches the presenter, winValue stays null and
        // the spin counts as non-bonus.
        if (getArguments() != null) {
            final String productName = getArguments().getString("com.gardania.sears.PROD_NAME");
            getPresenter().setText(productName);

            winValue = getArguments().getParcelable("com.gardania.sears.WIN_VALUE");
            isBonusSpin = getArguments().getBoolean("com.gardania.sears.IS_BONUS_SPIN");
        }
        // The counters are updated in onCreate, so each creation of the fragment counts as a spin
        // whether Stop or Skip is pressed later.
        updateWinnerNotifyCount();
        trackSpinCount();

        incrementSpinCount();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The listeners are attached to the animation view fields, so this runs after
        // super.onCreateView; initSpinController must run before onViewCreated uses
        // spinController.
        setupAnimationListeners();
        initSpinController();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The loader is created in onCreateView, so a new one is made each time the view is
        // recreated.
        spinController.detach();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Skip goes straight to the result without playing the end clip.
     */
    public void onSkipClicked() {
        AnalyticsEvents.trackSpinSkip();
        notifySpinFinished();
    }

    public void onStopClicked() {
        AnalyticsEvents.trackSpinStop();

        // Both controls are disabled before the end clip is requested, so neither Stop nor Skip
        // can fire again while it loads and plays.
        stopButton.setEnabled(false);
        skipTextView.setEnabled(false);
        spinController.loadEndAnimation();
    }

    /**
     * Implemented by the host context, as checked in onAttach; it receives navigation requests,
     * reset requests, and the background and status bar choices.
     */
    public interface SpinFragmentInteractionListener {
        void showSpinResult();

        void openOfficialRules();

        void openPrivacyPolicy();

        void onResetRequested();

        void onBackgroundImageChanged(String imageUrl);

        void onColorChanged(int colorInt);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading of the animations starts before the colors are applied; the colors do not depend
        // on it.
        spinController.loadStartAnimation();

        if (spinHelper != null && spinHelper.isDownloadComplete()) {
            applyConfigColors();
        } else {
            applyDefaultColors();
        }
    }

    public void privacyOnClick() {
        listener.openPrivacyPolicy();
    }


    @Override
    public WinValue getWinValue() {
        return winValue;
    }



    @Override
    public void hideProductName() {
        productNameView.setVisibility(View.GONE);
    }


    @Override
    public void showProductName(String productName) {
        productNameView.setVisibility(View.VISIBLE);
        productNameView.setText(productName);
    }


    @Override
    protected TextPresenter createPresenter() {
        return new TextPresenter();
    }

    /**
     * These argument keys must match the ones read in onCreate; winValue is stored as a
     * Parcelable.
     */
    public static SpinnerFragment newInstance(String productName, WinValue winValue, boolean isBonusSpin) {
        SpinnerFragment fragment = new SpinnerFragment();
        Bundle args = new Bundle();
        args.putString("com.gardania.sears.PROD_NAME", productName);
        args.putParcelable("com.gardania.sears.WIN_VALUE", winValue);
        args.putBoolean("com.gardania.sears.IS_BONUS_SPIN", isBonusSpin);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * StateListDrawable uses the first matching entry: pressed, then not enabled (the negative
     * attribute means that state is absent), then the empty set, which matches anything and must
     * therefore come last. Only the pressed drawable has a 3 px border.
     */
    private void setStopButtonBackground(int normalFillColorInt, int pressedFillColorInt, int borderColorInt, int inactiveFillColorInt) {
        ColorDrawable normalDrawable = new ColorDrawable(normalFillColorInt);

        GradientDrawable pressedDrawable = new GradientDrawable();
        pressedDrawable.setShape(GradientDrawable.RECTANGLE);
        pressedDrawable.setStroke(3, borderColorInt);
        pressedDrawable.setColor(pressedFillColorInt);

        int[] disabledState = new int[]{-android.R.attr.state_enabled};
        ColorDrawable disabledDrawable = new ColorDrawable(inactiveFillColorInt);

        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        drawable.addState(disabledState, disabledDrawable);
        drawable.addState(new int[0], normalDrawable);

        stopButton.setBackground(drawable);
    }

    private void setSpinInfoText(Spanned infoString, int textColorInt) {
        spinInfoTextView.setText(infoString);
        spinInfoTextView.setTextColor(textColorInt);
    }

    @Override
    public void showStartAndSpinAnimations(com.airbnb.lottie.LottieComposition startComposition, com.airbnb.lottie.LottieComposition spinComposition) {
        // Only the start clip plays now; the spin clip starts from the start view's end listener
        // set up in setupAnimationListeners.
        startAnimationImageView.setComposition(startComposition);
        spinnerAnimationImageView.setComposition(spinComposition);
        startAnimationImageView.playAnimation();
        startEntranceAnimations();
    }

    @Override
    public void setEndAnimation(com.airbnb.lottie.LottieComposition endComposition) {
        endAnimationImageView.setComposition(endComposition);

        // This listener turns looping off at the next repeat, so the current spin cycle completes,
        // onAnimationEnd fires and the end clip plays. Each call adds another listener.
        spinnerAnimationImageView.addAnimatorListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationRepeat(Animator animation) {
                spinnerAnimationImageView.loop(false);
            }

        });

    }

    /**
     * Milestone values reported by trackSpinCount; because the stored count only rises there and
     * stops at 20, every milestone lies within that range.
     */
    private boolean isMilestoneCount(int numOfSpins) {
        switch (numOfSpins) {
            case 1:
            case 3:
            case 5:
            case 10:
            case 15:
            case 20:
                return true;
            default:
                return false;
        }
    }
}
