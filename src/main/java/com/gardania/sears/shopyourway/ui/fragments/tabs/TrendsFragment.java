/*
 * Shows products as a two-column grid in which each product carries a ProductState type derived
 * from the spin label of its matching WinListItem in Realm. showNoListings builds the grid and
 * adapter, and until it runs every update is dropped because adapter is null. showListings maps
 * products to states on a computation thread and sets them on the adapter on the main thread,
 * while showFilteredListings merges new results into what is shown. A Realm change subscription
 * made in onActivityCreated re-derives states for the adapter's current products so labels stay
 * current; every subscription joins the shared subscriptions collection.
 */
package com.gardania.sears.shopyourway.ui.fragments.tabs;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sears.winit.R;
import com.gardania.sears.shopyourway.storage.SpinRepository;
import com.gardania.sears.shopyourway.model.Product;
import com.gardania.sears.shopyourway.model.WinListItem;
import com.gardania.sears.shopyourway.ui.adapters.ProductGridAdapter;
import com.gardania.sears.shopyourway.ui.adapters.productbase.ProductState;
import com.gardania.sears.shopyourway.ui.callbacks.ProductCallback;
import com.gardania.sears.shopyourway.ui.fragments.BaseFragment;
import com.gardania.sears.shopyourway.ui.presenters.SearchResultsPresenter;
import com.gardania.sears.shopyourway.ui.view.ListingView;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Subscription;
import rx.functions.Func1;
import rx.android.schedulers.AndroidSchedulers;

