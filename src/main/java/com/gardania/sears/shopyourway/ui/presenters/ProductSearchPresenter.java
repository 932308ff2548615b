/*
 * Loads pages of Winner entries into a list view. Attaching resets to page 1, shows the empty
 * state and loads the first page. loadMoreIfNeeded asks for the next page once the list is
 * scrolled to its end. The first page replaces the list contents and later pages are appended.
 */
package com.gardania.sears.shopyourway.ui.presenters;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gardania.sears.shopyourway.model.Winner;
import com.gardania.sears.shopyourway.rest.WinItApiCalls;
import com.gardania.sears.shopyourway.rest.requests.RequestSearch;
import com.gardania.sears.shopyourway.ui.view.ProductListView;

import java.util.List;

public class ProductSearchPresenter extends BasePresenter<ProductListView> {
    private boolean isLoading = false;
    /**
     * 1-based. It is raised before a request and stepped back when that request fails.
     */
    public int page = 1;
    public int pageSize = 20;

    /**
     * isLoading allows only one request at a time. It is cleared on success, on error and when the
     * subscriptions are cleared, so a later scroll or attach can request again. An error steps the
     * page back, so the next scroll asks for the failed page again.
     */
    private void loadProducts() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        RequestSearch request = new RequestSearch();
        request.limit = pageSize;
        request.page = page;

        // Uses the loading indicator. The success handler hides it itself, and the error path
        // hides it through handleError.
        subscribe(WinItApiCalls.fetchWinners(request), response -> {
            hideLoading();
            isLoading = false;
            // A null response shows nothing, but the flag is already cleared.
            if (response == null) {
                return;
            }
            showProducts(response.getData());
        }, throwable -> {
            isLoading = false;
            page = page - 1;
            handleError(throwable);
            showError(throwable);
        });
    }

    public static ProductSearchPresenter create() {
        return new ProductSearchPresenter();
    }

    @Override
    protected void onViewAttached() {
        page = 1;
        // Not null-checked, because attachView stores the view just before calling this hook.
        getView().showEmpty();
        loadProducts();
    }

    /**
     * Clearing drops any request in flight, so its handlers never run. Without this reset,
     * isLoading would stay true and block every later load.
     */
    @Override
    protected void clearSubscriptions() {
        super.clearSubscriptions();
        isLoading = false;
    }

    public void loadMoreIfNeeded(LinearLayoutManager layoutManager) {
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

        if (isLoading) {
            return;
        }

        // Example: 20 items, first visible at 15 and 5 visible gives 15 + 5 = 20, which is at
        // least 20, so page 2 is requested.
        if (firstVisibleItem + visibleItemCount >= totalItemCount) {
            page = page + 1;
            loadProducts();
        }
    }

    private void showProducts(List<Winner> list) {
        if (!hasView()) {
            return;
        }
        ProductListView view = getView();
        // The page is read when the response arrives, so any page above 1 appends.
        if (page > 1) {
            view.appendProducts(list);
        } else {
            view.showProducts(list);
        }
    }
}
