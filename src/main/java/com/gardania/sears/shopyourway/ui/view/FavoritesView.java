/*
 * Favorites list contract: shows ProductState items or an empty state, opens and hides filter and
 * sort sheets, and as a ProductCallback receives product selections.
 */
package com.gardania.sears.shopyourway.ui.view;

import com.gardania.sears.shopyourway.ui.adapters.productbase.ProductState;
import com.gardania.sears.shopyourway.ui.callbacks.ProductCallback;

import java.util.List;

public interface FavoritesView extends BaseView, ProductCallback {

    void showProductList(List<ProductState> products);

    void showDialogMessage(String info, String msg);

    void showFilterSheet();

    void hideFilterSheet();

    void setSortEnabled(boolean isChecked);

    void showSortSheet();

    void hideSortSheet();

    void showSortApplied();

    void showNoProducts();

}
