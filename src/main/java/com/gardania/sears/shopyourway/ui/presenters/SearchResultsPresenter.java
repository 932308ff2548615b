/*
 * Pages through a product search for a listing view and handles the actions from its product
 * cards. onViewAttached resets to page 1 and requests it. onScrolled asks for the next page once
 * the last item is visible, and the loading flag lets only one request run at a time. A failed
 * page lowers page again, so the next scroll asks for it again. Card actions send items to the
 * remote default list when logged in and to the local repository otherwise.
 */
package com.gardania.sears.shopyourway.ui.presenters;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sears.winit.R;
import com.gardania.sears.shopyourway.analytics.AnalyticsEvents;
import com.gardania.sears.shopyourway.manager.LoginStateManager;
import com.gardania.sears.shopyourway.model.Category;
import com.gardania.sears.shopyourway.model.Product;
import com.gardania.sears.shopyourway.model.WinListItem;
import com.gardania.sears.shopyourway.rest.WinItApiCalls;
import com.gardania.sears.shopyourway.rest.requests.RequestAddItem;
import com.gardania.sears.shopyourway.rest.requests.RequestSearch;
import com.gardania.sears.shopyourway.rest.responses.ProductsResponse;
import com.gardania.sears.shopyourway.storage.SpinRepository;
import com.gardania.sears.shopyourway.ui.callbacks.CartCallback;
import com.gardania.sears.shopyourway.ui.callbacks.ProductCallback;
import com.gardania.sears.shopyourway.ui.view.ListingView;
import com.gardania.sears.shopyourway.util.AppSettings;

import java.util.List;

import rx.functions.Action1;

