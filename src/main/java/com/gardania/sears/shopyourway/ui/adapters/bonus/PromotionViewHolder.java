/*
 * Renders one promotion card and turns taps on its rules view and spin button into
 * BonusItemCallback calls. create inflates the card, and the constructor fills the view fields
 * through ButterKnife and keeps the listener. bind has to run before any tap: it stores the item
 * both handlers read, loads the image, styles the spin button and fills the title and prize text.
 * Type 2 marks a giveaway and gets the local banner, other types load the remote image, and only
 * type 1 gets the bonus-game button.
 */
package com.gardania.sears.shopyourway.ui.adapters.bonus;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sears.winit.R;
import com.squareup.picasso.Picasso;
import com.gardania.sears.shopyourway.ui.callbacks.BonusItemCallback;

public final class PromotionViewHolder extends RecyclerView.ViewHolder {
    /**
     * View fields are package-visible so the binding class can assign them; they stay null until
     * ButterKnife.bind has run in the constructor.
     */
    ImageView promotionImage;
    View rules;
    TextView promotionName;
    TextView promotionPrizeName;
    Button promotionSpinButton;
    View divider;
    private final BonusItemCallback listener;
    private PromotionItem promotionItem;
    private int position;

    private PromotionViewHolder(final View view, BonusItemCallback listener) {
        super(view);
        ButterKnife.bind(this, view);
        this.listener = listener;
    }

    public static PromotionViewHolder create(final ViewGroup parent, BonusItemCallback listener) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the holder's view itself, while the
        // parent still supplies the layout params.
        final View view = inflater.inflate(R.layout.include_promotion_card, parent, false);
        return new PromotionViewHolder(view, listener);
    }

    private void bindImage(final PromotionItem promotionItem) {
        //If Surprise promotionItem (type 2: giveaway)
        if (2 == promotionItem.getType()) {
            promotionImage.setImageResource(R.drawable.icon_giveaway_banner);
        } else {
            // Picasso loads asynchronously: RGB_565 uses 2 bytes per pixel instead of 4 for
            // ARGB_8888, fit waits for the view's measured size, the camera placeholder shows
            // while loading, and unavailable_img replaces it if the load fails.
            Picasso.with(itemView.getContext())
                    .load(promotionItem.getImageUrl())
                    .config(Bitmap.Config.RGB_565)
                    .fit()
                    .centerInside()
                    .placeholder(R.drawable.ic_menu_camera)
                    .error(R.drawable.unavailable_img)
                    .into(promotionImage);
        }
    }

    public void onRulesClicked() {
        listener.onLinkClicked(promotionItem.getRulesUrl());
    }

    /**
     * The button is disabled before the listener is called, so a second tap cannot send the same
     * item twice. The next bind enables it again only if isEnabled() is true. The position sent is
     * the card's current one, which submitList can move without binding the card again.
     */
    public void onSpinButtonClicked() {
        promotionSpinButton.setEnabled(false);
        listener.onBonusClicked(promotionItem, getAdapterPosition());
    }

    /**
     * Must run before either click handler, because both read the promotionItem stored here.
     */
    public void bind(PromotionItem promotionItem, int position) {
        this.promotionItem = promotionItem;
        this.position = position;
        bindImage(promotionItem);
        updateSpinButton(promotionItem);
        promotionName.setText(promotionItem.getTitle());
        // A giveaway (type 2) always shows the surprise text, and any other type falls back to it
        // when its prize name is empty.
        String prizeName = (promotionItem.getType() == 2 || TextUtils.isEmpty(promotionItem.getPrizeName()))
                ? itemView.getContext().getString(R.string.giveaway_surprise)
                : promotionItem.getPrizeName();
        promotionPrizeName.setText(prizeName);
    }

    private void updateSpinButton(final PromotionItem promotionItem) {
        final Drawable background;
        // type 1: bonus game
        if (1 == promotionItem.getType()) {
            promotionSpinButton.setText(R.string.bonus_fragment_get_started_now);
            background = ContextCompat.getDrawable(itemView.getContext(), R.drawable.bonus_game_button_selector);
            // Holders are reused, so the divider is set on every bind: hidden for bonus games,
            // shown for every other type.
            divider.setVisibility(View.GONE);
        } else { // Giveaway
            promotionSpinButton.setText(R.string.bonus_fragment_reveal_it);
            background = ContextCompat.getDrawable(itemView.getContext(), R.drawable.giveaway_button_selector);
            divider.setVisibility(View.VISIBLE);
        }
        // Reset on every bind, so a reused holder whose button a tap disabled shows the new item's
        // own enabled state.
        promotionSpinButton.setEnabled(promotionItem.isEnabled());
        promotionSpinButton.setBackground(background);
    }
}
