/*
 * Completes a code-based login and then syncs the user's list. On attach it fetches settings and
 * then shows the login page. login(code) calls the API, logs the login and stores the user id,
 * then hands off to completeLogin. That uploads the locally selected items to the default list,
 * records whether the sync failed, and fetches the wishlist. refreshWinList then fetches the user.
 * Each path from completeLogin ends in hideLoadingIndicator, which hides loading and finishes the
 * login on the view. A failed login shows the error and restarts login.
 */
package com.gardania.sears.shopyourway.ui.presenters;

import android.util.Log;

import com.gardania.sears.shopyourway.manager.EventManager;
import com.gardania.sears.shopyourway.model.Category;
import com.gardania.sears.shopyourway.model.Status;
import com.gardania.sears.shopyourway.model.WinListItem;
import com.gardania.sears.shopyourway.rest.WinItApiCalls;
import com.gardania.sears.shopyourway.ui.view.SearchView;
import com.gardania.sears.shopyourway.util.AppSettings;
import com.gardania.sears.shopyourway.analytics.AnalyticsEvents;
import com.gardania.sears.shopyourway.storage.SpinRepository;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class LoginPresenter extends BasePresenter<SearchView> {

    private void showLoginPage() {
        subscribe(WinItApiCalls.fetchSettings(), response -> {
            hideLoading();

            if (!hasView()) return;

            getView().showLoginPage();
        });
    }

    /**
     * The settings response is not read. It only gates showing the page, and the page is shown
     * only if a view is still attached.
     */
    private void hideLoadingIndicator() {
        if (!hasView()) return;

        SearchView view = getView();
        view.hideLoading();
        view.finishLogin();
    }

    private void completeLogin() {
        // The loading shown here ends in hideLoadingIndicator, which refreshWinList reaches on
        // both success and error.
        showLoading();

        SpinRepository repository = SpinRepository.getInstance();
        Category category = repository.getDefaultList();
        List<WinListItem> items = repository.listSelectedItems();
        // Both outcomes refresh the win list. A false result or an error marks the sync as failed.
        subscriptions.add(WinItApiCalls.addItemsToList(category, items)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success -> {
                            AppSettings.setListSyncFailed(!success);
                            // The wishlist result and its error both lead to refreshWinList, so a
                            // wishlist failure still completes the login.
                            subscribeWithoutLoading(WinItApiCalls.fetchWishlist(category, true), response -> refreshWinList(), e -> refreshWinList());
                        }, e -> {
                            e.printStackTrace();

                            AppSettings.setListSyncFailed(true);

                            refreshWinList();
                        }
                ));
    }

    public void login(String code) {
        subscribe(WinItApiCalls.login(code), response -> {
            if (!hasView()) return;

            SearchView view = getView();
            // A null response returns without calling completeLogin.
            if (response == null) return;

            // completeLogin runs when meta is null, after stopping the page load, and after the
            // readiness check. It also runs when any step inside the try throws, including a null
            // data, after logging and storing the user id where reached.
            handled:
            {
                try {
                    Status status = response.getMeta();
                    EventManager.getInstance().logLogin(response);

                    AppSettings.setUser(response.getData().getId());

                    if (status == null) {
                        view.stopPageLoading();
                        break handled;
                    }

                    status.isReady();
                } catch (Exception e) {
                    Log.d("LoginPresenter", String.valueOf(e.getMessage()));
                    break handled;
                }
            }

            completeLogin();
        }, e -> {
            e.printStackTrace();

            // Loading is hidden before the view check, so it is cleared even without a view.
            hideLoading();

            if (!hasView()) return;

            SearchView view = getView();
            showError(view, e);
            view.restartLogin();
        });
    }

    @Override
    protected void onViewAttached() {
        showLoginPage();
    }

    public void refreshWinList() {
        // Success and failure do the same thing. Both finish the login on the view and record the
        // Win List authentication.
        subscribe(WinItApiCalls.fetchUser(), response -> {
            hideLoadingIndicator();

            AnalyticsEvents.trackAuthentication("Win List");
        }, e -> {
            e.printStackTrace();

            hideLoadingIndicator();

            AnalyticsEvents.trackAuthentication("Win List");
        });
    }
}