public final class TrendsFragment extends BaseFragment<SearchResultsPresenter>
        implements ListingView {

    /**
     * Package-private so the view binding class can assign it from R.id.recyclerview.
     */
    RecyclerView recyclerView;

    /**
     * Hosting context, set in onAttach and cleared in onDetach; product selections are forwarded
     * to it.
     */
    private ProductCallback listener;

    /**
     * Stays null until showNoListings runs, and each update path checks it.
     */
    private ProductGridAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.products_to_love_fragment;
    }

    @Override
    protected SearchResultsPresenter createPresenter() {
        return SearchResultsPresenter.create();
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Refresh the listing whenever the stored win list items change
        Subscription productsSubscription = SpinRepository
                .observeSpinnableItems(realm)
                .subscribeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(AndroidSchedulers.mainThread())
                .map(new Func1<RealmResults<WinListItem>, Void>() {
                    @Override
                    public Void call(RealmResults<WinListItem> spinnableItems) {
                        // only the change notification matters, not the contents
                        return null;
                    }
                })
                .observeOn(rx.schedulers.Schedulers.computation())
                .map(new Func1<Void, List<Product>>() {
                    // Runs on a computation thread and pulls the products currently in the
                    // adapter, so a Realm change re-labels the same products rather than loading
                    // new ones.
                    @Override
                    public List<Product> call(final Void aVoid) {
                        if (adapter != null) {
                            return extractProducts(adapter.getItems());
                        } else {
                            return Collections.emptyList();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(products -> {
                    // An empty or missing list is skipped, so a change before the adapter has
                    // items causes no work; errors are only printed.
                    if (adapter != null && products != null
                            && !products.isEmpty()) {
                        showListings(products);
                    }
                },
                        e -> e.printStackTrace());

        subscriptions.add(productsSubscription);
    }

    /**
     * Keeps the adapter's order; an empty state list gives an empty product list.
     */
    private List<Product> extractProducts(final List<ProductState> states) {
        List<Product> products = new ArrayList<>();
        for (ProductState state : states) {
            products.add(state.getProduct());
        }
        return products;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Fails at attach time when the host does not implement ProductCallback, so
        // onProductSelected can forward without a type check.
        if (context instanceof ProductCallback) {
            listener = (ProductCallback) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement "
                    + ProductCallback.class.getName());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void showNoListings() {
        // Each call builds a new two-column grid, a scroll listener and a fresh adapter, replacing
        // any items shown before.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);

        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.addOnScrollListener(createScrollListener(layoutManager));
        adapter = new ProductGridAdapter(getPresenter(), true);
        this.recyclerView.setAdapter(adapter);
    }

    @Override
    public void showListings(final List<Product> products) {
        rx.Observable<List<ProductState>> productStates
                = rx.Observable.just(products).observeOn(rx.schedulers.Schedulers.computation())
                        .map(new Func1<List<Product>, List<ProductState>>() {
                            @Override
                            public List<ProductState> call(final List<Product> products) {
                                // A Realm instance is opened on the computation thread and closed
                                // in finally, since Realm instances may only be used on the thread
                                // that opened them.
                                Realm realm = Realm.getDefaultInstance();
                                try {
                                    List<ProductState> productStates
                                            = new ArrayList<>();
                                    for (Product product : products) {
                                        final WinListItem dbItem
                                                = SpinRepository.findItemByProduct(
                                                realm, product.getId());
                                        ProductState state = new ProductState();
                                        state.setProduct(product);
                                        // Products with no stored WinListItem get type 7; stored
                                        // ones get a type chosen by their spin label, for example
                                        // "SPUN" gives 4 and "BONUS_SPIN" gives 6.
                                        if (dbItem == null) {
                                            state.setType(7);
                                        } else {
                                            String spinLabel = dbItem.getSpinLabel();
                                            switch (spinLabel) {
                                                case "SPINNABLE":
                                                    state.setType(3);
                                                    break;
                                                case "SELECTED":
                                                    state.setType(11);
                                                    break;
                                                case "SPUN":
                                                    state.setType(4);
                                                    break;
                                                case "TW_SHARE":
                                                    state.setType(9);
                                                    break;
                                                case "FB_SHARE":
                                                    state.setType(8);
                                                    break;
                                                case "FB_TW_SHARE":
                                                    state.setType(10);
                                                    break;
                                                case "BONUS_SPIN":
                                                    state.setType(6);
                                                    break;
                                                default:
                                                    // An unknown label aborts the whole mapping; the
                                                    // error handler below only prints it, so the adapter
                                                    // keeps its previous states.
                                                    throw new IllegalStateException(
                                                            "Illegal state for WinlistItem: "
                                                            + spinLabel);
                                            }
                                        }
                                        productStates.add(state);
                                    }
                                    return productStates;
                                } finally {
                                    realm.close();
                                }
                            }
                        }).observeOn(AndroidSchedulers.mainThread());
        Subscription subscription = productStates
                .subscribe(states -> {
                    // Checked again on the main thread when the result arrives.
                    if (adapter != null) {
                        adapter.setItems(states);
                    }
                },
                        error -> {
                    error.printStackTrace();
                });
        subscriptions.add(subscription);
    }

    @Override
    public void showFilteredListings(final List<Product> products) {
        // Returns early when the fragment is not attached or no adapter exists yet.
        if (!isAdded()) {
            return;
        }
        if (adapter == null) {
            return;
        }
        Subscription subscription = rx.Observable.just(adapter.getItems())
                .observeOn(rx.schedulers.Schedulers.computation())
                .zipWith(rx.Observable.just(products),
                        (adapterProducts, resultProducts) -> {
                            // Merges existing and new products without duplicates, using equals,
                            // with the adapter's products first: adapter [A, B] and results [B, C]
                            // give [A, B, C], which then go through showListings for fresh states.
                            List<Product> allProducts
                                    = extractProducts(adapterProducts);
                            for (Product p : resultProducts) {
                                if (!allProducts.contains(p)) {
                                    allProducts.add(p);
                                }
                            }
                            return allProducts;
                        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mergedProducts -> showListings(mergedProducts),
                        error -> {
                    error.printStackTrace();
                });
        subscriptions.add(subscription);
    }

    private RecyclerView.OnScrollListener createScrollListener(
            final LinearLayoutManager layoutManager) {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(final RecyclerView recyclerView,
                    final int dx,
                    final int dy) {
                // Only downward scrolls, where dy is positive, notify the presenter.
                if (dy > 0) {
                    getPresenter().onScrolled(layoutManager);
                }
            }
        };
    }

    @Override
    public void onProductSelected(final WinListItem item) {
        // Forwards to the hosting context captured in onAttach.
        listener.onProductSelected(item);
    }

    @Override
    public void showListingMessage(final String message, final String title) {
        // Messages are shown by opening the product detail screen through navigator with the
        // message and title.
        navigator.openProductDetail(message, title);
    }
}
