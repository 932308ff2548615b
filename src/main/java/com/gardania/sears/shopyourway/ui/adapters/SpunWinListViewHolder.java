/*
 * Card for a wish list item that has already been spun, showing the product's formatted price and
 * two share icons. bindItem first runs the base item binding, then takes the product from the
 * WinListItem and sets the price. After that the view type decides the icons: type 4 hides them,
 * and type 5 shows them according to the item's spin label and wires their clicks to the
 * SignInCallback listener.
 */
package com.gardania.sears.shopyourway.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sears.winit.R;
import com.gardania.sears.shopyourway.model.WinListItem;
import com.gardania.sears.shopyourway.ui.adapters.productbase.BaseProductViewHolder;
import com.gardania.sears.shopyourway.ui.adapters.winlist.ListItem;
import com.gardania.sears.shopyourway.ui.callbacks.ProductCallback;
import com.gardania.sears.shopyourway.ui.callbacks.SignInCallback;
import com.gardania.sears.shopyourway.util.UiUtils;

public class SpunWinListViewHolder extends BaseProductViewHolder {

    /**
     * Bound as optional, so it is null when the layout lacks product_price.
     */
    TextView productPrice;

    View fbShareAvailableView;

    View twitterShareAvailableView;

    private SpunWinListViewHolder(View itemView, ProductCallback listener) {
        super(itemView, listener);

        ButterKnife.bind(this, itemView);
    }

    public static SpunWinListViewHolder create(ViewGroup parent, ProductCallback listener) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.wishlist_item_card_already_spun, parent, false);

        return new SpunWinListViewHolder(itemView, listener);
    }

    /**
     * INVISIBLE keeps the space the icons take, so the card layout does not shift between types 4
     * and 5.
     */
    private void hideShareIcons() {
        fbShareAvailableView.setVisibility(View.INVISIBLE);
        twitterShareAvailableView.setVisibility(View.INVISIBLE);
    }

    public void bindItem(int viewType, ListItem item) {
        super.setWinlistItem(item);

        // The cast requires every item passed here to be a WinListItem.
        WinListItem winItem = ((WinListItem) item);
        // Replaces any product the base binding may have set with the item's own product.
        this.product = winItem.getProduct();

        // When the product or its offer is null, the price text is cleared, so a recycled card
        // drops its earlier price.
        if(product != null && product.getOffer() != null) {
            String formattedPrice = UiUtils.formatPrice(product.getOffer().getPrice());
            productPrice.setText(formattedPrice);
        } else {
            productPrice.setText("");
        }

        updateShareState(viewType, winItem);
    }

    private void updateShareState(int viewType, WinListItem winItem) {
        // Only view types 4 and 5 change the share icons. With any other type, visibility and
        // click handlers stay as an earlier bind left them.
        switch(viewType) {
            case 4: {
                hideShareIcons();
                break;
            }
            case 5: {
                showShareIcons(winItem);
                break;
            }
        }
    }

    private void showShareIcons(final WinListItem winItem) {
        String shareType = winItem.getSpinLabel();
        // A switch on a String throws NullPointerException when the spin label is null. FB_SHARE
        // shows only the Facebook icon and TW_SHARE only the Twitter icon. Any other label,
        // FB_TW_SHARE included, shows both.
        switch(shareType) {
            case "FB_SHARE": {
                fbShareAvailableView.setVisibility(View.VISIBLE);
                twitterShareAvailableView.setVisibility(View.INVISIBLE);
                break;
            }
            case "TW_SHARE": {
                twitterShareAvailableView.setVisibility(View.VISIBLE);
                fbShareAvailableView.setVisibility(View.INVISIBLE);
                break;
            }
            default: {
                twitterShareAvailableView.setVisibility(View.VISIBLE);
                fbShareAvailableView.setVisibility(View.VISIBLE);
                break;
            }
        }

        final String productId = product.getId();

        // The cast throws unless the listener implements SignInCallback.
        final SignInCallback callback = ((SignInCallback) listener);

        // With "FB_TW_SHARE" each icon reports its own network name. Any other type makes both
        // icons call onProductClicked. The handlers capture this item's id and are replaced on
        // every call.
        if(shareType.equals("FB_TW_SHARE")) {
            fbShareAvailableView.setOnClickListener(v ->{
                callback.onProductDetailRequested(productId, "FACEBOOK");
            });

            twitterShareAvailableView.setOnClickListener(v ->{
                callback.onProductDetailRequested(productId, "TWITTER");

            });
        }else {
            fbShareAvailableView.setOnClickListener(v ->{
                callback.onProductClicked(productId);
            });

            twitterShareAvailableView.setOnClickListener(v ->{
                callback.onProductClicked(productId);
            });
        }
    }
}
