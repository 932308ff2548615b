/*
 * Looks up the confirmation card's message_card_button, which must be a TextView, into the
 * holder's cardButton. unbind clears it once and throws IllegalStateException on a second call.
 */
package com.gardania.sears.shopyourway.ui.adapters.messagecard;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sears.winit.R;

public class VerificationMessageCardViewHolder_ViewBinding implements Unbinder {
    private VerificationMessageCardViewHolder target;

    public VerificationMessageCardViewHolder_ViewBinding(VerificationMessageCardViewHolder target, View source) {
        this.target = target;

        target.cardButton = Utils.findRequiredViewAsType(source, R.id.message_card_button, "field 'cardButton'", TextView.class);
    }

    @Override
    public void unbind() {
        VerificationMessageCardViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cardButton = null;
    }
}
