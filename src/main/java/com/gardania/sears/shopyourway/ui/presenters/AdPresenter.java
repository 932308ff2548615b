/*
 * Drives an ads screen's share buttons, product opening and ad reload. A share request logs an
 * analytics event, shows loading and asks EventManager for share content. The callback hides
 * loading and passes the result to the view. If the request throws at once, the catch does the
 * same with an empty string. Both paths skip the view once it is detached. openProduct finds a
 * stored item by product id, then either closes the screen or clears the pending spin item and
 * shows the details.
 */
package com.gardania.sears.shopyourway.ui.presenters;

import com.gardania.sears.shopyourway.manager.EventManager;
import com.gardania.sears.shopyourway.manager.ads.AdRequester;
import com.gardania.sears.shopyourway.model.Product;
import com.gardania.sears.shopyourway.model.WinListItem;
import com.gardania.sears.shopyourway.ui.view.AdsView;
import com.gardania.sears.shopyourway.util.AppSettings;
import com.gardania.sears.shopyourway.analytics.AnalyticsEvents;
import com.gardania.sears.shopyourway.storage.SpinRepository;

public class AdPresenter extends BasePresenter<AdsView> {
    public void requestFacebookShare(Product source) {
        AnalyticsEvents.trackFacebookShareClicked(source);
        showLoading();
        // The catch only sees exceptions thrown while the fetch call is being made. The user still
        // gets a share call, with an empty string.
        try {
            EventManager.getInstance().fetchShareLink(source, false, ad -> {
                // The callback may arrive after the view has gone. Returning here keeps it from
                // touching a detached view.
                if (!hasView()) return;
                hideLoading();
                AdsView view = getView();
                view.shareOnFacebook(ad);
            });
        } catch (Exception e) {
            if (!hasView()) return;
            hideLoading();
            AdsView view = getView();
            view.shareOnFacebook("");
        }
    }

    public void requestTwitterShare(Product source) {
        AnalyticsEvents.trackTwitterShareClicked(source);
        showLoading();
        try {
            EventManager.getInstance().fetchTwitterText(source, s -> {
                if (!hasView()) return;
                hideLoading();
                AdsView view = getView();
                view.shareOnTwitter(s);
            });
        } catch (Exception e) {
            if (!hasView()) return;
            hideLoading();
            AdsView view = getView();
            view.shareOnTwitter("");
        }
    }

    public void openProduct(String id) {
        if (!hasView()) return;

        // When the product is unknown, the screen closes and the pending product id is kept.
        WinListItem item = SpinRepository.getInstance().queryItemByProductId(id);
        if (item == null) {
            getView().closeMissingProduct();

            return;
        }

        // The pending item is cleared before the details open, and only when the product was
        // found.
        AppSettings.clearReadyToSpinItem();

        getView().showProductDetails(item);
    }

    @Override
    protected void onViewAttached() {

    }

    public void reloadAd() {
        // getView returns an AdsView, which can be assigned to AdRequester. A null view stops the
        // reload.
        AdRequester requester = getView();
        if (requester == null) return;

        requester.onAdShowing();
    }
}
