/*
 * Extends ProductCallback with placeholder clicks, detail requests by product id and source,
 * delete confirmations and product clicks by id.
 */
package com.gardania.sears.shopyourway.ui.callbacks;

import com.gardania.sears.shopyourway.model.WinListItem;

/**
 * Clicks on the win list's cards.
 */
public interface SignInCallback extends ProductCallback {

    void onPlaceholderClicked();

    void onProductDetailRequested(String productId, String source);

    void onDeleteConfirmed(WinListItem item);

    void onProductClicked(String productId);
}
