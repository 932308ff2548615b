/*
 * Keeps a win list screen in step with local Realm storage and the server. On attach it observes
 * spinnable items and rebuilds the list rows from the selected items on every change. It then
 * refreshes from the server when the user is logged in. The server load zips four requests,
 * assigns spin states, logs share availability, and writes wheel assets, items and settings into
 * Realm inside the combiner. The success callback updates the selection count, sort options and
 * any pending product dialog. Deletes go to the server when logged in and to local storage
 * otherwise.
 */
package com.gardania.sears.shopyourway.ui.presenters;

import android.text.TextUtils;

import com.gardania.sears.shopyourway.manager.LoginStateManager;
import com.gardania.sears.shopyourway.model.AdBundle;
import com.gardania.sears.shopyourway.model.Bonus;
import com.gardania.sears.shopyourway.model.Category;
import com.gardania.sears.shopyourway.model.ExtraContainer;
import com.gardania.sears.shopyourway.model.Product;
import com.gardania.sears.shopyourway.model.SpinConfig2;
import com.gardania.sears.shopyourway.model.SpinWheelStyle;
import com.gardania.sears.shopyourway.model.SpinWheelTheme;
import com.gardania.sears.shopyourway.model.SpinConfig;
import com.gardania.sears.shopyourway.model.WinListItem;
import com.gardania.sears.shopyourway.rest.ApiException;
import com.gardania.sears.shopyourway.rest.WinItApiCalls;
import com.gardania.sears.shopyourway.rest.requests.RequestSearch;
import com.gardania.sears.shopyourway.rest.responses.ItemListResponse;
import com.gardania.sears.shopyourway.ui.adapters.winlist.ListItem;
import com.gardania.sears.shopyourway.ui.callbacks.ProductCallback;
import com.gardania.sears.shopyourway.ui.callbacks.SignInCallback;
import com.gardania.sears.shopyourway.ui.view.OffersView;
import com.gardania.sears.shopyourway.util.AnalyticsTracker;
import com.gardania.sears.shopyourway.util.AppSettings;
import com.gardania.sears.shopyourway.util.WinListBuilder;
import com.gardania.sears.shopyourway.util.SpinStatusManager;
import com.gardania.sears.shopyourway.analytics.AnalyticsEvents;
import com.gardania.sears.shopyourway.storage.SpinRepository;

