package com.gardania.sears.shopyourway.ui.view;

import com.mopub.nativeads.NativeAd;
import com.gardania.sears.shopyourway.model.PromoInfo;
import com.gardania.sears.shopyourway.model.Product;

import java.util.List;

/**
 * Mixes commands with a single query, getStoreCount, which implementations must answer.
 */
public interface StoreView extends BaseView {

    void showStoreHours();

    void showMap();

    void hideMap();

    void showNearby();

    void showDirections();

    void showPhone();

    void showWebsite();

    void applyResultColors();

    void showStores(List<PromoInfo> stores);

    void showNativeAd(NativeAd ad);

    void showStoreItem(String id, Product product);

    void setSortOrder(int id);

    void showEmptyState();

    void hideEmptyState();

    void showStoreName(String name);

    void setOpen(boolean isOpen);

    /**
     * Distance is whole miles in an int.
     */
    void setDistance(int miles);

    void onMapReady();

    void onRefreshed();

    int getStoreCount();

    void showStoreList();
}
