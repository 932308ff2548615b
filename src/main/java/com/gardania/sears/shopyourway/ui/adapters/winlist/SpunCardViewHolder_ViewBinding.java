/*
 * Fills SpunCardViewHolder's price, share icon and label views after the base binding has filled
 * the image and name, and clears all of them on unbind.
 */
package com.gardania.sears.shopyourway.ui.adapters.winlist;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.sears.winit.R;
import com.gardania.sears.shopyourway.ui.adapters.productbase.BaseProductViewHolder_ViewBinding;

public class SpunCardViewHolder_ViewBinding extends BaseProductViewHolder_ViewBinding {
    private SpunCardViewHolder target;

    public SpunCardViewHolder_ViewBinding(SpunCardViewHolder target, View source) {
        super(target, source);

        this.target = target;

        // The price view and both share icons are required, so a layout without any of them throws
        // here. The label uses plain findViewById and is simply null when it is missing.
        target.productPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'productPrice'", TextView.class);
        target.fbShareAvailableView = Utils.findRequiredView(source, R.id.fb_share_icon, "field 'fbShareAvailableView'");
        target.twitterShareAvailableView = Utils.findRequiredView(source, R.id.twitter_share_icon, "field 'twitterShareAvailableView'");
        target.productLabel = source.findViewById(R.id.product_label);
    }

    @Override
    public void unbind() {
        SpunCardViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.productPrice = null;
        target.fbShareAvailableView = null;
        target.twitterShareAvailableView = null;
        target.productLabel = null;
        // The base unbind runs last and clears the image and name fields.
        super.unbind();
    }
}
