/*
 * Fills the expiring-points message card from a PromoInfo. create inflates the card layout, the
 * constructor fills the two text fields through ButterKnife, and bind sets the button color and
 * texts before registering the holder as the item view's click handler.
 */
package com.gardania.sears.shopyourway.ui.adapters.messagecard;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.sears.winit.R;
import com.gardania.sears.shopyourway.model.PromoInfo;
import com.gardania.sears.shopyourway.ui.callbacks.TabCallback;

/**
 * Message card whose whole item view is clickable. A click calls onExpiringPointsLinkClicked on the
 * listener.
 */
public class ExpiringPointsMsgCardViewHolder extends MessageCardViewHolder implements View.OnClickListener {

    TextView cardDescription;

    TextView cardButton;


    public ExpiringPointsMsgCardViewHolder(View itemView, TabCallback listener) {
        super(itemView, listener);
        ButterKnife.bind(this, itemView);
    }

    public static ExpiringPointsMsgCardViewHolder create(ViewGroup parent, TabCallback listener) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.layout_message_card_expiring_points, parent, false);
        return new ExpiringPointsMsgCardViewHolder(view, listener);
    }

    @Override
    public void onClick(View v) {
        listener.onExpiringPointsLinkClicked();
    }

    @Override
    public void bind(PromoInfo promoInfo) {
        // Fallback color when the item has none or one that cannot be read.
        int color = ContextCompat.getColor(itemView.getContext(), R.color.message_card_xtra_button_color);
        // For example "#FF0000" gives red, while an empty string or "red-ish" keeps
        // message_card_xtra_button_color.
        color = readableColor(promoInfo.getClickThruTextColor(), color);
        cardButton.setTextColor(color);
        // An empty click-through text or description leaves that view's current text as it is.
        if (!TextUtils.isEmpty(promoInfo.getClickThruText())) {
            cardButton.setText(promoInfo.getClickThruText());
        }
        if (!TextUtils.isEmpty(promoInfo.getDescription())) {
            cardDescription.setText(promoInfo.getDescription());
        }

        // setOnClickListener replaces any earlier listener, so binding the same holder again does
        // not stack handlers.
        itemView.setOnClickListener(this);
    }
}
