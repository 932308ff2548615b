/*
 * Winner list contract: replace the list, append more items to it, or show the empty state.
 */
package com.gardania.sears.shopyourway.ui.view;

import com.gardania.sears.shopyourway.model.Winner;

import java.util.List;

/**
 * Items are Winner models.
 */
public interface ProductListView extends BaseView {

    void appendProducts(List<Winner> winners);

    void showProducts(List<Winner> winners);

    void showEmpty();

}
