/*
 * Connects GiveawayActivity to its layout. The constructor looks up each required view by id,
 * fills the activity's two TextView fields, and gives three views debouncing click listeners that
 * call the activity's handlers, keeping those views so unbind can detach them. unbind undoes all
 * of it and throws IllegalStateException if it is called again.
 */
package com.gardania.sears.shopyourway.ui.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sears.winit.R;

public final class GiveawayActivity_ViewBinding implements Unbinder {
    private GiveawayActivity target;
    private View giveawayLinkView;
    private View rulesView;
    private View shareLinkView;

    public GiveawayActivity_ViewBinding(GiveawayActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the member in that error.
        target.branchLinkText = Utils.findRequiredViewAsType(source, R.id.branch_link, "field 'branchLinkText'", TextView.class);
        target.copyText = Utils.findRequiredViewAsType(source, R.id.copy_text, "field 'copyText'", TextView.class);

        View view = Utils.findRequiredView(source, R.id.included_giveaway_link, "method 'onGiveawayLinkClick'");
        this.giveawayLinkView = view;
        // DebouncingOnClickListener ignores clicks on any debounced view until the re-enable step
        // it posts to the main thread has run, so a double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGiveawayLinkClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.official_rules, "method 'onRulesClick'");
        this.rulesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRulesClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.share_link, "method 'onShareLinkButtonClick'");
        this.shareLinkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShareLinkButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
        final GiveawayActivity obj = this.target;
        if(obj == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The target is cleared first, so a second unbind hits the check above.
        this.target = null;
        obj.branchLinkText = null;
        obj.copyText = null;

        this.giveawayLinkView.setOnClickListener((View.OnClickListener)null);
        this.giveawayLinkView = null;
        this.rulesView.setOnClickListener((View.OnClickListener)null);
        this.rulesView = null;
        this.shareLinkView.setOnClickListener((View.OnClickListener)null);
        this.shareLinkView = null;

    }
}
