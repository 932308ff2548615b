/*
 * Product detail screen contract: section reveals (gallery, reviews, specs, stock, price,
 * shipping, related), product and variant display, wishlist state, native ad and login.
 */
package com.gardania.sears.shopyourway.ui.view;

import com.mopub.nativeads.NativeAd;
import com.gardania.sears.shopyourway.model.WinListItem;

public interface ProductDetailView extends BaseView {
    void showGallery();

    void showReviews();

    void showSpecs();

    void showStock();

    void showPrice();

    void showDiscount();

    void showShipping();

    void showNativeAd(NativeAd nativeAd);

    void showProduct(WinListItem winListItem);

    void showVariant(WinListItem winListItem);

    void showRelated();

    void hideRelated();

    void showShareSheet();

    void openLogin();

    void showSizeGuide();

    void showColorPicker();

    void showAddedToCart();

    /**
     * A class implementing both this and ShareCallback satisfies both with a single method for
     * each share button.
     */
    void onFacebookShareButtonClicked();

    void onTwitterShareButtonClicked();

    void setWishlisted(boolean isWishlisted);

    void showOutOfStock();

    void showBrand(String brand);

    void showSimilar();

    void showQuantity();
}
