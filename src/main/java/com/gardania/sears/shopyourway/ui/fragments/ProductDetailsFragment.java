/*
 * Shows one product from a WinListItem and runs the share and spin panels around it. newInstance
 * packs four arguments, and initViews hands them to ProductDetailsPresenter. The presenter then
 * drives the screen through the ProductDetailView callbacks: showProduct stores the item, and the
 * others show or hide panels, open dialogs or notify the host ShareCallback. currentShareView
 * tracks the panel now in the share area, and switchShareView cross-fades from it to the next one,
 * so callbacks that animate set it first. Each resume rebinds the product and, for a logged-in
 * user, requests a native ad whose load callbacks go to the presenter; showNativeAd inflates a
 * loaded ad into nativeAdView.
 */
package com.gardania.sears.shopyourway.ui.fragments;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mopub.nativeads.FacebookAdRenderer;
import com.mopub.nativeads.GooglePlayServicesAdRenderer;
import com.mopub.nativeads.MediaViewBinder;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.ViewBinder;
import com.sears.winit.R;
import com.squareup.picasso.Picasso;
import com.gardania.sears.shopyourway.manager.EventManager;
import com.gardania.sears.shopyourway.manager.LoginStateManager;
import com.gardania.sears.shopyourway.model.Label;
import com.gardania.sears.shopyourway.model.Product;
import com.gardania.sears.shopyourway.model.WinListItem;
import com.gardania.sears.shopyourway.ui.callbacks.ShareCallback;
import com.gardania.sears.shopyourway.ui.presenters.ProductDetailsPresenter;
import com.gardania.sears.shopyourway.ui.view.ProductDetailView;
import com.gardania.sears.shopyourway.util.AppSettings;
import com.gardania.sears.shopyourway.util.DialogFactory;
import com.gardania.sears.shopyourway.util.UiUtils;
import com.gardania.sears.shopyourway.analytics.AnalyticsEvents;
import com.gardania.sears.shopyourway.storage.SpinRepository;