import io.realm.Realm;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public final class WinListPresenter extends BasePresenter<OffersView> implements SignInCallback {

    /**
     * Taken once from the singleton when the presenter is built and used for all later reads and
     * deletes.
     */
    private SpinRepository session = SpinRepository.getInstance();
    /**
     * The pending hint timer. null or unsubscribed means no hint is waiting.
     */
    private rx.Subscription hintTimer;

    private void showWins(List<ListItem> items) {
        if (!hasView()) return;

        boolean isLoggedIn = LoginStateManager.getInstance().isLoggedIn();
        // The too-many-items hint timer is started only for logged-in users, only while none is
        // pending, and only until scheduleOffersHint marks the hint as shown.
        if (isLoggedIn && AppSettings.isTooManyItemsAdded() && !AppSettings.isOffersHintShown()
                && (hintTimer == null || hintTimer.isUnsubscribed())) {
            scheduleOffersHint();
        }

        getView().showList(items);
    }

    private void deleteItemRemote(final WinListItem item) {
        // The local item is deleted and shown as an offer only when the server returns true.
        // Loading is hidden in both cases.
        subscribe(WinItApiCalls.deleteItem(session.getDefaultList().getId(), item.getId()), success -> {
            if (success) {
                session.deleteItem(item);

                getView().showOffer(item);
            }

            hideLoading();
        });
    }

    private void deleteItemLocal(final WinListItem item) {
        // A null item, a null product or an empty product id is ignored without any view call.
        if (item == null || item.getProduct() == null || TextUtils.isEmpty(item.getProduct()
                .getId())) return;

        session.consumeItemByProductId(item.getProduct().getId());

        getView().showOffer(item);
    }

    private void observeWins() {
        // Each emission reads all selected items again instead of using the change set, and then
        // turns them into rows.
        rx.Subscription subscription = SpinRepository.observeSpinnableItems(SpinRepository.getInstance().getRealm())
                .subscribeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(AndroidSchedulers.mainThread())
                .map(changes -> SpinRepository.getInstance().listSelectedItems())
                .map(list -> buildWinItems(list))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> showWins(list), this::handleError);
        subscriptions.add(subscription);
    }

    private void loadWinsFromServer() {
        // The && short-circuits, so shouldRefresh runs, and writes its timestamp, only while a
        // view is attached.
        if (hasView() && shouldRefresh()) {
            getView().clearFilters();
        }

        Category category = session.getDefaultList();
        rx.Observable<ItemListResponse> bonusRequest = WinItApiCalls.fetchActivePromotions();
        rx.Observable<?> winnersRequest = WinItApiCalls.fetchWinners(new RequestSearch());
        // The combiner gets one response from each of the four requests. Any failure goes to the
        // error handler below. The active giveaways are stored before the bonus check below.
        subscribe(rx.Observable.zip(bonusRequest, WinItApiCalls.fetchWishlist(category, false), winnersRequest, WinItApiCalls.fetchActiveGiveaways(), (bonusResponse, listResponse, winners, giveaways) -> {
            // Realm instances are tied to their thread, so the combiner opens its own default
            // instance below and closes it in finally, even when saving throws.
            List<WinListItem> items = SpinStatusManager.assignSpinStates(listResponse, bonusResponse);
            for (WinListItem item : items) {
                Product product = item.getProduct();
                String shareType = item.getSpinLabel();
                // FB_TW_SHARE is logged only as Facebook availability. TW_SHARE logs Twitter. Any
                // other label logs nothing.
                if (shareType.equals("FB_SHARE") || shareType.equals("FB_TW_SHARE")) {
                    AnalyticsEvents.trackFacebookShareAvailable(product);
                } else if (shareType.equals("TW_SHARE")) {
                    AnalyticsEvents.trackTwitterShareAvailable(product);
                }
            }

            Realm realm = null;
            try {
                realm = Realm.getDefaultInstance();
                saveWinData(realm, bonusResponse);
                SpinRepository.replaceItemsAndSettings(realm, items, listResponse.getMeta());
            } finally {
                if (realm != null) {
                    realm.close();
                }
            }
            return listResponse;
        }).observeOn(AndroidSchedulers.mainThread()), response -> {
            hideLoading();
            if (!hasView()) return;

            OffersView view = getView();
            // hasItems is true when giveaways are stored or the promotions report spinnable items.
            // Example: no giveaways and spinnable 3 gives true. No giveaways and no promotions
            // gives false.
            int size = session.listSpinItemsByCreated().size();
            boolean hasItems = !SpinRepository.getInstance().listGiveaways().isEmpty();
            ExtraContainer info = response.getMeta().getPromotions();
            if (info != null) {
                SpinConfig stats = info.getAdditional();
                // When promotions are present, additional is assumed to be non-null.
                hasItems = hasItems || stats.getSpinnable() > 0;
            }
            view.setItemSelected(size, hasItems);
            view.showSortOptions();

            // When the pending product is found, its id is kept here. AdPresenter.openProduct clears
            // it. When the item is not found, the id is cleared only when the list holds exactly
            // 10 items.
            String pendingProductId = AppSettings.getReadyToSpinItem();
            if (pendingProductId != null) {
                WinListItem item = session.findItemByProductId(pendingProductId);
                if (item != null && item.getProduct() != null) {
                    view.showCodeDialog(item.getProduct().getId(), null);
                } else if (size == 10) {
                    view.showOffersEmpty();
                    AppSettings.clearReadyToSpinItem();
                }
            }
        }, e -> {
            e.printStackTrace();
            hideLoading();
            if (!hasView()) return;

            OffersView view = getView();
            view.showSortOptions();
            view.hideProgress();
            // ApiException goes to handleError. Any other error is shown on the view.
            if (e instanceof ApiException) {
                handleError(e);
            } else {
                showError(view, e);
            }
        });
    }

    /**
     * The timestamp is overwritten on every call, so calls made within a day keep moving the
     * window forward. Example: a last check 25 hours ago exceeds 86,400,000 ms and returns true.
     * Exactly 24 hours returns false, because the comparison is strict.
     */
    private boolean shouldRefresh() {
        long lastCheck = AppSettings.getLastTimestamp();
        long currentTime = System.currentTimeMillis();
        AppSettings.setLastTimestamp(currentTime);
        return currentTime - lastCheck > TimeUnit.MILLISECONDS.convert(1, TimeUnit.DAYS);
    }

    private void scheduleOffersHint() {
        // Fires once after 2 seconds on the main thread. Marking the hint as shown stops showWins
        // from scheduling it again.
        hintTimer = rx.Observable.timer(2000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(l -> {
                    if (!hasView()) return;

                    getView().showOffers();
                    AppSettings.setOffersHintShown(true);
                })
                .subscribe();
        subscriptions.add(hintTimer);
    }

    private void loadAndRefresh() {
        // With no default list, the local items are uploaded first. The server load follows only
        // after the upload emits.
        subscribe(WinItApiCalls.addItemsToList(session.getDefaultList(), session.listSpinItemsByCreated()), b -> {
            hideLoading();
            loadWinsFromServer();
        });
    }

    @Override
    protected void onViewAttached() {
        observeWins();

        refresh();
    }

    public void refresh() {
        // Logged-out users get no server call. The local observer from onViewAttached still drives
        // the list.
        if (LoginStateManager.getInstance().isLoggedIn()) {
            if (SpinRepository.getInstance().getDefaultList() != null) {
                loadWinsFromServer();
            } else {
                loadAndRefresh();
            }
        }
    }

    @Override
    public void onDeleteConfirmed(final WinListItem item) {
        AnalyticsTracker.getInstance().logDeleteProduct();

        if (LoginStateManager.getInstance().isLoggedIn()) {
            // The login state at confirm time picks between the server delete and the local one.
            deleteItemRemote(item);
        } else {
            deleteItemLocal(item);
        }
    }

    @Override
    public void onProductClicked(String couponId) {
        OffersView view = getView();
        if (view == null)
            return;

        // Opens the code dialog with no code.
        onProductDetailRequested(couponId, null);
    }

    private List<ListItem> buildWinItems(List<WinListItem> list) {
        if (list.isEmpty()) {
            // An empty selection shows skeleton rows without going through the builder.
            return WinListBuilder.createSkeleton();
        }

        AdBundle source = SpinRepository.getInstance().getLoginSettings();
        long spinnableCount = SpinRepository.getInstance().countSpinnable();
        // The header appears only for a logged-in user with zero spinnable items.
        boolean hasHeader = LoginStateManager.getInstance().isLoggedIn() && spinnableCount == 0L;

        WinListBuilder builder = new WinListBuilder();
        builder.setItems(list);
        builder.setSource(source);
        builder.setHasHeader(hasHeader);
        return builder.build();
    }

    private void saveWinData(Realm realm, ItemListResponse body) {
        List<Bonus> origins = body.getData();
        if (origins == null || origins.isEmpty()) return;

        // Only the first bonus's assets are used. The wheel theme and the bonus style are each
        // saved only when present.
        SpinConfig2 assets = origins.get(0).getWinItAssets();
        SpinWheelTheme theme = assets.getProductSpin();
        if (theme != null) {
            SpinRepository.saveSpinWheel(realm, theme);
        }

        SpinWheelStyle source = assets.getBonusSpin();
        if (source != null) {
            SpinRepository.saveSpinState(realm, source);
        }
    }

    @Override
    public void onPlaceholderClicked() {
        OffersView view = getView();
        if (view == null) return;

        view.showFilters();
    }

    @Override
    public void onProductSelected(WinListItem item) {
        // The view itself is the ProductCallback, so the selection is forwarded to it unchanged.
        ProductCallback callback = getView();
        if (callback == null) return;

        callback.onProductSelected(item);
    }

    @Override
    public void onProductDetailRequested(String couponId, String code) {
        OffersView view = getView();
        if (view == null)
            return;

        view.showCodeDialog(couponId, code);
    }
}
