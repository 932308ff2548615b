/*
 * Reads the product id, the reveal flag and the share source from its intent, and asks the
 * presenter to open the product after the first resume; the presenter answers with
 * showProductDetails or closeMissingProduct. The fragment's share buttons go to the presenter with
 * the stored product. The presenter then calls shareOnFacebook or shareOnTwitter, which start
 * activities for a result. onActivityResult passes only OK results on to the current
 * ProductDetailsFragment. The AdsView ad callbacks do nothing here.
 */
package com.gardania.sears.shopyourway.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.sears.winit.R;
import com.gardania.sears.shopyourway.model.Product;
import com.gardania.sears.shopyourway.model.WinListItem;
import com.gardania.sears.shopyourway.storage.SpinRepository;
import com.gardania.sears.shopyourway.ui.callbacks.ShareCallback;
import com.gardania.sears.shopyourway.ui.fragments.ProductDetailsFragment;
import com.gardania.sears.shopyourway.ui.presenters.AdPresenter;
import com.gardania.sears.shopyourway.ui.view.AdsView;
import com.gardania.sears.shopyourway.util.DialogFactory;
import com.gardania.sears.shopyourway.util.UiUtils;

/**
 * Hosts ProductDetailsFragment for one stored product and performs what it asks of its host:
 * shares, the Facebook and Twitter bonus shares (confirmed by an OK result), and the spinner.
 */
public final class ProductDetailActivity extends ShopActivity<AdPresenter> implements AdsView, ShareCallback {

    /**
     * Distinct request codes let onActivityResult tell which share has returned.
     */
    private static final int FACEBOOK_SHARE_REQUEST = 1;
    private static final int TWITTER_SHARE_REQUEST = 2;

    private String productId;
    private boolean isPairDisabled;
    private String source;
    /**
     * Set once the presenter has been asked, so later resumes do not open the product again.
     */
    private boolean detailsRequested;

    /**
     * isPairDisabled: opened from the reveal screen; source: the share icon it was opened with
     * ("FACEBOOK", "TWITTER" or null).
     */
    public static Intent createIntent(Context context, String productId, boolean isPairDisabled, String source) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("com.gardania.sears.ARG_PRODUCT_ID", productId);
        intent.putExtra("com.gardania.sears.ARG_PAIR_DISABLED", isPairDisabled);
        intent.putExtra("com.gardania.sears.ARG_SOURCE", source);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        productId = getIntent().getStringExtra("com.gardania.sears.ARG_PRODUCT_ID");
        isPairDisabled = getIntent().getBooleanExtra("com.gardania.sears.ARG_PAIR_DISABLED", false);
        source = getIntent().getStringExtra("com.gardania.sears.ARG_SOURCE");
        // A recreated screen gets its fragment back from the fragment manager.
        detailsRequested = savedInstanceState != null;
    }

    @Override
    protected void onAfterResume() {
        // This runs on resume rather than in onCreate, and at most once per screen instance. A
        // screen recreated from saved state starts with the flag set and never asks.
        if (!detailsRequested) {
            detailsRequested = true;
            getPresenter().openProduct(productId);
        }
    }

    private Product findProduct() {
        // The product is looked up by id each time a share button is pressed, so the share uses
        // the stored copy as it is at that moment.
        return SpinRepository.getInstance().queryItemByProductId(productId).getProduct();
    }

    @Override
    public void showProductDetails(WinListItem winListItem) {
        // The details are shown from the productId, source and isPairDisabled kept by this
        // activity, with the Facebook-bonus argument false.
        navigator.showProductDetails(productId, source, isPairDisabled, false);
    }

    /**
     * The product is not stored.
     */
    @Override
    public void closeMissingProduct() {
        finish();
    }

    @Override
    public void shareOnFacebook(String url) {
        // The URL goes to FacebookShareActivity as EXTRA_TEXT. Only an OK result from that
        // activity confirms the Facebook share.
        startActivityForResult(new Intent(this, FacebookShareActivity.class).putExtra(Intent.EXTRA_TEXT, url),
                FACEBOOK_SHARE_REQUEST);
    }

    @Override
    public void shareOnTwitter(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text)
                .setPackage("com.twitter.android");
        // The intent first targets the Twitter app. If nothing can handle it, the package is
        // removed, so any app that accepts plain text can take the share.
        if (!UiUtils.canHandleIntent(this, intent)) intent.setPackage(null);
        startActivityForResult(intent, TWITTER_SHARE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first so that fragments of this activity still receive the results of their
        // own requests.
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // A cancelled or failed share, or a container holding another fragment or none, stops here
        // and confirms nothing.
        if (resultCode != Activity.RESULT_OK || !(fragment instanceof ProductDetailsFragment)) return;

        // A Facebook confirmation both notifies the fragment and shows the details again; a
        // Twitter confirmation only notifies the fragment.
        if (requestCode == FACEBOOK_SHARE_REQUEST) {
            ((ProductDetailsFragment) fragment).onFacebookShareConfirmed();
            // Shown again with the Facebook-bonus argument, the details add the Facebook bonus; not
            // as from the reveal, whose automatic share has been made.
            navigator.showProductDetails(productId, source, false, true);
        } else if (requestCode == TWITTER_SHARE_REQUEST) {
            ((ProductDetailsFragment) fragment).onTwitterShareConfirmed();
        }
    }

    @Override
    public void onShareTo(String link) {
        navigator.shareText(link);
    }

    /**
     * The fragment found no stored product.
     */
    @Override
    public void onProductNotFound() {
        finish();
    }

    /**
     * The spin is ready.
     */
    @Override
    public void onSpinReady() {
        // The spinner opens before this screen finishes, so going back from the spinner does not
        // return to these details.
        navigator.openSpinner();
        finish();
    }

    @Override
    public void onFacebookShareButtonClicked() {
        getPresenter().requestFacebookShare(findProduct());
    }

    @Override
    public void onTwitterShareButtonClicked() {
        getPresenter().requestTwitterShare(findProduct());
    }

    /**
     * The bonus spin for a share was granted.
     */
    @Override
    public void onShareBonusGranted() {
        DialogFactory.create(this).showShareSuccessDialog();
    }

    /**
     * Ad events need no handling on this screen, so these callbacks are left empty.
     */
    @Override
    public void onAdShowRequested() {
    }

    @Override
    public void onAdShowing() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdTimeout(boolean showWhenLoaded) {
    }

    @Override
    public void onAdLoaded(boolean testAd) {
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected AdPresenter createPresenter() {
        return new AdPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_detail;
    }

    @Override
    public String getScreenName() {
        return "Product Details";
    }
}
