/*
 * Plays a Lottie prize animation for a giveaway game and relays its events. initViews registers
 * TransitionPresenter as the animation's animator listener, and a prize tap asks the presenter to
 * start the transition. The presenter answers through LoadingView: onSkip loads and plays the end
 * animation, onNoResults replays the current one, setFavorite turns taps on or off, and onNext
 * tells the host the game is over. The host must implement GiveawayInteractionListener, which is
 * checked in onAttach and dropped in onDetach.
 */
package com.gardania.sears.shopyourway.ui.fragments;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;
import com.sears.winit.R;
import com.gardania.sears.shopyourway.ui.presenters.TransitionPresenter;
import com.gardania.sears.shopyourway.ui.view.LoadingView;

public final class GiveawayGameContentFragment extends BaseFragment<TransitionPresenter> implements
    LoadingView {
    /**
     * Assigned by GiveawayGameContentFragment_ViewBinding; initViews dereferences it, so it must
     * be bound by then.
     */
    LottieAnimationView prizeView;

    private GiveawayInteractionListener interactionListener;

    public static GiveawayGameContentFragment newInstance() {
        return new GiveawayGameContentFragment();
    }

    @Override
    protected void initViews() {
        super.initViews();
        prizeView.addAnimatorListener(getPresenter());
    }

    @Override
    public void onNext() {
        interactionListener.onGameEnded();
    }

    @Override
    public void onSkip() {
        // The end animation's name comes from a string resource.
        prizeView.setAnimation(getString(R.string.giveaway_game_anim_end));
        prizeView.playAnimation();
    }

    @Override
    public void setFavorite(boolean wishListed) {
        prizeView.setClickable(wishListed);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof GiveawayInteractionListener)) {
            throw new RuntimeException(context.toString()
                + " must implement GiveawayInteractionListener");
        }
        interactionListener = (GiveawayInteractionListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        interactionListener = null;
    }

    public void onPrizeClick() {
        getPresenter().startTransition();
    }

    @Override
    public void onNoResults() {
        prizeView.playAnimation();
    }

    @Override
    protected TransitionPresenter createPresenter() {
        return new TransitionPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_giveaway_game;
    }

    public interface GiveawayInteractionListener {
        void onGameEnded();
    }
}
