/*
 * Moves a LoadingView through states driven by animation end callbacks. state 0 shows the initial
 * screen. startTransition sets 1 and clears the favorite. The next animation end calls
 * showFailure, which sets 2 and calls onSkip. Each later end calls onNext, since state then stays
 * 2.
 */
package com.gardania.sears.shopyourway.ui.presenters;

import android.animation.Animator;

import com.gardania.sears.shopyourway.ui.view.LoadingView;

public final class TransitionPresenter extends BasePresenter<LoadingView> implements Animator.AnimatorListener {
    /**
     * 0 is initial, 1 is started and 2 is skipped. Only startTransition and showFailure change it.
     */
    private int state = 0;

    private void showSuccess() {
        LoadingView view = getView();
        if (view == null) {
            return;
        }
        view.onNext();
    }

    private void showFailure() {
        LoadingView view = getView();
        if (view == null) {
            return;
        }
        // Set only when a view is present; without one, state stays 1 and the next end tries
        // again.
        state = 2;
        view.onSkip();
    }

    private void showInitial() {
        LoadingView view = getView();
        if (view == null) {
            return;
        }
        view.onNoResults();
    }

    @Override protected void onViewAttached() {
        showInitial();
    }

    public void startTransition() {
        // Set before the view check, so the transition is armed even with no view attached.
        state = 1;
        LoadingView view = getView();
        if (view == null) {
            return;
        }
        view.setFavorite(false);
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Example: attach, startTransition, end, end calls onNoResults, then onSkip, then onNext.
        switch (state) {
            case 1:
                showFailure();
                break;
            case 2:
                showSuccess();
                break;
            default:
                showInitial();
                break;
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
