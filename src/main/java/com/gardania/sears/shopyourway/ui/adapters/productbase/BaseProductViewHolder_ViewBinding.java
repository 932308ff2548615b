/*
 * Finds the base card's views in an inflated layout, stores them in a BaseProductViewHolder's
 * fields and clears them again on unbind.
 */
package com.gardania.sears.shopyourway.ui.adapters.productbase;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sears.winit.R;

public class BaseProductViewHolder_ViewBinding implements Unbinder {
    private BaseProductViewHolder target;

    public BaseProductViewHolder_ViewBinding(BaseProductViewHolder target, View source) {
        this.target = target;

        // The image view may be missing from a layout and is then left null, while a missing name
        // view throws with the field name in the message.
        target.productImage = Utils.findOptionalViewAsType(source, R.id.product_image, "field 'productImage'", ImageView.class);
        target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    }

    @Override
    public void unbind() {
        BaseProductViewHolder target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.productImage = null;
        target.productName = null;
    }
}
