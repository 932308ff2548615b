/*
 * Combines BaseView with AdRequester, adding product details, Facebook and Twitter sharing, and
 * closing a missing-product screen.
 */
package com.gardania.sears.shopyourway.ui.view;

import com.gardania.sears.shopyourway.manager.ads.AdRequester;
import com.gardania.sears.shopyourway.model.WinListItem;

public interface AdsView extends BaseView, AdRequester {

    void showProductDetails(WinListItem winListItem);

    void shareOnFacebook(String url);

    void shareOnTwitter(String text);

    void closeMissingProduct();

}