public class ProductDetailsFragment extends BaseFragment<ProductDetailsPresenter>
    implements ProductDetailView {
    ImageView itemDetailImage;
    TextView productDescription;
    TextView itemDetailPrice;
    TextView itemDetailWebsite;
    TextView itemDetailTitle;
    View productDetailsContainer;
    View addToWinlistView;
    View shareView;
    Button addToWinlistButton;
    Button spinToWinButton;
    Button bonusSpinButton;
    Button addedButton;
    View facebookShareView;
    View twitterShareView;
    View fbTwitterView;
    View fbWithTwitterView;
    View twitterWithFbView;
    View spunView;
    View bonusSpinView;
    ImageButton descriptionToggle;
    // Management of expanding/contracting item description
    private int descriptionLineCount;
    /**
     * False until the posted task in bindProductDetails has recorded descriptionLineCount;
     * description taps are ignored until then, so the toggle never animates to an unmeasured
     * count.
     */
    private boolean descriptionMeasured;
    /**
     * Means the next toggle expands. True animates maxLines up to descriptionLineCount and shows
     * the details, false animates to 0 and hides them, and each finished toggle flips it.
     */
    private boolean descriptionExpanded = true;
    private ShareCallback listener;
    /**
     * Set together by showProduct, with productDetails being the item's product; both are null
     * before that.
     */
    private WinListItem bonusSpinDetails;
    private Product productDetails;
    ViewGroup nativeAdView;
    private MoPubNative nativeAdLoader;
    /**
     * The panel now visible in the share area; switchShareView fades it out and then points this
     * field at the panel it faded in.
     */
    private View currentShareView;
    /**
     * The spinner dialog from showSimilar, kept so showShareSheet can dismiss it.
     */
    private androidx.appcompat.app.AlertDialog shareDialog;
    /**
     * Read from the ICON_CLICKED argument and compared case-insensitively with FACEBOOK and
     * TWITTER to decide whether a share opens automatically.
     */
    private String iconClickedSource = null;

    private void openLink(String url) {
        navigator.openUrl(url);
    }

    @Override
    public void showGallery() {
        // With no panel tracked yet, fbTwitterView stands in as the one to fade out, since
        // switchShareView animates currentShareView.
        if (currentShareView == null) currentShareView = fbTwitterView;
        fbTwitterView.setVisibility(View.GONE);
        twitterWithFbView.setVisibility(View.GONE);
        switchShareView(fbWithTwitterView);
        getPresenter().setShareTarget("TWITTER");
    }

    @Override
    public void showReviews() {
        // Swaps the winlist panel for the spun panel without animation.
        addToWinlistView.setVisibility(View.GONE);
        spunView.setVisibility(View.VISIBLE);
        currentShareView = spunView;
    }

    @Override
    public void showSpecs() {
        fbWithTwitterView.setVisibility(View.GONE);
        twitterWithFbView.setVisibility(View.GONE);
        // Resets the share area to the combined panel, shown at once, and clears the presenter's
        // share target.
        currentShareView = fbTwitterView;
        currentShareView.setVisibility(View.VISIBLE);
        getPresenter().setShareTarget(null);
    }

    @Override
    public void showStock() {
        addToWinlistView.setVisibility(View.VISIBLE);
        addToWinlistButton.setVisibility(View.VISIBLE);
        addedButton.setVisibility(View.GONE);
        currentShareView = addToWinlistView;
    }

    @Override
    public void showPrice() {
        DialogFactory.create(getActivity()).showAddItemFailedDialog();
    }

    @Override
    protected void refreshOnResume() {
        // Product details are rebound on every resume, but ads are only requested for a logged-in
        // user.
        bindProductDetails();
        if (LoginStateManager.getInstance().isLoggedIn()) {
            setupNativeAds();
        }
    }

    @Override
    public void showDiscount() {
        fbTwitterView.setVisibility(View.GONE);
        fbWithTwitterView.setVisibility(View.GONE);
        twitterWithFbView.setVisibility(View.GONE);
        facebookShareView.setVisibility(View.VISIBLE);
        currentShareView = facebookShareView;
        // The host's Facebook share runs only when the screen came from the reveal screen with the
        // Facebook icon. ICON_CLICKED "facebook" with FROM_REVEAL_SCREEN true calls it, while
        // FROM_REVEAL_SCREEN false or ICON_CLICKED TWITTER does not.
        if ("FACEBOOK".equalsIgnoreCase(iconClickedSource) && getArguments() != null &&
            getArguments().getBoolean("FROM_REVEAL_SCREEN")) {
            if (listener != null) listener.onFacebookShareButtonClicked();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Arguments must be set, as newInstance does; the icon source is kept here and the whole
        // bundle goes to the presenter.
        iconClickedSource = getArguments().getString("ICON_CLICKED");
        getPresenter().readArguments(getArguments());
    }

    public void setupNativeAds() {
        // Maps the MoPub native ad fields onto views in the static ad layout; the Facebook and
        // Google binders below do the same for their own layouts.
        ViewBinder adViewBinder = new ViewBinder.Builder(R.layout.layout_product_detail_native_ad)
            .iconImageId(R.id.native_ad_icon_image)
            .titleId(R.id.native_ad_title_text)
            .textId(R.id.native_ad_description_text)
            .mainImageId(R.id.native_ad_main_image)
            .privacyInformationIconImageId(R.id.privacy_information_icon)
            .callToActionId(R.id.native_ad_action_item)
            .build();
        // The presenter receives the ad load callbacks. A loader from an earlier resume is
        // destroyed before it is replaced.
        if (nativeAdLoader != null) nativeAdLoader.destroy();
        nativeAdLoader = new MoPubNative(getContext(), "YOUR_MOPUB_AD_UNIT_ID",
            getPresenter());

        // For MoPub Ads:
        MoPubStaticNativeAdRenderer staticRenderer = new MoPubStaticNativeAdRenderer(adViewBinder);
        final FacebookAdRenderer.FacebookViewBinder fbViewBinder =
            new FacebookAdRenderer.FacebookViewBinder.Builder(R.layout.layout_product_detail_native_ad_fb)
                .titleId(R.id.native_ad_title_text)
                .textId(R.id.native_ad_description_text)
                .mediaViewId(R.id.native_ad_main_image)
                .adIconViewId(R.id.native_ad_icon_image)
                .adChoicesRelativeLayoutId(R.id.native_ad_choices_relative_layout)
                .callToActionId(R.id.native_ad_action_item)
                .build();
        FacebookAdRenderer facebookAdRenderer = new FacebookAdRenderer(fbViewBinder);
        // Renderers are registered with Facebook first, then Google Play Services, then the static
        // MoPub renderer.
        nativeAdLoader.registerAdRenderer(facebookAdRenderer);
        MediaViewBinder googleViewBinder =
            new MediaViewBinder.Builder(R.layout.layout_product_detail_native_ad_admob)
                .mediaLayoutId(R.id.native_ad_media_view)
                .iconImageId(R.id.native_ad_icon_image)
                .titleId(R.id.native_ad_title_text)
                .textId(R.id.native_ad_description_text)
                .callToActionId(R.id.native_ad_action_item)
                .privacyInformationIconImageId(R.id.privacy_information_icon)
                .build();
        GooglePlayServicesAdRenderer googlePlayServicesAdRenderer =
            new GooglePlayServicesAdRenderer(googleViewBinder);
        nativeAdLoader.registerAdRenderer(googlePlayServicesAdRenderer);
        nativeAdLoader.registerAdRenderer(staticRenderer);
        // The request completes asynchronously, and its outcome is delivered to the presenter
        // given to the loader.
        nativeAdLoader.makeRequest();
    }

    @Override
    public void showShipping() {
        if (listener != null) listener.onProductNotFound();
    }

    public void onFacebookShareConfirmed() {
        AnalyticsEvents.trackFacebookShareSuccessful(bonusSpinDetails.getProduct());
        // Needs showProduct to have run. A bonus type id of -1 means no Facebook bonus and ends in
        // IllegalStateException, after the share was already tracked.
        if (bonusSpinDetails.getFacebookBonusTypeId() != -1) {
            AppSettings.recordFacebookShare();
        } else {
            throw new IllegalStateException("Invalid facebook share bonus spin id");
        }
    }

    public void onTwitterShareConfirmed() {
        AnalyticsEvents.trackTwitterShareSuccessful(bonusSpinDetails.getProduct());
        int id = bonusSpinDetails.getTwitterBonusTypeId();
        // A valid Twitter bonus type id is recorded and passed to the presenter with the TWITTER
        // source; -1 throws, as in the Facebook case.
        if (id != -1) {
            AppSettings.recordTwitterShare();
            getPresenter().addToCartWithQuantity(id, "TWITTER");
        } else {
            throw new IllegalStateException("Invalid twitter share bonus spin id");
        }
    }

    public void bindProductDetails() {
        // Called from refreshOnResume, so before showProduct has run it just returns.
        if (productDetails == null) return;
        if (productDetails.getPictures() != null && productDetails.getPictures().size() > 0) {
            // Only the first picture is shown, and a null URL becomes an empty string.
            String url = productDetails.getPictures()
                .get(0)
                .getUrl();
            String urlTrim = url != null ? url.trim() : "";
            if (urlTrim.toLowerCase()
                .startsWith("http://")) {
                urlTrim = "https://" + urlTrim.substring(7);
            }
            // RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha. fit scales the image to
            // the measured ImageView, the camera icon shows while loading, and the unavailable
            // image shows on failure.
            Picasso.with(this.getContext())
                .load(urlTrim)
                .config(Bitmap.Config.RGB_565)
                .fit()
                .centerInside()
                .placeholder(R.drawable.ic_menu_camera)
                .error(R.drawable.unavailable_img)
                .into(itemDetailImage);
        } else {
            // With no pictures, the unavailable image is set directly, without Picasso.
            itemDetailImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.unavailable_img));
        }
        itemDetailTitle.setText(productDetails.getName());
        itemDetailPrice.setText(UiUtils.formatPrice(productDetails.getOffer()
            .getPrice()));
        itemDetailWebsite.setText(productDetails.getOffer()
            .getSeller());
        productDescription.setText(UiUtils.formatDescription(productDetails.getDescription()));
        // Measure the description, then start with the details collapsed
        productDescription.post(() -> {
            // Posting defers this until the TextView has laid out its text; before layout,
            // getLineCount returns 0.
            descriptionLineCount = productDescription.getLineCount();
            productDetailsContainer.setVisibility(View.GONE);
            descriptionMeasured = true;
        });
    }

    @Override
    public void showVariant(WinListItem item) {
        DialogFactory.create(getActivity())
            .showServersHotDialog((dialog, which) -> {
                // Only the positive button forwards to onBuyClicked; other buttons do nothing
                // here.
                if (which == DialogInterface.BUTTON_POSITIVE) getPresenter().onBuyClicked();
            });
    }

    @Override
    public void showRelated() {
        if (listener != null) listener.onSpinReady();
    }

    @Override
    public void hideRelated() {
        // Mirror of showGallery: it fades into twitterWithFbView and sets the share target to
        // FACEBOOK.
        if (currentShareView == null) currentShareView = fbTwitterView;
        fbTwitterView.setVisibility(View.GONE);
        fbWithTwitterView.setVisibility(View.GONE);
        switchShareView(twitterWithFbView);
        getPresenter().setShareTarget("FACEBOOK");
    }

    @Override
    public void showShareSheet() {
        // Dismissing also notifies the presenter, which showSimilar registered as the dialog's
        // dismiss listener; with no dialog shown yet, nothing happens.
        if (shareDialog != null) shareDialog.dismiss();
    }

    @Override
    public void openLogin() {
        navigator.openLogin();
    }

    @Override
    public void showSizeGuide() {
        bonusSpinView.setVisibility(View.VISIBLE);
        currentShareView = bonusSpinView;
    }

    @Override
    public void showColorPicker() {
        addToWinlistView.setVisibility(View.VISIBLE);
        // currentShareView is pointed at the winlist button first, so the fade takes that button
        // out and brings addedButton in; the presenter then starts its spin delay.
        currentShareView = addToWinlistButton;
        switchShareView(addedButton);
        getPresenter().startSpinDelay();
    }

    @Override
    public void showAddedToCart() {
        fbTwitterView.setVisibility(View.GONE);
        fbWithTwitterView.setVisibility(View.GONE);
        twitterWithFbView.setVisibility(View.GONE);
        twitterShareView.setVisibility(View.VISIBLE);
        currentShareView = twitterShareView;
        // Twitter counterpart of showDiscount: the host's Twitter share runs only for ICON_CLICKED
        // TWITTER, in any letter case, when the screen came from the reveal screen.
        if ("TWITTER".equalsIgnoreCase(iconClickedSource) && getArguments() != null &&
            getArguments().getBoolean("FROM_REVEAL_SCREEN")) {
            if (listener != null) listener.onTwitterShareButtonClicked();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not a ShareCallback fails at attach.
        if (context instanceof ShareCallback) {
            listener = (ShareCallback) context;
        } else {
            throw new RuntimeException(context.toString()
                + " must implement OnHomeStackActionListener");
        }
    }

    public void onBonusSpinButtonClicked() {
        // Missing arguments count as false.
        boolean fromFacebook = getArguments() != null &&
            getArguments().getBoolean("BONUS_FB_SPIN");
        getPresenter().setSelected(fromFacebook);
    }

    public void onClickRules() {
        String link = productDetails.getOfficialRules();
        // Null or empty rules links are ignored.
        if (!TextUtils.isEmpty(link)) {
            openLink(link);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ad loader; a loader from an earlier resume was already destroyed in
        // setupNativeAds.
        if (nativeAdLoader != null) {
            nativeAdLoader.destroy();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public void onFacebookIconClicked() {
        // From fbTwitterView or fbWithTwitterView this fades to twitterWithFbView. From any other
        // panel, newView is null and switchShareView does nothing, though the share target still
        // becomes FACEBOOK.
        View newView = currentShareView == fbTwitterView ? twitterWithFbView
            : (currentShareView == fbWithTwitterView ? twitterWithFbView : null);
        switchShareView(newView);
        getPresenter().setShareTarget("FACEBOOK");
    }

    @Override
    public void onFacebookShareButtonClicked() {
        if (listener != null) listener.onFacebookShareButtonClicked();
        // Unless the Facebook share panel is current, twitterWithFbView is marked current so that
        // it is the one faded out, and the combined panel fades in.
        if (currentShareView != facebookShareView) {
            currentShareView = twitterWithFbView;
            switchShareView(fbTwitterView);
        }
    }

    public void onMoreDetailsIconClicked(ImageButton btn) {
        // Taps before the description is measured are dropped.
        if (descriptionMeasured) toggleDescription(btn);
    }

    public void onShareButtonClicked() {
        // The chosen share target is forwarded to the host, if it is still attached.
        EventManager.getInstance()
            .shareProduct(productDetails, shareTarget -> {
                if (listener != null) listener.onShareTo(shareTarget);
            });
    }

    public void onShopNowButtonClicked() {
        // Nothing opens when the product or its offer is missing.
        if (productDetails != null && productDetails.getOffer() != null) {
            openLink(productDetails.getOffer()
                .getUrl());
        }
    }

    public void onSpinButtonClicked() {
        getPresenter().onBuyClicked();
    }

    public void onTwitterIconClicked() {
        // From fbTwitterView or twitterWithFbView this fades to fbWithTwitterView; otherwise
        // nothing animates, but the target still becomes TWITTER.
        View newView = currentShareView == fbTwitterView ? fbWithTwitterView
            : (currentShareView == twitterWithFbView ? fbWithTwitterView : null);
        switchShareView(newView);
        getPresenter().setShareTarget("TWITTER");
    }

    @Override
    public void onTwitterShareButtonClicked() {
        // Any exception from the host's share or the panel switch is shown as an error dialog and
        // printed instead of propagating.
        try {
            if (listener != null) listener.onTwitterShareButtonClicked();
            if (currentShareView != twitterShareView) {
                currentShareView = fbWithTwitterView;
                switchShareView(fbTwitterView);
            }
        } catch (Exception e) {
            DialogFactory.create(getContext())
                .showMessageDialog(getString(R.string.twitter_share_error_message));
            e.printStackTrace();
        }
    }

    public void onWinlistButtonClicked() {
        getPresenter().addToCart();
    }

    @Override
    protected ProductDetailsPresenter createPresenter() {
        return new ProductDetailsPresenter();
    }

    @Override
    public void setWishlisted(boolean wishlisted) {
        // Both spin buttons accept taps only while the flag is true.
        spinToWinButton.setClickable(wishlisted);
        bonusSpinButton.setClickable(wishlisted);
    }

    @Override
    public void showOutOfStock() {
        // Hides the ad container, including any ad placed by showNativeAd.
        nativeAdView.setVisibility(View.GONE);
    }

    @Override
    public void showBrand(String shareType) {
        // Marks the item as a bonus spin in the repository and saves a reward Label titled with
        // the product id.
        SpinRepository.getInstance()
            .setItemStatus(bonusSpinDetails, "BONUS_SPIN");
        Label reward = new Label();
        reward.setTitle(productDetails.getId());
        // "type_facebook" yields the Facebook label and any other value the Twitter label; a null
        // shareType throws.
        reward.setSubtitle(shareType.equals("type_facebook") ? "facebook share" : "twitter share");
        SpinRepository.getInstance()
            .saveReward(reward);
        // The in-memory item gets the same label; then the bonus spin panel fades in and the host
        // is told the bonus was granted.
        bonusSpinDetails.setSpinLabel("BONUS_SPIN");
        switchShareView(bonusSpinView);
        listener.onShareBonusGranted();
    }

    @Override
    public void showSimilar() {
        // Kept so showShareSheet can dismiss it; the presenter hears of the dismissal.
        shareDialog = DialogFactory.create(getActivity())
            .showSpinnerTextDialog();
        shareDialog.setOnDismissListener(getPresenter());
    }

    @Override
    public void showQuantity() {
        addToWinlistView.setVisibility(View.VISIBLE);
        // The winlist button is hidden and addedButton is marked current, so the fade goes from
        // addedButton to the spin button.
        addToWinlistButton.setVisibility(View.GONE);
        currentShareView = addedButton;
        switchShareView(spinToWinButton);
    }

    @Override
    public void showProduct(WinListItem product) {
        // Only stores the item; the views are filled by bindProductDetails.
        bonusSpinDetails = product;
        productDetails = bonusSpinDetails.getProduct();
    }

    public static ProductDetailsFragment newInstance(String iconClicked, String id,
        boolean fromRevealScreen, boolean bonusFbSpin) {
        // ICON_CLICKED, FROM_REVEAL_SCREEN and BONUS_FB_SPIN are read in this class; the whole
        // bundle, PRODUCT_ID included, goes to the presenter in initViews.
        ProductDetailsFragment productDetailFragment = new ProductDetailsFragment();
        Bundle args = new Bundle();
        args.putString("ICON_CLICKED", iconClicked);
        args.putString("PRODUCT_ID", id);
        args.putBoolean("FROM_REVEAL_SCREEN", fromRevealScreen);
        args.putBoolean("BONUS_FB_SPIN", bonusFbSpin);
        productDetailFragment.setArguments(args);
        return productDetailFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_product_details;
    }

    // Animate switching share selection options
    public void switchShareView(final View nextView) {
        // A null target means the current panel has no transition, so nothing changes.
        if (nextView == null) return;
        ObjectAnimator disappearAnim = ObjectAnimator.ofFloat(currentShareView, View.ALPHA, 1f, 0f);
        ObjectAnimator appearAnim = ObjectAnimator.ofFloat(nextView, View.ALPHA, 0f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Taps on the share area are blocked for the whole transition.
                shareView.setClickable(false);
                // The next panel is made visible at alpha 0 so it does not flash fully opaque
                // while the first fade runs.
                nextView.setAlpha(0f);
                nextView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                currentShareView.setVisibility(View.GONE);
                // The old panel's alpha is restored, so showing it later without animation, as
                // showSpecs does, displays it fully.
                currentShareView.setAlpha(1f);
                nextView.setVisibility(View.VISIBLE);
                currentShareView = nextView;
                shareView.setClickable(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        // The two fades run one after the other, so the old panel is fully gone before the new one
        // appears.
        animatorSet.playSequentially(disappearAnim, appearAnim);
        animatorSet.start();
    }

    @Override
    public void showNativeAd(NativeAd nativeAd) {
        // A null ad is ignored, and the previous ad stays.
        if (nativeAd != null) {
            nativeAdView.removeAllViews();
            View convertView = nativeAd.createAdView(getActivity(), nativeAdView);
            // The inflated ad loses its background and margins so it sits flush in the container;
            // it is then rendered and prepared, and it replaces any earlier ad.
            convertView.setBackground(null);
            ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) convertView.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            nativeAd.renderAdView(convertView);
            nativeAd.prepare(convertView);
            nativeAdView.addView(convertView);
            nativeAdView.setVisibility(View.VISIBLE);
        }
    }

    private void toggleDescription(ImageButton btn) {
        // Worked case with descriptionLineCount 6: the first tap shows the details and animates
        // maxLines to 6, and then the flag turns false. The next tap animates to 0, hides the
        // details at the end, and sets the flag true again.
        ObjectAnimator animator = ObjectAnimator.ofInt(productDescription, "maxLines",
            descriptionExpanded ? descriptionLineCount : 0);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (descriptionExpanded) productDetailsContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!descriptionExpanded) productDetailsContainer.setVisibility(View.GONE);
                descriptionExpanded = !descriptionExpanded;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        // The icon is chosen from the flag before it flips: the close icon while expanding, the
        // more icon while collapsing.
        btn.setImageResource(
            descriptionExpanded ? R.drawable.icon_close_white : R.drawable.icon_more);
        animator.setDuration(200)
            .start();
    }
}
