/*
 * Binds the four BonusGameFragment view fields from the inflated layout and clears them again on
 * unbind. Each lookup uses findRequiredViewAsType, which throws if the id is missing or the view
 * has another type, and the field name is given for its message.
 */
package com.gardania.sears.shopyourway.ui.fragments.tabs;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sears.winit.R;

public class BonusGameFragment_ViewBinding implements Unbinder {
    private BonusGameFragment target;

    public BonusGameFragment_ViewBinding(BonusGameFragment target, View source) {
        this.target = target;

        target.bonusRecyclerView = Utils.findRequiredViewAsType(source, R.id.bonus_recyclerview, "field 'bonusRecyclerView'", RecyclerView.class);
        target.countdownCardView = Utils.findRequiredViewAsType(source, R.id.countdown_card_view, "field 'countdownCardView'", CardView.class);
        target.countdownCardText = Utils.findRequiredViewAsType(source, R.id.countdown_card_text, "field 'countdownCardText'", TextView.class);
        target.countdownCardDescriptionText = Utils.findRequiredViewAsType(source, R.id.countdown_card_desc_text, "field 'countdownCardDescriptionText'", TextView.class);
    }

    @Override
    public void unbind() {
        BonusGameFragment target = this.target;
        // unbind may run only once: the first call nulls target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bonusRecyclerView = null;
        target.countdownCardView = null;
        target.countdownCardText = null;
        target.countdownCardDescriptionText = null;
    }
}
