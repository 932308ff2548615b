/*
 * Plays the bonus gift-box Lottie animation, then fades in the product name, the reveal and skip
 * controls and the footer links, with an AnimationPresenter deciding each step. The presenter is
 * built from the BONUS_GAME argument and registered as the Lottie view's animator listener, so
 * animation events reach it, and it answers by calling the ShopView methods here. User taps go to
 * the presenter. Results such as showing the spin outcome or opening the rules and privacy pages
 * are passed on to the host activity, which must implement SpinListener.
 */
package com.gardania.sears.shopyourway.ui.fragments.spin;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Action;
import butterknife.ViewCollections;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.sears.winit.R;
import com.gardania.sears.shopyourway.ui.fragments.BaseFragment;
import com.gardania.sears.shopyourway.ui.presenters.AnimationPresenter;
import com.gardania.sears.shopyourway.ui.view.ShopView;
import com.gardania.sears.shopyourway.util.UiUtils;

import java.util.List;

public class BonusSpinFragment extends BaseFragment<AnimationPresenter> implements ShopView {

    LottieAnimationView lottieAnimationView;
    Button revealButton;
    TextView productNameView;
    TextView spinInfoTextView;
    TextView skipTextView;
    List<View> footerViews;

    SpinListener listener;


    /**
     * The game name travels in the arguments Bundle, so it survives re-creation of the fragment;
     * createPresenter reads it back.
     */
    public static BonusSpinFragment newInstance(String bonusGame) {
        Bundle args = new Bundle();
        args.putString("BONUS_GAME", bonusGame);
        BonusSpinFragment fragment = new BonusSpinFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void openOfficialRules() {
        listener.openOfficialRules();
    }

    @Override
    public void playLoopAnimation() {
        ViewCollections.run(lottieAnimationView, showViewAction);
        // The presenter receives the loop animation's start, end and repeat events through this
        // listener.
        lottieAnimationView.addAnimatorListener(getPresenter());
        lottieAnimationView.setAnimation("bonus_giftbox_anim_loop.json");
        // Loops until playEndAnimation swaps in the end animation with a repeat count of 0.
        lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
        lottieAnimationView.playAnimation();
    }

    @Override
    public void fadeInInfo() {

        // Fade and slide in the product info first, then the buttons and footer.
        ObjectAnimator productNameZAnimator = ObjectAnimator.ofFloat(productNameView, View.ALPHA, 0.0f, 1.0f);
        // Each view slides up 12 pixels into its resting place while its alpha rises from 0 to 1.
        ObjectAnimator productNameYAnimator = ObjectAnimator.ofFloat(productNameView, View.TRANSLATION_Y, 12f, 0f);
        ObjectAnimator spinInfoZAnimator = ObjectAnimator.ofFloat(spinInfoTextView, View.ALPHA, 0f, 1f);
        ObjectAnimator spinInfoYAnimator = ObjectAnimator.ofFloat(spinInfoTextView, View.TRANSLATION_Y, 12f, 0f);

        AnimatorSet productInfoSet = new AnimatorSet();
        // Each stage takes 330 ms, and the two stages run one after the other, about 660 ms in
        // all.
        productInfoSet.setDuration(330);
        productInfoSet.setInterpolator(new DecelerateInterpolator());
        productInfoSet.playTogether(productNameZAnimator, productNameYAnimator, spinInfoZAnimator, spinInfoYAnimator);
        productInfoSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Visibility is switched on as the stage begins while its animators raise alpha
                // from 0, so the views fade in rather than pop in.
                ViewCollections.run(BonusSpinFragment.this.productNameView, showViewAction);
                ViewCollections.run(BonusSpinFragment.this.spinInfoTextView, showViewAction);
            }
        });




        ObjectAnimator buttonZAnimator = ObjectAnimator.ofFloat(revealButton, View.ALPHA, 0f, 1f);
        ObjectAnimator buttonYAnimator = ObjectAnimator.ofFloat(revealButton, View.TRANSLATION_Y, 12f, 0f);
        ObjectAnimator skipZAnimator = ObjectAnimator.ofFloat(skipTextView, View.ALPHA, 0f, 1f);
        ObjectAnimator skipYAnimator = ObjectAnimator.ofFloat(skipTextView, View.TRANSLATION_Y, 12f, 0f);

        AnimatorSet buttonInfoSet = new AnimatorSet();
        buttonInfoSet.setDuration(330);
        buttonInfoSet.setInterpolator(new DecelerateInterpolator());
        buttonInfoSet.playTogether(buttonZAnimator, buttonYAnimator, skipZAnimator, skipYAnimator);
        buttonInfoSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                ViewCollections.run(BonusSpinFragment.this.revealButton, showViewAction);
                ViewCollections.run(BonusSpinFragment.this.skipTextView, showViewAction);
                // footerViews have no animators of their own; they just become visible when the
                // button stage starts.
                ViewCollections.run(BonusSpinFragment.this.footerViews, showViewAction);
            }
        });

        AnimatorSet set = new AnimatorSet();
        // playSequentially starts buttonInfoSet only after productInfoSet has ended.
        set.playSequentially(productInfoSet, buttonInfoSet);
        set.start();

    }

    @Override
    public void playEndAnimation() {
        lottieAnimationView.addAnimatorListener(getPresenter());
        lottieAnimationView.setAnimation("bonus_giftbox_anim_end.json");
        lottieAnimationView.setRepeatCount(0);
        lottieAnimationView.playAnimation();
    }

    @Override
    public void disableButtons() {
        // Alpha is forced to 1, so the reveal button stays fully opaque while disabled even if its
        // fade-in had not finished.
        revealButton.setAlpha(1f);
        revealButton.setEnabled(false);
        skipTextView.setEnabled(false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement SpinListener; any other context makes attaching fail
        // with a RuntimeException.
        if (context instanceof SpinListener) {
            listener = (SpinListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnSpinFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so the fragment keeps no reference to the activity after detaching.
        listener = null;
    }

    public void onOfficialRulesClicked(){
        getPresenter().openOfficialRules();
    }

    public void onPrivacyPolicyClicked(){
        getPresenter().openPrivacyPolicy();
    }

    public void onRevealButtonClicked() {
        getPresenter().markFinishing();
    }

    public void onSkipButtonClicked() {
        getPresenter().finishAnimation();
    }

    @Override
    public void showSpinResult() {
        listener.showSpinResult();
    }

    @Override
    public void showProductName(String productName) {
        productNameView.setText(productName);
        listener.onProductNameShown();
        // The status bar turns white at the moment the product name appears.
        UiUtils.setStatusBarColor(getActivity(), getColor(R.color.winit_white));
    }

    @Override
    public void openPrivacyPolicy() {
        listener.openPrivacyPolicy();
    }

    @Override
    protected AnimationPresenter createPresenter() {
        // With no arguments, for example when built with the constructor instead of newInstance,
        // the bonus_game string resource is used; if arguments exist but lack the key,
        // Bundle.getString yields null and that value is passed on.
        String bonusGame = getArguments() == null?getString(R.string.bonus_game):getArguments().getString("BONUS_GAME");
        return new AnimationPresenter(bonusGame);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bonus_spin;
    }

    /**
     * Contract for the host activity: each method receives the matching request that the presenter
     * makes through this fragment.
     */
    public interface SpinListener {
        void showSpinResult();

        void onProductNameShown();

        void openPrivacyPolicy();

        void openOfficialRules();
    }

    /**
     * Shared Action used with ViewCollections.run to make one view or a whole list visible; the
     * index argument is ignored.
     */
    static final Action<View> showViewAction = (view, index) -> view.setVisibility(View.VISIBLE);
}
