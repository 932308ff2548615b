/*
 * Drives a view through a looping animation and a finish sequence, acting as the listener of that
 * animation. Attaching shows the message and starts the loop. markFinishing sets a flag and
 * disables the buttons. The next repeat callback then cancels the animator and plays the end
 * animation. Any end callback that arrives while the flag is set runs finishAnimation, which shows
 * the spin result, so markFinishing must come before those callbacks.
 */
package com.gardania.sears.shopyourway.ui.presenters;

import android.animation.Animator;

import com.gardania.sears.shopyourway.ui.view.ShopView;

public class AnimationPresenter extends BasePresenter<ShopView> implements Animator.AnimatorListener {
    private boolean firstShow = true;
    /**
     * Set only by markFinishing and never cleared. Once true, it stops onAnimationStart and moves
     * the repeat and end callbacks into the finish path.
     */
    private boolean finishRequested = false;
    private String message;

    public AnimationPresenter(String message) {
        this.message = message;
    }

    private void resetAnimation() {
        ShopView view = getView();
        if (view == null) {
            return;
        }
        view.playEndAnimation();
    }

    @Override
    protected void onViewAttached() {
        // Not null-checked, because attachView stores the view just before calling this hook.
        ShopView view = getView();
        view.showProductName(message);
        // The loop animation starts only on the first attach of this instance.
        if (firstShow) {
            firstShow = false;
            view.playLoopAnimation();
        }
    }

    public void openOfficialRules() {
        ShopView view = getView();
        if (view == null) {
            return;
        }
        view.openOfficialRules();
    }

    public void openPrivacyPolicy() {
        ShopView view = getView();
        if (view == null) {
            return;
        }
        view.openPrivacyPolicy();
    }

    public void finishAnimation() {
        ShopView view = getView();
        if (view == null) {
            return;
        }
        view.disableButtons();
        view.showSpinResult();
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // After markFinishing the info fade-in is skipped, so a restart of the animation does not
        // bring the info back.
        if (finishRequested) {
            return;
        }
        ShopView view = getView();
        if (view == null) {
            return;
        }
        view.fadeInInfo();
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (finishRequested) {
            finishAnimation();
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    /**
     * A pending finish takes effect here, at a cycle boundary. The loop is cancelled and the end
     * animation is played instead of another cycle.
     */
    @Override
    public void onAnimationRepeat(Animator animator) {
        if (!finishRequested) {
            return;
        }
        if (animator != null) {
            animator.cancel();
        }
        resetAnimation();
    }

    /**
     * Buttons are disabled at once, but the result is shown only later from the animation
     * callbacks.
     */
    public void markFinishing() {
        finishRequested = true;
        ShopView view = getView();
        if (view == null) {
            return;
        }
        view.disableButtons();
    }
}
