/*
 * Fetches spin-result details, either for a category and city or for a bonus game by name, and
 * tells the attached CheckoutView whether the spin is ready. Both fetch methods share one loading
 * flag, so a second fetch is ignored while a request is in flight. The shared success and error
 * handlers hide loading and clear that flag. On attach, a one-time first-spin setting prompts the
 * view to create a giveaway link.
 */
package com.gardania.sears.shopyourway.ui.presenters;

import com.gardania.sears.shopyourway.model.Category;
import com.gardania.sears.shopyourway.model.WinListItem;
import com.gardania.sears.shopyourway.rest.ApiException;
import com.gardania.sears.shopyourway.rest.WinItApiCalls;
import com.gardania.sears.shopyourway.rest.responses.DetailResponse;
import com.gardania.sears.shopyourway.ui.view.CheckoutView;
import com.gardania.sears.shopyourway.util.AppSettings;
import com.gardania.sears.shopyourway.util.SpinStatusManager;

import java.net.SocketException;

import rx.Observable;
import rx.functions.Action1;

public class ProductPresenter extends BasePresenter<CheckoutView> {

    /**
     * Set just before a request is subscribed and cleared by both handlers; while it is true,
     * fetchItem and fetchByName return without starting a request.
     */
    private boolean loading;


    @Override
    protected void onViewAttached() {
        checkPendingSync();
    }

    @Override
    protected void clearSubscriptions() {
        super.clearSubscriptions();
    }

    private void checkPendingSync() {
        final CheckoutView view = getView();
        if (null == view) {
            return;
        }
        // The flag is cleared before the view is notified, so createGiveawayLink fires at most once
        // until the flag is set again.
        if (!AppSettings.isFirstSpin()) {
            return;
        }
        AppSettings.setFirstSpin(false);
        view.createGiveawayLink();
    }

    /**
     * Builds the shared success callback. The status comparison ignores case, so "ready" or
     * "Ready" also gives true and any other status gives false. The flag is cleared even when the
     * view has detached.
     */
    private Action1<DetailResponse> successHandler() {
        return response -> {
            hideLoading();
            loading = false;
            CheckoutView view = getView();
            if (view == null) {
                return;
            }
            view.setSpinReady(response.getData().getStatus().equalsIgnoreCase("READY"));
        };
    }

    /**
     * Maps the failure type to a view reaction: an ApiException hands its response to the view, a
     * SocketException shows the servers-hot dialog, and anything else goes to showError. Spin
     * readiness is reset first in every case where a view is attached.
     */
    private Action1<Throwable> errorHandler() {
        return throwable -> {
            hideLoading();
            loading = false;
            CheckoutView view = getView();
            if (view == null) {
                return;
            }
            view.resetSpinReady();
            if (throwable instanceof ApiException) {
                view.handleResponse(((ApiException) throwable).getResponse());
            } else if (throwable instanceof SocketException) {
                view.showServersHotDialog();
            } else {
                showError(view, throwable);
            }
        };
    }

    public void fetchItem(Category category, int cityId) {
        // Spin states are refreshed even when a request is already running and the guard below
        // returns early.
        SpinStatusManager.refreshSpinStates();
        if (loading) {
            return;
        }
        Observable call = WinItApiCalls.viewResults(category, cityId);
        Action1<DetailResponse> success = successHandler();
        Action1<Throwable> error = errorHandler();
        // Set before subscribing; if a handler ran during subscribeWithoutLoading, setting it
        // afterwards would leave the flag stuck at true.
        loading = true;
        subscribeWithoutLoading(call, success, error);
    }

    /**
     * Returns an empty string when the item or its product is null, so callers can bind the result
     * directly.
     */
    public String getProductName(WinListItem item) {
        return item != null && item.getProduct() != null ? item.getProduct().getName() : "";
    }

    /**
     * Uses the same single-request guard and handlers as fetchItem, but queries the bonus-game
     * result by name.
     */
    public void fetchByName(String name) {
        SpinStatusManager.refreshSpinStates();
        if (loading) {
            return;
        }
        Observable call = WinItApiCalls.viewBonusGameResult(name);
        Action1<DetailResponse> success = successHandler();
        Action1<Throwable> error = errorHandler();
        loading = true;
        subscribeWithoutLoading(call, success, error);
    }
}
