/*
 * Shows the home product list in a two-column grid with native ads mixed in and swipe-to-refresh,
 * backed by a WinListPresenter. initViews builds the chain in a fixed order: the layout manager,
 * then the WinListAdapter, then a MoPubRecyclerAdapter that wraps it and is set on the
 * RecyclerView, and last the ad renderers registered on that wrapper. List changes through the
 * OffersView methods end in reloadAds, which clears the ads and loads new ones only when
 * shouldLoadAds finds an ad view type at the expected slot. The hosting context must implement
 * OnHomeStackActionListener.
 */
package com.gardania.sears.shopyourway.ui.fragments.tabs;

import android.content.Context;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mopub.nativeads.FacebookAdRenderer;
import com.mopub.nativeads.GooglePlayServicesAdRenderer;
import com.mopub.nativeads.MediaViewBinder;
import com.mopub.nativeads.MoPubNativeAdPositioning;
import com.mopub.nativeads.MoPubRecyclerAdapter;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.ViewBinder;
import com.sears.winit.R;
import com.gardania.sears.shopyourway.manager.LoginStateManager;
import com.gardania.sears.shopyourway.model.SpinWheelStyle;
import com.gardania.sears.shopyourway.model.SpinWheelTheme;
import com.gardania.sears.shopyourway.model.WinListItem;
import com.gardania.sears.shopyourway.ui.adapters.WinListAdapter;
import com.gardania.sears.shopyourway.ui.adapters.winlist.ListItem;
import com.gardania.sears.shopyourway.ui.fragments.BaseFragment;
import com.gardania.sears.shopyourway.ui.presenters.WinListPresenter;
import com.gardania.sears.shopyourway.ui.view.OffersView;
import com.gardania.sears.shopyourway.util.DialogFactory;
import com.gardania.sears.shopyourway.spin.SpinAnimationManager;
import com.gardania.sears.shopyourway.storage.SpinRepository;

import java.util.List;

import rx.Subscription;

public final class HomeStackFragment extends BaseFragment<WinListPresenter> implements OffersView {


    /**
     * Bound by HomeStackFragment_ViewBinding; these are null before binding and after unbind.
     */
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;

    private OnHomeStackActionListener listener;
    /**
     * Opened by clearFilters and dismissed by showSortOptions.
     */
    private androidx.appcompat.app.AlertDialog progressDialog;
    private WinListAdapter productsAdapter;
    private MoPubRecyclerAdapter moPubAdapter;
    /**
     * Cancelled in unsubscribe when non-null and set to null in onDestroy.
     */
    private Subscription refreshSubscription = null;
    private Subscription adsSubscription = null;

    private void registerAdRenderers() {
        // Each renderer maps the ad's title, image, privacy icon and action button to view ids in
        // its own layout; this binder is used by the static renderer registered last.
        ViewBinder viewBinder = new ViewBinder.Builder(R.layout.wishlist_item_native_ad)
                .titleId(R.id.native_ad_title)
                .mainImageId(R.id.native_ad_main_image)
                .privacyInformationIconImageId(R.id.native_ad_daa_icon_image)
                .callToActionId(R.id.native_ad_action)
                .build();
        FacebookAdRenderer facebookAdRenderer = new FacebookAdRenderer(new FacebookAdRenderer.FacebookViewBinder.Builder(R.layout.wishlist_item_native_ad_fb)
                .titleId(R.id.native_ad_title)
                .mediaViewId(R.id.native_ad_main_image)
                .adChoicesRelativeLayoutId(R.id.native_ad_choices_relative_layout)
                .callToActionId(R.id.native_ad_action)
                .build());
        // moPubAdapter must already exist, which is why initViews calls setupAdapter before this
        // method.
        moPubAdapter.registerAdRenderer(facebookAdRenderer);
        GooglePlayServicesAdRenderer googlePlayServicesAdRenderer = new GooglePlayServicesAdRenderer(new MediaViewBinder.Builder(R.layout.wishlist_item_native_ad_admob)
                .mediaLayoutId(R.id.native_ad_media_view)
                .titleId(R.id.native_ad_title)
                .callToActionId(R.id.native_ad_action)
                .privacyInformationIconImageId(R.id.native_ad_daa_icon_image)
                .build());
        moPubAdapter.registerAdRenderer(googlePlayServicesAdRenderer);
        MoPubStaticNativeAdRenderer moPubStaticNativeAdRenderer = new MoPubStaticNativeAdRenderer(viewBinder);
        moPubAdapter.registerAdRenderer(moPubStaticNativeAdRenderer);
    }

