/*
 * Wires a NativeAdMsgCardViewHolder to its inflated layout. Each of the five fields is looked up
 * by layout ID and cast to its declared type, and a missing or mistyped view throws during
 * construction. No click listeners are set here. unbind clears the fields once, and a second call
 * throws IllegalStateException.
 */
package com.gardania.sears.shopyourway.ui.adapters.messagecard;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sears.winit.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class NativeAdMsgCardViewHolder_ViewBinding implements Unbinder {
    private NativeAdMsgCardViewHolder target;

    public NativeAdMsgCardViewHolder_ViewBinding(NativeAdMsgCardViewHolder target, View source) {
        this.target = target;

        // The ad container and the fallback card are separate ViewGroups; the holder shows one of
        // them and hides the other.
        target.nativeAdView = Utils.findRequiredViewAsType(source, R.id.ad_view_parent, "field 'nativeAdView'", ViewGroup.class);
        target.nativeMessageCardView = Utils.findRequiredViewAsType(source, R.id.msg_card_native_parent, "field 'nativeMessageCardView'", ViewGroup.class);
        target.cardLogo = Utils.findRequiredViewAsType(source, R.id.message_card_native_icon, "field 'cardLogo'", CircleImageView.class);
        target.cardDescription = Utils.findRequiredViewAsType(source, R.id.message_card_native_header, "field 'cardDescription'", TextView.class);
        target.cardButton = Utils.findRequiredViewAsType(source, R.id.message_card_native_button, "field 'cardButton'", TextView.class);
    }

    @Override
    public void unbind() {
        NativeAdMsgCardViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nativeAdView = null;
        target.nativeMessageCardView = null;
        target.cardLogo = null;
        target.cardDescription = null;
        target.cardButton = null;
    }
}
