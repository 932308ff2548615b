/*
 * Offers screen contract: shows ListItem lists or an empty state, per-position selection, sort and
 * filter controls, code dialogs and single offers; product selections arrive through
 * ProductCallback.
 */
package com.gardania.sears.shopyourway.ui.view;

import com.gardania.sears.shopyourway.model.WinListItem;
import com.gardania.sears.shopyourway.ui.adapters.winlist.ListItem;
import com.gardania.sears.shopyourway.ui.callbacks.ProductCallback;

import java.util.List;

public interface OffersView extends BaseView, ProductCallback {

    void showOffers();

    void showOffersEmpty();

    void setItemSelected(int position, boolean b);

    void showSortOptions();

    void showCodeDialog(String info, String name);

    void showOffer(WinListItem winListItem);

    void showList(List<ListItem> list);

    void hideProgress();

    void showFilters();

    void clearFilters();

}
