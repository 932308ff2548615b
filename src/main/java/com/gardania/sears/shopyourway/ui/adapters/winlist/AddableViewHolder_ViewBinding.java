/*
 * Extends the base binding for AddableViewHolder. The super constructor fills the image and name,
 * then this class looks up the price view and the add-to-winlist button, and unbind undoes both
 * layers.
 */
package com.gardania.sears.shopyourway.ui.adapters.winlist;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sears.winit.R;
import com.gardania.sears.shopyourway.ui.adapters.productbase.BaseProductViewHolder_ViewBinding;

public class AddableViewHolder_ViewBinding extends BaseProductViewHolder_ViewBinding {
    private AddableViewHolder target;

    private View addToWinlistButton;

    public AddableViewHolder_ViewBinding(AddableViewHolder target, View source) {
        super(target, source);

        this.target = target;

        // Both views are optional because only some card layouts have them;
        // AddableViewHolder.setProduct checks the price view for null.
        target.productPrice = Utils.findOptionalViewAsType(source, R.id.product_price, "field 'productPrice'", TextView.class);
        View view;
        view = source.findViewById(R.id.add_to_winlist_button);
        if (view != null) {
            addToWinlistButton = view;
            // ButterKnife's DebouncingOnClickListener drops clicks that come too close together,
            // so a quick double tap reaches onAddToWinlistClicked once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onAddToWinlistClicked();
                }
            });
        }
    }

    @Override
    public void unbind() {
        AddableViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.productPrice = null;

        // Removing the listener stops the button from keeping the holder reachable after unbind.
        // super.unbind then clears the image and name fields last.
        if (addToWinlistButton != null) {
            addToWinlistButton.setOnClickListener(null);
            addToWinlistButton = null;
        }

        super.unbind();
    }
}