    private void refreshAdapters() {
        productsAdapter.notifyDataSetChanged();
        moPubAdapter.notifyDataSetChanged();
    }

    private SwipeRefreshLayout.OnRefreshListener createRefreshListener() {
        // Runs on pull to refresh. It asks the presenter to refresh, reloads ads against the list
        // as it stands now, and stops the spinner at once rather than waiting for the refresh.
        return () -> {
            getPresenter().refresh();
            reloadAds();
            swipeRefreshLayout.setRefreshing(false);
        };
    }

    private void createProductsAdapter() {
        productsAdapter = new WinListAdapter(getPresenter());
    }

    private void setupAdapter() {
        MoPubNativeAdPositioning.MoPubServerPositioning positioning = MoPubNativeAdPositioning.serverPositioning();
        // The wrapper places ads at positions from server positioning and passes the other rows
        // through to productsAdapter, which must already exist.
        moPubAdapter = new MoPubRecyclerAdapter(getActivity(), productsAdapter, positioning);
        recyclerView.setAdapter(moPubAdapter);
    }

    private void setupLayoutManager() {
        // Lays the list out as a grid with two columns.
        GridLayoutManager layoutManager = new GridLayoutManager(recyclerView.getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
    }

    private boolean shouldLoadAds() {
        // A list with 0 or 1 items never loads ads.
        if (productsAdapter.getItemCount() < 2) {
            return false;
        }
        // The ad slot moves down by one when the first item has view type 0.
        boolean twoSpans = productsAdapter.getItemViewType(0) == 0;
        // For example, with 5 items and view type 0 first, the slot is 3 and 5 > 3 holds; with 3
        // items the slot is also 3, but 3 > 3 fails, so no ads load.
        int adPosition = twoSpans ? 3 : 2;
        boolean hasAdPosition = productsAdapter.getItemCount() > adPosition;
        boolean isNativeAd = hasAdPosition && productsAdapter.getItemViewType(adPosition) == 3;
        boolean isFbAd = hasAdPosition && productsAdapter.getItemViewType(adPosition) == 4;
        boolean giveawayAd = hasAdPosition && productsAdapter.getItemViewType(adPosition) == 6;
        boolean productOrderAd = hasAdPosition && productsAdapter.getItemViewType(adPosition) == 5;
        // Ads load only when LoginStateManager has ads enabled and the slot holds view type 3, 4, 5 or
        // 6.
        return LoginStateManager.getInstance().isAdsEnabled() && hasAdPosition && (isNativeAd || isFbAd || giveawayAd || productOrderAd);
    }

    @Override
    public void showOffers() {
        Context context = getContext();
        String error = getString(R.string.too_many_products_added);
        // Shows the too-many-products error under the whoops title in a dialog.
        DialogFactory.create(context).showDialog(getString(R.string.whoops), error);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setupLayoutManager();
        // createProductsAdapter must come before setupAdapter, because setupAdapter wraps
        // productsAdapter.
        createProductsAdapter();
        setupAdapter();
        registerAdRenderers();
        swipeRefreshLayout.setColorSchemeColors(androidx.core.content.ContextCompat.getColor(getContext(), R.color.colorAccent));
        // The listener is set last, so a refresh cannot start before both adapters exist.
        swipeRefreshLayout.setOnRefreshListener(createRefreshListener());
    }

    public void unsubscribe() {
        // The null checks let this run from onPause even when a subscription was never made.
        if (refreshSubscription != null) {
            refreshSubscription.unsubscribe();
        }
        if (adsSubscription != null) {
            adsSubscription.unsubscribe();
        }
    }

    @Override
    public void showOffersEmpty() {
        Toast.makeText(getActivity(), getString(R.string.could_not_add_extra_item_msg), Toast.LENGTH_SHORT).show();
    }

    public void reloadAds() {
        // moPubAdapter is null before initViews, so a call that early does nothing. Existing ads
        // are always cleared, even when the check below then loads none.
        if (moPubAdapter != null) {
            moPubAdapter.clearAds();
            if (shouldLoadAds()) {
                moPubAdapter.loadAds("YOUR_MOPUB_AD_UNIT_ID");
            }
        }
    }

    @Override
    public void setItemSelected(int position, boolean selected) {
        if (listener != null) {
            // The favourite state goes to the host only while it is attached.
            listener.setItemFavorite(selected);
        }
        // Starts a "Product" download for the wheel theme and a "Bonus" download for the wheel
        // style, each with its own last-updated value.
        SpinWheelTheme spinWheelTheme = SpinRepository.findSpinWheel(realm);
        // Each download starts only when its record is found in the realm.
        if (spinWheelTheme != null) {
            SpinAnimationManager spinAnimationManager = SpinAnimationManager.getInstance(
                    getActivity(), "Product", spinWheelTheme.getLastUpdated());
            spinAnimationManager.startDownload(spinWheelTheme);
        }
        SpinWheelStyle spinWheelStyle = SpinRepository.findSpinState(realm);
        if (spinWheelStyle != null) {
            SpinAnimationManager spinAnimationManager = SpinAnimationManager.getInstance(
                    getActivity(), "Bonus", spinWheelStyle.getLastUpdated());
            spinAnimationManager.startDownload(spinWheelStyle);
        }
    }

    @Override
    public void showSortOptions() {
        // Closes the dialog that clearFilters opened, if one has been opened.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showCodeDialog(String couponCode, String couponImageUrl) {
        navigator.openProductDetail(couponCode, couponImageUrl);
    }

    @Override
    public void showOffer(WinListItem item) {
        // Redraws both the product adapter and the ad wrapper, then reloads ads for the updated
        // rows.
        refreshAdapters();
        reloadAds();
    }

    @Override
    public void showList(List<ListItem> products) {
        // Items that arrive before initViews are dropped, because the adapter does not exist yet.
        if (productsAdapter != null) {
            productsAdapter.setItems(products);
            reloadAds();
        }
    }

    @Override
    public void hideProgress() {
        if (listener != null) {
            // The host is told that the list is empty only while it is attached.
            listener.onEmptyState();
        }
    }

    @Override
    public void showFilters() {
        navigator.openSearch();
    }

    @Override
    public void clearFilters() {
        // The first-load dialog is kept in progressDialog so that showSortOptions can close it
        // later.
        progressDialog = DialogFactory.create(getActivity()).showFirstLoadDialog();
        dismissLoading();
    }

    @Override
    protected WinListPresenter createPresenter() {
        return new WinListPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.products_list_fragment_view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails here, at attach time.
        if (context instanceof OnHomeStackActionListener) {
            listener = (OnHomeStackActionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnHomeStackActionListener");
        }
    }

    @Override
    public void onDestroy() {
        // Both subscriptions are dropped before moPubAdapter is destroyed.
        refreshSubscription = null;
        adsSubscription = null;
        // moPubAdapter is created in initViews and is destroyed here before super.onDestroy.
        moPubAdapter.destroy();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Subscriptions are cancelled on pause, and onResume reloads the ads.
        unsubscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadAds();
    }

    @Override
    public void onProductSelected(WinListItem listItem) {
        // listener is null outside attach, so this must run only while the fragment is attached.
        listener.onProductSelected(listItem);
    }

    /**
     * Host callbacks; onProductSelected comes from ProductCallback, which this interface extends.
     */
    public interface OnHomeStackActionListener extends com.gardania.sears.shopyourway.ui.callbacks.ProductCallback {

        void setItemFavorite(boolean favored);

        void onEmptyState();

    }
}
