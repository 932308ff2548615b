/*
 * Shows the win reveal screen for points, a prize or another reveal type, built on
 * RevealWonBaseFragment. Each factory stores a reveal type string plus whichever of the points
 * amount, confirmation id, product name and image URL it has. createPresenter reads all five keys
 * to build a RewardMessageCardPresenter, so a key that a factory leaves out arrives as null or 0.
 * The HomeSectionView methods then update the shared base-class views: the win image, the
 * subtitle, the verification id and the theme colours.
 */
package com.gardania.sears.shopyourway.ui.fragments.spin;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.sears.winit.R;
import com.squareup.picasso.Picasso;
import com.gardania.sears.shopyourway.model.Product;
import com.gardania.sears.shopyourway.model.PromoInfo;
import com.gardania.sears.shopyourway.ui.presenters.RewardMessageCardPresenter;
import com.gardania.sears.shopyourway.ui.view.HomeSectionView;
import com.gardania.sears.shopyourway.util.UiUtils;
import com.gardania.sears.shopyourway.widget.CircleCropTransformation;

import java.util.ArrayList;

public final class WinRevealFragment extends RevealWonBaseFragment<RewardMessageCardPresenter> implements HomeSectionView {

    /**
     * The points reveal stores no product name or image URL, so the presenter gets null for both.
     */
    public static WinRevealFragment newPointsInstance(int points, long confirmationId) {
        Bundle args = new Bundle();
        args.putString("KEY_REVEAL_TYPE", "points");
        args.putInt("KEY_POINTS_AMOUNT", points);
        args.putLong("KEY_CONFIRMATION_ID", confirmationId);
        WinRevealFragment fragment = new WinRevealFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static WinRevealFragment newPrizeInstance(long confirmationId, String prizeTitle, String couponImgUrl) {
        Bundle args = new Bundle();
        args.putString("KEY_REVEAL_TYPE", "prize");
        args.putLong("KEY_CONFIRMATION_ID", confirmationId);
        args.putString("PRODUCT_NAME", prizeTitle);
        args.putString("PRODUCT_IMAGE_URL", couponImgUrl);
        WinRevealFragment fragment = new WinRevealFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only the reveal type is stored, so the points amount and the confirmation id both reach the
     * presenter as 0.
     */
    public static WinRevealFragment newInstance(String revealType) {
        Bundle args = new Bundle();
        args.putString("KEY_REVEAL_TYPE", revealType);
        WinRevealFragment fragment = new WinRevealFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void applyBonusTheme() {
        // Sets the bonus confetti drawables and applies one bonus colour to the banner, the
        // heading text, the done button and, through UiUtils, the activity.
        confettiStar1 = R.drawable.confetti_bonus_star1;
        confettiStar2 = R.drawable.confetti_bonus_star2;
        int gold = ContextCompat.getColor(getContext(), R.color.bonus_game_color);
        prizeBannerView.setBackgroundColor(gold);
        youWonText.setTextColor(gold);
        doneButton.setBackgroundColor(gold);
        UiUtils.applyThemeColor(getActivity(), gold);
    }

    @Override
    public void showDealTitle(String imageUrl) {
        // Null or empty shows the unavailable image without
        // calling Picasso.
        if (!TextUtils.isEmpty(imageUrl)) {
            // RGB_565 uses 2 bytes per pixel instead of 4, which halves bitmap memory. fit waits
            // until winImage has been measured before it scales. The camera icon shows while the
            // image loads, and the unavailable image shows if the load fails.
            Picasso.with(getContext())
                    .load(imageUrl)
                    .config(Bitmap.Config.RGB_565)
                    .fit().centerInside()
                    .transform(new CircleCropTransformation(getActivity(), R.dimen.circle_crop_stroke_width,
                            R.dimen.divider_width, R.color.circle_crop_stroke_color, R.color.grey_300, R.dimen.trophy_size))
                    .placeholder(R.drawable.ic_menu_camera)
                    .error(R.drawable.unavailable_img)
                    .into(winImage);
        } else {
            winImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.unavailable_img));
        }
    }

    @Override
    public void showDealSubtitle(String subtitle) {
        pointsTotalText.setText(subtitle);
    }

    @Override
    public void showDealItem(String url, Product item) {
        // With no listener set, the navigation request is dropped.
        if (listener != null) {
            listener.onNavigateTo(url, item);
        }
    }

    @Override
    public void setDealsVisible(boolean visible) {
        // INVISIBLE keeps the space the verification id takes up, so the layout does not shift
        // when it is hidden.
        verificationIdText.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        if (!visible) {
            // When the id is hidden, the verification text is shown instead as a one-item section
            // named message_card_verification.
            PromoInfo promo = new PromoInfo();
            promo.setName("message_card_verification");
            promo.setClickThruText(verificationText);
            // The double-brace initializer creates an anonymous ArrayList subclass that holds the
            // single promo.
            showSections(new ArrayList<PromoInfo>() {
                {
                    add(promo);
                }
            });
        }
    }

    @Override
    public void showDealEmpty() {
        // Shows the trophy image in winImage in place of a product image.
        winImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.result_points_trophy));
    }

    @Override
    protected RewardMessageCardPresenter createPresenter() {
        // Absent keys give null for the strings and 0 for the numbers.
        Bundle bundle = getArguments();
        return RewardMessageCardPresenter.newInstance(
                bundle.getString("KEY_REVEAL_TYPE"),
                bundle.getInt("KEY_POINTS_AMOUNT"),
                bundle.getLong("KEY_CONFIRMATION_ID"),
                bundle.getString("PRODUCT_NAME"),
                bundle.getString("PRODUCT_IMAGE_URL"));
    }
}
