/*
 * View holder for placeholder cards in a wish list. View type 0 gets the add-more layout and any
 * other type gets the fake-card layout. bind fills the text from a count and passes clicks to the
 * listener as a SignInCallback.
 */
package com.gardania.sears.shopyourway.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sears.winit.R;
import com.gardania.sears.shopyourway.ui.adapters.productbase.BaseProductViewHolder;
import com.gardania.sears.shopyourway.ui.callbacks.ProductCallback;
import com.gardania.sears.shopyourway.ui.callbacks.SignInCallback;

public class PlaceholderCardViewHolder extends BaseProductViewHolder {

    private boolean isAddMore;

    public PlaceholderCardViewHolder(View itemView, ProductCallback listener, boolean isAdd) {
        super(itemView, listener);

        isAddMore = isAdd;
    }

    public static PlaceholderCardViewHolder create(ViewGroup parent, ProductCallback listener, int viewType) {
        // Only type 0 is an add-more card; every other value falls through to the fake card.
        int layoutId = viewType == 0 ? R.layout.wishlist_item_add_more_card : R.layout.wishlist_item_holder_fake_card;
        View v = LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false);

        return new PlaceholderCardViewHolder(v, listener, viewType == 0);
    }

    /**
     * On an add-more card, state 0 gives the no-item text, and any other value is formatted into
     * the placeholder text. Fake cards always format the state, so 3 goes into the placeholder
     * string. The click handler casts the listener to SignInCallback, so the listener has to
     * implement it.
     */
    public void bind(int state) {
        String text = isAddMore
                ? (state == 0
                    ? itemView.getContext().getString(R.string.empty_card_no_item_placeholder_text)
                    : itemView.getContext().getString(R.string.empty_card_placeholder_text, state))
                : itemView.getContext().getString(R.string.empty_card_placeholder_text, state);

        productName.setText(text);

        itemView.setOnClickListener(v -> {
            ((SignInCallback) listener).onPlaceholderClicked();
        });
    }
}
