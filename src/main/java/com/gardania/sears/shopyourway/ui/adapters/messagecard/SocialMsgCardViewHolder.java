/*
 * Shows one of the social or xtra message cards, chosen by the PromoInfo name. bind stores that
 * name in shareType, picks the logo and default button color for it, fills the button and
 * description text, and registers the holder as the card's click handler. A later click reads
 * shareType to choose the TabCallback method, so bind has to run before any click.
 */
package com.gardania.sears.shopyourway.ui.adapters.messagecard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.sears.winit.R;
import com.gardania.sears.shopyourway.model.PromoInfo;
import com.gardania.sears.shopyourway.ui.callbacks.TabCallback;

public class SocialMsgCardViewHolder extends MessageCardViewHolder implements View.OnClickListener {

    ImageView cardLogo;

    TextView cardDescription;

    TextView cardButton;

    /**
     * Name from the last bind; it ties bindContent's choice of look to onClick's choice of
     * callback.
     */
    private String shareType;


    public SocialMsgCardViewHolder(View itemView, TabCallback listener) {
        super(itemView, listener);
        ButterKnife.bind(this, itemView);
    }

    public static SocialMsgCardViewHolder create(ViewGroup parent, TabCallback listener) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.layout_message_card_social, parent, false);
        return new SocialMsgCardViewHolder(view, listener);
    }

    private void bindContent(PromoInfo promoInfo) {
        int color;
        shareType = promoInfo.getName();
        // Any name other than the two share names gets the xtra logo and color, the same as
        // "message_card_xtra".
        switch (shareType) {
            case "message_card_facebookshare":
                // Both share cards use the same button color; only the logo differs between them.
                color = ContextCompat.getColor(itemView.getContext(), R.color.message_card_social_media_button_color);
                cardLogo.setImageResource(R.drawable.icon_message_card_facebook);
                break;
            case "message_card_twittershare":
                color = ContextCompat.getColor(itemView.getContext(), R.color.message_card_social_media_button_color);
                cardLogo.setImageResource(R.drawable.icon_message_card_twitter);
                break;
            case "message_card_xtra":
            default:
                color = ContextCompat.getColor(itemView.getContext(), R.color.message_card_xtra_button_color);
                cardLogo.setImageResource(R.drawable.icon_message_card_xtra);
                break;
        }
        cardButton.setVisibility(View.GONE);
        cardButton.setVisibility(View.VISIBLE);
        // The click-through text is set even when empty, so the button then shows no text.
        cardButton.setText(promoInfo.getClickThruText());

        // A color string parseColor cannot read keeps the color picked above.
        color = readableColor(promoInfo.getClickThruTextColor(), color);
        cardButton.setTextColor(color);
    }

    @Override
    public void onClick(View v) {
        // Each share name maps to one callback. Names not listed call onXtraLinkClicked, like the
        // xtra card.
        switch (shareType) {
            case "message_card_facebookshare":
                listener.onFacebookShareLinkClicked();
                break;
            case "message_card_twittershare":
                listener.onTwitterShareLinkClicked();
                break;
            case "message_card_xtra":
            default:
                listener.onXtraLinkClicked();
                break;
        }
    }

    @Override
    public void bind(PromoInfo promoInfo) {
        bindContent(promoInfo);
        // The description is set on every bind with no fallback text.
        cardDescription.setText(promoInfo.getDescription());
        itemView.setOnClickListener(this);
    }
}
