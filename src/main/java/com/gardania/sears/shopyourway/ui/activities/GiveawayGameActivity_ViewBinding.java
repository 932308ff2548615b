/*
 * Binds GiveawayGameActivity.backgroundView to its layout view and throws if the id is missing or
 * is not an ImageView; unbind clears the field and throws IllegalStateException when called a
 * second time.
 */
package com.gardania.sears.shopyourway.ui.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sears.winit.R;

public final class GiveawayGameActivity_ViewBinding implements Unbinder {
    private GiveawayGameActivity activity;

    public GiveawayGameActivity_ViewBinding(GiveawayGameActivity target, View source) {
        this.activity = target;

        target.backgroundView = Utils.findRequiredViewAsType(source, R.id.giveaway_game_background, "field 'backgroundView'", ImageView.class);
    }

    @Override
    public void unbind() {
        final GiveawayGameActivity obj = this.activity;
        if(obj == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before the field, so a repeat call trips the check above.
        this.activity = null;
        obj.backgroundView = null;

    }
}
