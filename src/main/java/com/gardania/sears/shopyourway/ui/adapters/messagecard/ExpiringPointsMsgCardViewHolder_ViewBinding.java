/*
 * Looks up the card's description and button by layout ID into the holder's fields, throwing if
 * either is missing or not a TextView. unbind clears both once and throws IllegalStateException on
 * a second call.
 */
package com.gardania.sears.shopyourway.ui.adapters.messagecard;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sears.winit.R;

public class ExpiringPointsMsgCardViewHolder_ViewBinding implements Unbinder {
    private ExpiringPointsMsgCardViewHolder target;

    public ExpiringPointsMsgCardViewHolder_ViewBinding(ExpiringPointsMsgCardViewHolder target, View source) {
        this.target = target;

        // The description field is taken from the message_card_header view.
        target.cardDescription = Utils.findRequiredViewAsType(source, R.id.message_card_header, "field 'cardDescription'", TextView.class);
        target.cardButton = Utils.findRequiredViewAsType(source, R.id.message_card_button, "field 'cardButton'", TextView.class);
    }

    @Override
    public void unbind() {
        ExpiringPointsMsgCardViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cardDescription = null;
        target.cardButton = null;
    }
}
