package com.gardania.sears.shopyourway.ui.view;

import com.gardania.sears.shopyourway.model.Winner;

import java.util.List;

/**
 * Items are Winner models; the parameter name does not reflect that type.
 */
public interface ProductListView extends BaseView {

    void showProducts(List<Winner> countries);

    void appendProducts(List<Winner> countries);

    void showEmpty();

}
