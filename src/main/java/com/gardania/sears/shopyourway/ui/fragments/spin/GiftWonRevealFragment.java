/*
 * Shows the reveal screen for a won giveaway gift, filling in the views and confetti fields that
 * RevealWonBaseFragment provides. newInstance stores a confirmation id and a points amount in the
 * arguments bundle, and createPresenter reads them back under the same keys to build a
 * GiveawayGamePresenter. The CartView methods set the gift-box image, the green heading, the
 * banner background and two text labels.
 */
package com.gardania.sears.shopyourway.ui.fragments.spin;

import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.sears.winit.R;
import com.gardania.sears.shopyourway.ui.presenters.GiveawayGamePresenter;
import com.gardania.sears.shopyourway.ui.view.CartView;
import com.gardania.sears.shopyourway.util.UiUtils;

public final class GiftWonRevealFragment extends RevealWonBaseFragment<GiveawayGamePresenter>
        implements CartView {

    public static GiftWonRevealFragment newInstance(long confirmationId, int points) {
        Bundle arguments = new Bundle();
        arguments.putLong("KEY_CONFIRMATION_ID", confirmationId);
        arguments.putInt("KEY_POINTS_AMOUNT", points);
        GiftWonRevealFragment fragment = new GiftWonRevealFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void showTop() {
        // 12 dp is converted to pixels, so the inset looks the same on every screen density.
        int padding = UiUtils.dpToPx(12.0F);
        winImage.setPadding(padding, padding, padding, padding);
        winImage.setImageDrawable(
                ContextCompat.getDrawable(getActivity(), R.drawable.icon_giveaway_giftbox));
    }

    @Override
    public void showBottom() {
        int green = getColor(R.color.winit_green);
        youWonText.setTextColor(green);
        congratulationsView.setBackground(
                ContextCompat.getDrawable(getContext(), R.drawable.banner_giveaway_game));
    }

    @Override
    public void setTabIndex(int textResId) {
        // The int overload of setText treats textResId as a string resource id, not as a number to
        // display.
        prizeBannerTextView.setText(textResId);
    }

    @Override
    public void setBadgeCount(int textResId) {
        // textResId must be a string resource id, or getString throws.
        shareYourWinButton.setText(getString(textResId));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These are set after super.onCreate, so any confetti values the base class assigned there
        // are replaced by the giveaway particles.
        confettiStar1 = R.drawable.giveaway_particle1;
        confettiStar2 = R.drawable.giveaway_particle2;
    }

    @Override
    protected GiveawayGamePresenter createPresenter() {
        // Keys missing from the bundle read as 0, so a fragment built without newInstance gets a
        // confirmation id and points of 0.
        Bundle bundle = getArguments();
        return GiveawayGamePresenter.create(bundle.getLong("KEY_CONFIRMATION_ID"),
                bundle.getInt("KEY_POINTS_AMOUNT"));
    }
}
