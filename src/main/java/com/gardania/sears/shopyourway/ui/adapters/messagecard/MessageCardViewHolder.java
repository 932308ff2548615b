/*
 * Base for the message-card holders. It keeps the shared TabCallback, gives bindWithAd a default
 * that ignores the ad and calls bind, and leaves bind empty for subclasses to override.
 * readableColor lets subclasses parse a served color with a fallback.
 */
package com.gardania.sears.shopyourway.ui.adapters.messagecard;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mopub.nativeads.NativeAd;
import com.gardania.sears.shopyourway.model.PromoInfo;
import com.gardania.sears.shopyourway.ui.callbacks.TabCallback;

public abstract class MessageCardViewHolder extends RecyclerView.ViewHolder {

    protected TabCallback listener;

    public MessageCardViewHolder(View itemView, TabCallback listener) {
        super(itemView);
        this.listener = listener;
    }

    protected void bindWithAd(PromoInfo promoInfo, NativeAd nativeAd) {
        // A subclass that overrides only bind is still filled in when a caller uses bindWithAd.
        bind(promoInfo);
    }

    protected void bind(PromoInfo promoInfo) {
    }

    /**
     * The served color, or fallback when it is empty or parseColor cannot read it (parseColor takes
     * forms like #RRGGBB or #AARRGGBB).
     */
    protected static int readableColor(String color, int fallback) {
        if (TextUtils.isEmpty(color)) return fallback;
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }
}
