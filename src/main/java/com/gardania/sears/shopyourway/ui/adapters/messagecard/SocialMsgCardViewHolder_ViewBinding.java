/*
 * Looks up the social card's logo, description and button by layout ID into the holder's fields,
 * throwing if a view is missing or of another type. unbind nulls the three fields once and throws
 * IllegalStateException if called again.
 */
package com.gardania.sears.shopyourway.ui.adapters.messagecard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sears.winit.R;

public class SocialMsgCardViewHolder_ViewBinding implements Unbinder {
    private SocialMsgCardViewHolder target;

    public SocialMsgCardViewHolder_ViewBinding(SocialMsgCardViewHolder target, View source) {
        this.target = target;

        // cardLogo is only checked as an ImageView, so any ImageView subclass in the layout
        // passes.
        target.cardLogo = Utils.findRequiredViewAsType(source, R.id.message_card_icon, "field 'cardLogo'", ImageView.class);
        target.cardDescription = Utils.findRequiredViewAsType(source, R.id.message_card_header, "field 'cardDescription'", TextView.class);
        target.cardButton = Utils.findRequiredViewAsType(source, R.id.message_card_button, "field 'cardButton'", TextView.class);
    }

    @Override
    public void unbind() {
        SocialMsgCardViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cardLogo = null;
        target.cardDescription = null;
        target.cardButton = null;
    }
}
