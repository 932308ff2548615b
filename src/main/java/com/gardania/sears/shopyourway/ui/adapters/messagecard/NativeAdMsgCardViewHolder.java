package com.gardania.sears.shopyourway.ui.adapters.messagecard;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.mopub.nativeads.NativeAd;
import com.sears.winit.R;
import com.gardania.sears.shopyourway.model.PromoInfo;
import com.gardania.sears.shopyourway.ui.callbacks.TabCallback;
import com.gardania.sears.shopyourway.analytics.AnalyticsEvents;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Shows a fallback message card until an ad is set. After that it shows the native ad view in its
 * own container.
 */
public class NativeAdMsgCardViewHolder extends MessageCardViewHolder implements View.OnClickListener {

    ViewGroup nativeAdView;

    ViewGroup nativeMessageCardView;

    CircleImageView cardLogo;

    TextView cardDescription;

    TextView cardButton;

    private NativeAd nativeAd;

    public NativeAdMsgCardViewHolder(View itemView, TabCallback listener) {
        super(itemView, listener);
        ButterKnife.bind(this, itemView);
    }

    public static NativeAdMsgCardViewHolder create(ViewGroup parent, final TabCallback listener) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.layout_message_card_native, parent, false);
        return new NativeAdMsgCardViewHolder(view, listener);
    }

    /**
     * Fallbacks: R.string.shopyourway for an empty description, R.string.play for empty button
     * text, and the native-ad button color when none is given or parseColor cannot read it.
     */
    private void bindContent(PromoInfo promoInfo) {
        int color = ContextCompat.getColor(itemView.getContext(), R.color.message_card_nativead_button_color);
        Context context = itemView.getContext();
        String description;
        String playNow = context.getString(R.string.play);

        cardLogo.setImageResource(R.drawable.icon_message_card_nativead);
        description = TextUtils.isEmpty(promoInfo.getDescription()) ? context.getString(R.string.shopyourway) : promoInfo.getDescription();
        cardDescription.setText(description);

        String cardText = TextUtils.isEmpty(promoInfo.getClickThruText()) ? playNow : promoInfo.getClickThruText();
        cardButton.setText(cardText);

        color = readableColor(promoInfo.getClickThruTextColor(), color);
        cardButton.setTextColor(color);
    }

    /**
     * Does nothing until an ad has been stored. The container is cleared first, so rendering again
     * on a recycled holder never stacks two ad views.
     */
    public void renderNativeAd() {
        if (nativeAd != null) {
            nativeAdView.removeAllViews();
            //Create the view to display the Native Ad
            View adView = nativeAd.createAdView(itemView.getContext(), nativeAdView);
            adView.setBackground(null);

            ((ViewGroup.MarginLayoutParams) adView.getLayoutParams()).setMargins(0, 0, 0, 0);

            //Render any asset views that have not been loaded into a pre-defined view
            nativeAd.renderAdView(adView);

            //Ensure all views that have click-triggered events are set
            nativeAd.prepare(adView);

            nativeAdView.addView(adView);
            // Shows the ad container and hides the fallback. bindWithAd switches back when the
            // holder is bound with no ad.
            nativeAdView.setVisibility(View.VISIBLE);
            nativeMessageCardView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The click only logs an analytics event; the listener is not called.
        AnalyticsEvents.trackNativeAdLink();
    }

    @Override
    public void bindWithAd(PromoInfo promoInfo, NativeAd nativeAd) {
        bindContent(promoInfo);
        nativeAdView.setOnClickListener(this);
        if (nativeAd != null) {
            this.nativeAd = nativeAd;
            renderNativeAd();
        } else {
            this.nativeAd = null;
            nativeAdView.setVisibility(View.GONE);
            nativeMessageCardView.setVisibility(View.VISIBLE);
        }
    }
}
