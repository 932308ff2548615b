/*
 * Backs a product search list with paging, plus the user's favorites list. startSearch requests
 * ten products per page, and onScrolled asks for the next page near the end of the list.
 * appendItems merges each page into items without duplicates, and showAdapterItems passes the list
 * through ResultsMapper, shows it and stores the mapped list back in items. Product actions go to
 * the server when LoginStateManager reports a login and to SpinRepository otherwise. isLoading and
 * pageNumber are shared by startSearch, onScrolled and clearSubscriptions, so scrolling starts no
 * new page while one is loading.
 */
package com.gardania.sears.shopyourway.ui.presenters;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sears.winit.R;
import com.gardania.sears.shopyourway.manager.LoginStateManager;
import com.gardania.sears.shopyourway.model.Category;
import com.gardania.sears.shopyourway.model.Product;
import com.gardania.sears.shopyourway.model.WinListItem;
import com.gardania.sears.shopyourway.rest.WinItApiCalls;
import com.gardania.sears.shopyourway.rest.requests.RequestAddItem;
import com.gardania.sears.shopyourway.rest.requests.RequestSearch;
import com.gardania.sears.shopyourway.rest.responses.ItemListResponse;
import com.gardania.sears.shopyourway.rest.responses.ListWithMetaResponse;
import com.gardania.sears.shopyourway.rest.responses.ProductsResponse;
import com.gardania.sears.shopyourway.ui.adapters.productbase.ProductState;
import com.gardania.sears.shopyourway.ui.callbacks.CartCallback;
import com.gardania.sears.shopyourway.ui.view.FavoritesView;
import com.gardania.sears.shopyourway.util.AppSettings;
import com.gardania.sears.shopyourway.util.SpinStatusManager;
import com.gardania.sears.shopyourway.analytics.AnalyticsEvents;
import com.gardania.sears.shopyourway.storage.SpinRepository;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public final class ProductListPresenter extends BasePresenter<FavoritesView> implements CartCallback {

	private int pageNumber = 1;
	private boolean isLoading = false;
	private String searchQuery = "";
	private Subscription searchSubscription;

	/**
	 * Holds the shown products across pages; it is cleared by a new query and replaced as a whole
	 * by showAdapterItems.
	 */
	private List<ProductState> items = new ArrayList<>();

	/**
	 * A product is skipped when any existing entry's title equals its id, ignoring case; otherwise
	 * it is wrapped in a ProductState and appended. Each page is checked against the whole list,
	 * so the cost grows with list size times page size. The full list, not just the new page, is
	 * then shown.
	 */
	private void appendItems(List<Product> list) {
		for (Product item : list) {
			boolean hasItem = true;
			for (ProductState adapterItem : items) {
				if (adapterItem.getTitle().equalsIgnoreCase(item.getId())) {
					hasItem = false;
				}
			}

			if (hasItem)
				items.add(new ProductState(item));
		}

		showAdapterItems(items);
	}

	private void showItems(List<Product> items) {
		FavoritesView view = getView();
		if (view == null) {
			return;
		}

		appendItems(items);
	}

	private void addItemRemote(Product product) {
		RequestAddItem request = new RequestAddItem(product);

		subscribe(WinItApiCalls.addItemToList(SpinRepository.getInstance().getDefaultList(), request),
				(response) -> {
					hideLoading();
				},
				this::handleError);
	}

	private void addItemLocal(final Product product) {
		FavoritesView view = getView();
		if (view == null) {
			return;
		}

		SpinRepository.getInstance().consumeItemForProduct(product);
	}

	/**
	 * Nothing happens when no stored item matches the product id. On a true result the matching
	 * local item is looked up again and consumed, so the local list follows the server.
	 */
	private void removeItemRemote(final Product product) {
		Category category = SpinRepository.getInstance().getDefaultList();
		WinListItem item = SpinRepository.getInstance().copyItemByProductId(product.getId());

		if (item == null) {
			return;
		}

		subscribe(WinItApiCalls.deleteItem(category.getId(), item.getId()),
				(result) -> {
					hideLoading();
					if (!hasView()) {
						return;
					}
					if (result) {
						WinListItem local = SpinRepository.getInstance().findItemByProductId(product.getId());
						if (local != null) {
							SpinRepository.getInstance().consumeItem(local);
						}
					}
				});
	}

	/**
	 * zip waits for both the active promotions and the wishlist, combines them with
	 * assignSpinStates and replaces the stored spinnable items in Realm. The Realm instance is
	 * opened inside the zip function and closed in finally, so it closes even if the replace
	 * throws. The null result is ignored.
	 */
	private void loadCart() {
		Category category = SpinRepository.getInstance().getDefaultList();

		Observable<ItemListResponse> promotions = WinItApiCalls.fetchActivePromotions();
		Observable<ListWithMetaResponse> winlist = WinItApiCalls.fetchWishlist(category, false);
		Observable sync = Observable.zip(promotions, winlist, (activePromotionsResponse, itemListResponse) -> {
			List<WinListItem> safeList = SpinStatusManager.assignSpinStates(itemListResponse, activePromotionsResponse);

			Realm realm = null;
			try {
				realm = Realm.getDefaultInstance();
				SpinRepository.replaceSpinnableItems(realm, safeList);
			} finally {
				if (realm != null) {
					realm.close();
				}
			}
			return null;
		});
		subscribe(sync, resultSet -> {
		});
	}

	public static ProductListPresenter newInstance() {
		return new ProductListPresenter();
	}

	/**
	 * The emitted list is not used: each repository change re-shows the presenter's current items
	 * through showAdapterItems. The subscription is kept in subscriptions with the others.
	 */
	private void observeCartChanges() {
		Subscription subscription = SpinRepository.getInstance()
				.observeSpinItems()
				.observeOn(rx.schedulers.Schedulers.computation())
				.map((list) -> {
					List<ProductState> safeItems = items;

					return safeItems;
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe((list) -> {
					showAdapterItems(list);
				}, Throwable::printStackTrace);

		subscriptions.add(subscription);
	}

	public void showAdapterItems(List<ProductState> list) {
		Subscription subscription = Observable.just(list)
				.observeOn(AndroidSchedulers.mainThread())
				.map((rx.functions.Func1<List<ProductState>, List<ProductState>>) ResultsMapper.INSTANCE)
				.subscribe(localList -> {
					FavoritesView view = getView();
					if (view == null) {
						return;
					}

					// Replaces items with the mapped list. A query with no results shows the
					// no-results state; an empty query shows the filter sheet.
					items = localList;
					view.showProductList(items);
					if (!TextUtils.isEmpty(searchQuery)) {
						if (items.isEmpty()) {
							view.setSortEnabled(true);
						} else {
							view.setSortEnabled(localList.size() <= 0);


						}
					} else {
						view.showFilterSheet();
					}
				}, Throwable::printStackTrace);

		subscriptions.add(subscription);
	}

	@Override
	public void onListingFavorited(Product product) {
		addItem(product);
	}

	@Override
	public void onTwitterShareIconClicked(Product product) {
		FavoritesView view = getView();
		if (view == null) {
			return;
		}

		view.showDialogMessage(product.getId(), "TWITTER");
	}

	/**
	 * The empty state is shown first. It is then replaced by the filter sheet when no query is
	 * set, or by the kept items when a query already has results. For a logged-in user the cart is
	 * refreshed, and showSortApplied also runs while a sync is pending.
	 */
	@Override
	protected void onViewAttached() {
		FavoritesView view = getView();
		if (view == null) {
			return;
		}

		view.showNoProducts();

		observeCartChanges();

		if (searchQuery.isEmpty()) {
			view.showFilterSheet();
		} else {
			if (!items.isEmpty())
				view.showProductList(items);
		}

		if (LoginStateManager.getInstance().isLoggedIn()) {
			loadCart();
			if (LoginStateManager.getInstance().isSyncPending()) {
				view.showSortApplied();
			}
		}
	}

	@Override
	protected void clearSubscriptions() {
		super.clearSubscriptions();
		// A page still loading is dropped here; the next scroll asks for it again.
		if (isLoading && pageNumber > 1) pageNumber--;
		isLoading = false;

		FavoritesView view = getView();
		if (view == null)
			return;

		view.hideSortSheet();
	}

	public void addItem(Product product) {
		if (LoginStateManager.getInstance().isLoggedIn()) {
			removeItemRemote(product);
		} else {
			addItemLocal(product);
		}
	}

	@Override
	public void onListingSelected(Product product) {
		SpinRepository.getInstance().addItem(product, "SELECTED", 11, () -> {
			FavoritesView view = getView();
			if (view == null) {
				return;
			}
			view.showDialogMessage(product.getId(), null);
		}, (t) -> {
			FavoritesView view = getView();
			if (view == null) {
				return;
			}
			t.printStackTrace();
			view.showMessageRes(R.string.something_went_wrong);
		});
	}

	@Override
	public void onFacebookShareIconClicked(Product product) {
		FavoritesView view = getView();
		if (view == null) {
			return;
		}

		view.showDialogMessage(product.getId(), "FACEBOOK");
	}

	@Override
	public void onProductFavorited(WinListItem entity) {
		FavoritesView view = getView();
		if (view == null) {
			return;
		}

		Product product = entity.getProduct();

		// The first-product event is sent once; the flag is cleared right after, so later
		// additions skip it.
		if (AppSettings.shouldSendFirstProductAdded()) {
			AnalyticsEvents.trackFirstWinlistProduct(product);
			AppSettings.setShouldSendFirstProductAdded(false);
		}

		// The limit is checked before adding: with 10 stored items the add still goes ahead and
		// gives 11, while 11 or more shows the limit message.
		if (SpinRepository.getInstance().findAllSpinItems().size() > 10) {
			view.showMessageRes(R.string.could_not_add_extra_item_msg);
		} else {
			if (LoginStateManager.getInstance().isLoggedIn()) {
				addItemRemote(product);
			} else {
				SpinRepository.getInstance().addSpinnable(product, this::hideLoading, this::showError);
			}
		}
	}

	@Override
	public void onProductSelected(WinListItem product) {
		FavoritesView view = getView();
		if (view == null) {
			return;
		}

		view.onProductSelected(product);
	}

	/**
	 * A new page is requested when the last visible position reaches the item count. Example: 5
	 * items visible from position 15 of 20 gives 20 >= 20, so pageNumber goes up and the same
	 * query is searched again. isLoading keeps further scroll events from asking for another page
	 * meanwhile.
	 */
	public void onScrolled(LinearLayoutManager layoutManager) {
		int visibleItemCount = layoutManager.getChildCount();
		int totalItemCount = layoutManager.getItemCount();
		int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();

		if (!isLoading) {
			if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
				isLoading = true;
				pageNumber++;
				startSearch(searchQuery);
			}
		}
	}

	public void startSearch(String query) {
		FavoritesView view = getView();
		if (view == null) return;

		// A new query, compared ignoring case, restarts at page 1 with an empty list and drops the
		// previous query's pending request. The same query keeps adding pages.
		if (!query.equalsIgnoreCase(searchQuery)) {
			//hit was fresh, reset
			pageNumber = 1;
			items.clear();
			if (searchSubscription != null) searchSubscription.unsubscribe();
		}

		searchQuery = query;

		isLoading = true;
		view.hideFilterSheet();

		RequestSearch request = new RequestSearch();
		request.limit = 10;
		request.page = pageNumber;
		request.query = query;

		Observable<ProductsResponse> results = WinItApiCalls.fetchProducts(request);
		Action1<ProductsResponse> onSuccess = (r) -> {
			// Reset on success and on error so scrolling can request again. After an error on a
			// later page pageNumber steps back, so the next scroll asks for that page again.
			isLoading = false;
			view.showSortSheet();
			showItems(r.getData());
		};

		// On failure the page counter steps back, then both handleError and showError report the
		// error.
		Action1<Throwable> onError = (e) -> {
			isLoading = false;
			if (pageNumber > 1) pageNumber--;
			handleError(e);
			showError(e);
		};

		// The request runs on the io scheduler and results come back on the main thread. The
		// subscription is kept in searchSubscription so that a different query can cancel it.
		Subscription subscription = results.subscribeOn(rx.schedulers.Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(onSuccess, onError);

		subscriptions.add(subscription);
		searchSubscription = subscription;
	}

}
