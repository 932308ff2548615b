/*
 * Product card for an item that has already been spun: bind shows the product, then picks which
 * share icons appear from a spin status. Each status branch first calls bindPrice, which writes
 * the offer price and, for a CartCallback listener, makes a tap on the card open the listing.
 * SpunCardViewHolder_ViewBinding requires the price view and both share views, while the label
 * view may be null.
 */
package com.gardania.sears.shopyourway.ui.adapters.winlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sears.winit.R;
import com.gardania.sears.shopyourway.model.Product;
import com.gardania.sears.shopyourway.ui.adapters.productbase.BaseProductViewHolder;
import com.gardania.sears.shopyourway.ui.callbacks.CartCallback;
import com.gardania.sears.shopyourway.ui.callbacks.ProductCallback;
import com.gardania.sears.shopyourway.util.UiUtils;

public class SpunCardViewHolder extends BaseProductViewHolder {

    TextView productPrice;

    View fbShareAvailableView;

    View twitterShareAvailableView;

    View productLabel;

    public SpunCardViewHolder(View itemView, ProductCallback listener) {
        super(itemView, listener);
    }

    public static SpunCardViewHolder create(ViewGroup parent,
            ProductCallback listener) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.wishlist_item_card_already_spun, parent, false);
        return new SpunCardViewHolder(v, listener);
    }

    private void showFacebookShareOnly() {
        bindPrice();

        fbShareAvailableView.setVisibility(View.VISIBLE);
        twitterShareAvailableView.setVisibility(View.GONE);
    }

    /**
     * Only this state wires the share icons to the callback; the single-icon states show an icon
     * without setting its click here.
     */
    private void showAllShareButtons() {
        bindPrice();

        fbShareAvailableView.setVisibility(View.VISIBLE);
        twitterShareAvailableView.setVisibility(View.VISIBLE);

        if (listener instanceof CartCallback) {
            CartCallback cartCallback = (CartCallback)listener;
            fbShareAvailableView.setOnClickListener(v -> cartCallback.onFacebookShareIconClicked(product));
            twitterShareAvailableView.setOnClickListener(v -> cartCallback.onTwitterShareIconClicked(product));
        }
    }

    /**
     * Reads product without a null check, which bind guarantees by returning early on null.
     */
    private void bindPrice() {
        // Without an offer the price text is cleared, so a recycled card drops its old price.
        if (product.getOffer() != null) {
            double price = product.getOffer().getPrice();
            productPrice.setText(UiUtils.formatPrice(price));
        } else {
            productPrice.setText("");
        }
        if (listener instanceof CartCallback) {
            CartCallback cartCallback = (CartCallback)listener;
            itemView.setOnClickListener(v -> cartCallback.onListingSelected(product));
        }

    }

    private void showTwitterShareOnly() {
        bindPrice();

        fbShareAvailableView.setVisibility(View.GONE);
        twitterShareAvailableView.setVisibility(View.VISIBLE);
    }

    private void hideShareButtons() {
        bindPrice();

        fbShareAvailableView.setVisibility(View.GONE);
        twitterShareAvailableView.setVisibility(View.GONE);
        // The label view is optional in the layout, so it is checked for null, and it is hidden
        // only in this state.
        if(productLabel != null) {
            productLabel.setVisibility(View.GONE);
        }

        if (listener instanceof CartCallback) {
            CartCallback cartCallback = (CartCallback)listener;
            itemView.setOnClickListener(v -> cartCallback.onListingSelected(product));
        }
    }

    /**
     * A null product returns at once and leaves the card as it was. Status 4 hides both icons and
     * the label, 8 shows Facebook only, 9 Twitter only, 10 both, and 5 only the price. Any other
     * value leaves the price and icons as they were after the base binding.
     */
    public void bind(int spinStatus, Product product) {
        if (product == null) {
            return;
        }
        this.product = product;
        // This must run before the status branches, since it binds the image and name and resets
        // winlistItem, and the branches then read product.
        super.setProduct(this.product);

        // The spin status decides which share buttons are shown
        switch (spinStatus) {
            case 4:
                hideShareButtons();
                break;
            case 8:
                showFacebookShareOnly();
                break;
            case 9:
                showTwitterShareOnly();
                break;
            case 10:
                showAllShareButtons();
                break;
            case 5:
                bindPrice();
                break;
        }
    }
}
