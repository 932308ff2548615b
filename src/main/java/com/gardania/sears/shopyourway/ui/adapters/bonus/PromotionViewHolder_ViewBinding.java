/*
 * Connects a PromotionViewHolder to its inflated card. The constructor looks up each view by
 * layout ID, stores it in the holder's fields and routes taps on the rules view and spin button to
 * the holder's two handlers. unbind undoes this once, clearing the fields and both click
 * listeners, and a second call throws IllegalStateException.
 */
package com.gardania.sears.shopyourway.ui.adapters.bonus;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sears.winit.R;

public final class PromotionViewHolder_ViewBinding implements Unbinder {
    private PromotionViewHolder target;

    /**
     * Kept so unbind can detach the rules click listener after the holder's own field has been
     * nulled.
     */
    private View rulesView;

    private View spinView;

    public PromotionViewHolder_ViewBinding(final PromotionViewHolder target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws when the layout lacks the ID or the view has another type,
        // and the quoted text names the field in that error.
        target.promotionImage = Utils.findRequiredViewAsType(source, R.id.promotion_image, "field 'promotionImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.promotion_official_rules, "field 'rules' and method 'onRulesClicked'");
        target.rules = view;
        rulesView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled this
        // one, so a quick double tap calls onRulesClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRulesClicked();
            }
        });
        target.promotionName = Utils.findRequiredViewAsType(source, R.id.promotion_name, "field 'promotionName'", TextView.class);
        target.promotionPrizeName = Utils.findRequiredViewAsType(source, R.id.promotion_prize_name, "field 'promotionPrizeName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.promotion_spin, "field 'promotionSpinButton' and method 'onSpinButtonClicked'");
        target.promotionSpinButton = Utils.castView(view, R.id.promotion_spin, "field 'promotionSpinButton'", Button.class);
        spinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSpinButtonClicked();
            }
        });
        target.divider = Utils.findRequiredView(source, R.id.giveaway_divider, "field 'divider'");
    }

    @Override
    public void unbind() {
        PromotionViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.promotionImage = null;
        target.rules = null;
        target.promotionName = null;
        target.promotionPrizeName = null;
        target.promotionSpinButton = null;
        target.divider = null;

        rulesView.setOnClickListener(null);
        rulesView = null;
        spinView.setOnClickListener(null);
        spinView = null;
    }
}
