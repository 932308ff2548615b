/*
 * Extends ProductCallback with actions on a Product (select, favorite, share to Twitter or
 * Facebook) and favoriting a WinListItem, so implementers handle both model types.
 */
package com.gardania.sears.shopyourway.ui.callbacks;

import com.gardania.sears.shopyourway.model.WinListItem;
import com.gardania.sears.shopyourway.model.Product;

public interface CartCallback extends ProductCallback {

    void onListingSelected(Product data);

    void onListingFavorited(Product data);

    void onTwitterShareIconClicked(Product data);

    void onProductFavorited(WinListItem winListItem);

    void onFacebookShareIconClicked(Product data);
}
