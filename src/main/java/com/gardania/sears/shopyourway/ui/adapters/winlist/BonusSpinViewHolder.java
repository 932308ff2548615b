/*
 * Product card for the bonus-spin layout, built through create, where a tap opens the product
 * listing for a CartCallback listener.
 */
package com.gardania.sears.shopyourway.ui.adapters.winlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.sears.winit.R;
import com.gardania.sears.shopyourway.model.Product;
import com.gardania.sears.shopyourway.ui.adapters.productbase.BaseProductViewHolder;
import com.gardania.sears.shopyourway.ui.callbacks.CartCallback;
import com.gardania.sears.shopyourway.ui.callbacks.ProductCallback;

public class BonusSpinViewHolder extends BaseProductViewHolder {

    public BonusSpinViewHolder(View itemView, ProductCallback listener) {
        super(itemView, listener);
        ButterKnife.bind(itemView);
    }

    public static BonusSpinViewHolder create(ViewGroup parent,
            ProductCallback listener) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.wishlist_item_card_bonus_spin, parent, false);
        return new BonusSpinViewHolder(v, listener);
    }

    @Override
    public void setProduct(Product product) {
        super.setProduct(product);
        // After the base binding, a CartCallback listener gets the tap for any non-null product,
        // even one without an id, where the base class wires no tap. Other listeners keep whatever
        // the base set.
        if(product != null){
            if (listener instanceof CartCallback) {
                CartCallback cartCallback = (CartCallback) listener;
                itemView.setOnClickListener(v -> cartCallback.onListingSelected(product));
            }
        }

    }
}
