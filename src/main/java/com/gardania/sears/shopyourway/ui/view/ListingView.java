/*
 * Listing screen contract: full or filtered Product lists, a message, an empty state, and
 * WinListItem selections via ProductCallback.
 */
package com.gardania.sears.shopyourway.ui.view;

import com.gardania.sears.shopyourway.model.Product;
import com.gardania.sears.shopyourway.ui.callbacks.ProductCallback;

import java.util.List;

public interface ListingView extends BaseView, ProductCallback {

    void showListings(List<Product> products);

    void showListingMessage(String info, String msg);

    void showFilteredListings(List<Product> products);

    void showNoListings();

}