public final class SearchResultsPresenter extends BasePresenter<ListingView>
    implements CartCallback {

  /**
   * True from requestSearchPage until that request's result or error arrives; clearSubscriptions
   * resets it so a later attach can request again.
   */
  private boolean loading = false;
  /**
   * One-based page number, raised before each scroll request; results for any page above 1 go to
   * showFilteredListings.
   */
  public int page = 1;
  public int pageSize = 10;
  /**
   * Set in onViewAttached, so card callbacks that use it need an attached view first.
   */
  private SpinRepository cart;

  /**
   * A null result only clears loading and hides the loading indicator.
   */
  private final Action1<ProductsResponse> onSearchResult =
      results -> {
        loading = false;
        hideLoading();
        if (hasView() && results != null) showResults(results.getData());
      };

  private final Action1<Throwable> onSearchError =
      error -> {
        loading = false;
        // The failed page is asked for again by the next scroll.
        this.page -= 1;
        handleError(error);
        showError(error);
      };

  // --------------------------------
  // Cart callback
  // --------------------------------

  @Override
  public void onProductSelected(WinListItem productItem) {
    // The listing view also acts as the ProductCallback, so the selection is passed on to it.
    ProductCallback callback = getView();
    if (callback == null) return;
    callback.onProductSelected(productItem);
  }

  @Override
  public void onProductFavorited(WinListItem item) {
    if (!hasView()) return;
    Product product = item.getProduct();
    // As in the search list: the first-product event once, and a refusal past 10 stored items.
    if (AppSettings.shouldSendFirstProductAdded()) {
      AnalyticsEvents.trackFirstWinlistProduct(product);
      AppSettings.setShouldSendFirstProductAdded(false);
    }
    // With 11 or more stored spin items the add is refused with a message; 10 or fewer go ahead.
    if (cart.findAllSpinItems().size() > 10) {
      getView().showMessageRes(R.string.could_not_add_extra_item_msg);
    } else if (LoginStateManager.getInstance().isLoggedIn()) {
      // A remote add success only hides the loading indicator; errors go to handleError.
      subscribe(WinItApiCalls.addItemToList(cart.getDefaultList(), new RequestAddItem(product)),
          response -> hideLoading(), this::handleError);
    } else {
      cart.addSpinnable(product, this::hideLoading, this::showError);
    }
  }

  @Override
  public void onListingSelected(Product product) {
    // Stores the product locally with the "SELECTED" label; on success the view gets a listing
    // message with no share target, and on failure a generic error.
    cart.addItem(
        product,
        "SELECTED",
        11,
        () -> {
          if (!hasView()) return;
          getView().showListingMessage(product.getId(), null);
        },
        error -> {
          if (!hasView()) return;
          error.printStackTrace();
          getView().showMessageRes(R.string.something_went_wrong);
        });
  }

  /**
   * Facebook and Twitter icons differ only in the target string passed to showListingMessage.
   */
  @Override
  public void onFacebookShareIconClicked(Product product) {
    if (!hasView()) return;
    getView().showListingMessage(product.getId(), "FACEBOOK");
  }

  @Override
  public void onListingFavorited(Product product) {
    addItem(product);
  }

  @Override
  public void onTwitterShareIconClicked(Product product) {
    if (!hasView()) return;
    getView().showListingMessage(product.getId(), "TWITTER");
  }

  // --------------------------------
  // Scrolled for new products
  // --------------------------------

  public void onScrolled(LinearLayoutManager manager) {
    // The next page is asked for once the visible count plus the first visible position reaches
    // the total: with 10 items, first visible at 6 and 4 visible, 6+4 >= 10, so page becomes 2.
    int visibleItemCount = manager.getChildCount();
    int totalItemCount = manager.getItemCount();
    int firstVisibleItemPosition = manager.findFirstVisibleItemPosition();

    if (loading) return;
    if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount) {
      this.page += 1;
      requestSearchPage();
    }
  }

  // --------------------------------
  // Search API
  // --------------------------------

  private void requestSearchPage() {
    // Guards against a second request while one is in flight; onScrolled checks the same flag, so
    // page is not raised for a skipped request.
    if (loading) return;
    loading = true;
    RequestSearch request = new RequestSearch();
    request.limit = pageSize;
    request.page = page;

    subscribe(WinItApiCalls.fetchProductsToLove(request), onSearchResult, onSearchError);
  }

  // --------------------------------
  // Life cycle
  // --------------------------------

  public static SearchResultsPresenter create() {
    return new SearchResultsPresenter();
  }

  // --------------------------------
  // Add item to list
  // --------------------------------

  private void addToCartSilently(Product product) {
    cart.consumeItemForProduct(product);
  }

  /**
   * Copies the stored item for the product and stops if there is none. It sends deleteItem for
   * that item's id on the default list. Only when the response is true and a view is attached does
   * it consume the locally stored item for the same product.
   */
  private void addItemRemote(final Product product) {
    Category category = cart.getDefaultList();
    WinListItem item = cart.copyItemByProductId(product.getId());
    if (item == null) return;

    subscribe(
        WinItApiCalls.deleteItem(category.getId(), item.getId()),
        response -> {
          hideLoading();
          if (!hasView() || !response) return;

          WinListItem listItem = cart.findItemByProductId(product.getId());
          if (listItem != null) {
            cart.consumeItem(listItem);
          }
        });
  }

  /**
   * Stores the official rules URL of the first result in the app settings.
   */
  private void saveLastItem(Product product) {
    if (product == null) return;
    AppSettings.setRulesUrl(product.getOfficialRules());
  }

  /**
   * Logged in goes through addItemRemote; logged out goes to the local repository.
   */
  public void addItem(Product product) {
    if (LoginStateManager.getInstance().isLoggedIn()) {
      addItemRemote(product);
    } else {
      addToCartSilently(product);
    }
  }

  // -------------------------------
  // View
  // -------------------------------

  @Override
  protected void onViewAttached() {
    // Reattaching always starts over from page 1, after calling showNoListings.
    cart = SpinRepository.getInstance();
    page = 1;
    getView().showNoListings();
    requestSearchPage();
  }

  @Override
  protected void clearSubscriptions() {
    super.clearSubscriptions();
    loading = false;
  }

  private void showResults(List<Product> results) {
    // An empty page leaves the view unchanged and does not save any rules URL.
    if (results.isEmpty()) return;

    ListingView view = getView();
    if (view == null) return;

    Product item = results.get(0);
    saveLastItem(item);

    if (page > 1) {
      view.showFilteredListings(results);
    } else {
      view.showListings(results);
    }
  }
}
