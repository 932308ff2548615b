/*
 * Hosts the giveaway game: onCreate starts the game through the navigator, and the game fragment
 * reports back through GiveawayInteractionListener and NavigationCallback. Game end, back and next
 * map onto DimPresenter's dim, showContent and hideContent, and the presenter answers through
 * RatingView.setRating. Home returns to the home screen and finishes, and a won gift opens the
 * spin screen with values from the launching intent.
 */
package com.gardania.sears.shopyourway.ui.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.sears.winit.R;
import com.gardania.sears.shopyourway.model.Product;
import com.gardania.sears.shopyourway.ui.callbacks.NavigationCallback;
import com.gardania.sears.shopyourway.ui.fragments.GiveawayGameContentFragment;
import com.gardania.sears.shopyourway.ui.presenters.DimPresenter;
import com.gardania.sears.shopyourway.ui.view.RatingView;

public final class GiveawayGameActivity extends ShopActivity<DimPresenter> implements RatingView, GiveawayGameContentFragment.GiveawayInteractionListener, NavigationCallback {



    /**
     * Bound by GiveawayGameActivity_ViewBinding; setRating needs it bound.
     */
    ImageView backgroundView;



    @Override
    public void openStorefront() {
        navigator.openUrl("http://www.storefront.example/m/");
    }

    public void showGame() {
        navigator.showGiveawayGame();
    }

    public void closeWithResult() {
        navigator.returnToHome();
        finish();
    }


    @Override
    public void setRating(float rating) {
        Drawable background = getDrawable(R.drawable.giveaway_blur_background);
        backgroundView.setBackground(background);
        // The rating is used unchanged as the view alpha, which Android reads from 0 (transparent)
        // to 1 (opaque); 0.5 shows the blurred background half see-through.
        backgroundView.setAlpha(rating);
    }

    @Override
    public void finishAndOpenXtra() {
        finish();
        navigator.openXtra();
    }

    @Override
    public void showGiftWon() {

        final Intent data = getIntent();
        // Missing extras read as 0 for both the confirmation id and the points.
        long id = data.getLongExtra("KEY_CONFIRMATION_ID", 0L);
        int points = getIntent().getIntExtra("KEY_POINTS_AMOUNT", 0);
        navigator.showSpin(id, points);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        d.g.a.b.a_2.a(this);
        showGame();
    }

    @Override
    protected DimPresenter createPresenter() {
        return new DimPresenter();
    }

    @Override
    public void onNavigateTo(String providerName, Product product) {
    }

    @Override
    public void onGameEnded() {
        getPresenter().dim();
    }

    @Override
    public void onNavigateToBonus() {
    }

    @Override
    public void onNavigateBack() {
        getPresenter().showContent();
    }

    @Override
    public void onNavigateHome() {
        closeWithResult();
    }

    @Override
    public void onNavigateNext() {
        getPresenter().hideContent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_giveaway_game;
    }

    @Override
    public String getScreenName() {
        return "Giveaway Game";
    }
}
