/*
 * Binds the inbox-confirmation message card. create inflates its layout, the constructor fills
 * cardButton through ButterKnife, and bind sets the button text and makes the whole card the click
 * target.
 */
package com.gardania.sears.shopyourway.ui.adapters.messagecard;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sears.winit.R;
import com.gardania.sears.shopyourway.model.PromoInfo;
import com.gardania.sears.shopyourway.ui.callbacks.TabCallback;

/**
 * Card whose item click calls onVerificationLinkClicked on the listener.
 */
public class VerificationMessageCardViewHolder extends MessageCardViewHolder implements View.OnClickListener {

    TextView cardButton;

    public VerificationMessageCardViewHolder(View itemView, TabCallback listener) {
        super(itemView, listener);
        ButterKnife.bind(this, itemView);
    }

    public static VerificationMessageCardViewHolder create(ViewGroup parent, TabCallback listener) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.layout_message_card_inbox_confirmation, parent, false);
        return new VerificationMessageCardViewHolder(view, listener);
    }

    @Override
    public void onClick(View v) {
        listener.onVerificationLinkClicked();
    }

    @Override
    public void bind(PromoInfo promoInfo) {
        // An empty click-through text keeps the button's current text.
        if (!TextUtils.isEmpty(promoInfo.getClickThruText())) {
            cardButton.setText(promoInfo.getClickThruText());
        }
        // The whole item view takes the click, not only cardButton, and binding again replaces the
        // same listener rather than adding one.
        itemView.setOnClickListener(this);
    }
}
