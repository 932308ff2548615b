package com.gardania.sears.shopyourway.ui.adapters.winlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Optional;

import com.sears.winit.R;
import com.gardania.sears.shopyourway.model.Product;
import com.gardania.sears.shopyourway.model.WinListItem;
import com.gardania.sears.shopyourway.ui.adapters.productbase.BaseProductViewHolder;
import com.gardania.sears.shopyourway.ui.callbacks.CartCallback;
import com.gardania.sears.shopyourway.util.UiUtils;

public class AddableViewHolder extends BaseProductViewHolder {

    TextView productPrice;

    public AddableViewHolder(View itemView, CartCallback listener) {
        super(itemView, listener);
    }

    public static AddableViewHolder create(ViewGroup parent, CartCallback listener, boolean fromPromotion) {
        // Promotion cards use the love layout; all other cards use the add-item layout.
        int layoutId = fromPromotion ? R.layout.wishlist_item_card_love : R.layout.wishlist_item_card_add_item;
        View v = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new AddableViewHolder(v, listener);
    }

    /**
     * The add button is optional, and the binding wires it only when the layout has it.
     */
    @Optional
    public void onAddToWinlistClicked(){
        // With no list item yet, the current product is wrapped once and the same wrapper is
        // reused on later clicks until the card is bound to another product.
        if(winlistItem == null){
            winlistItem = new WinListItem();
            winlistItem.setProduct(product);
        }

        // The constructor only accepts a CartCallback.
        if (listener instanceof CartCallback) {
            ((CartCallback)listener).onProductFavorited(winlistItem);
        }
    }

    @Override
    public void setProduct(Product product) {
        super.setProduct(product);
        // The price is written only when there is a product with an offer and the layout has a
        // price view; otherwise a price view is cleared, so a recycled card drops its old price.
        if (product != null && product.getOffer() != null && productPrice != null) {
            String price = UiUtils.formatPrice(product.getOffer().getPrice());
            productPrice.setText(price);
        } else if (productPrice != null) {
            productPrice.setText("");
        }
    }
}
