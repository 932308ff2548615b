/*
 * Runs a product detail screen for one WinListItem, which readArguments looks up in the spin
 * repository from the fragment arguments and onViewAttached shows, calling one view method chosen
 * by the item's spin label. onBuyClicked, when logged in with spin settings and a verified
 * profile, enqueues a spin request through Retrofit. The shared callback records a READY result;
 * for other statuses it re-sends a clone of the same call after a 2000 ms timer until a time
 * limit, measured from requestStartTime, runs out. productCall, responseCallback and retryTimer
 * are shared by loadProduct, the retry timer and clearSubscriptions, which cancels the call and
 * sets all three to null. addToCart adds to the remote default list when logged in and to the
 * local repository otherwise, and it shows a message instead when more than 10 spin items are
 * stored and a view is attached.
 */
package com.gardania.sears.shopyourway.ui.presenters;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.sears.winit.R;
import com.gardania.sears.shopyourway.analytics.AnalyticsEvents;
import com.gardania.sears.shopyourway.model.Product;
import com.gardania.sears.shopyourway.model.Profile;
import com.gardania.sears.shopyourway.model.WinListItem;
import com.gardania.sears.shopyourway.rest.WinItApiCalls;
import com.gardania.sears.shopyourway.rest.requests.RequestAddItem;
import com.gardania.sears.shopyourway.rest.responses.DetailResponse;
import com.gardania.sears.shopyourway.rest.responses.ListWithMetaResponse;
import com.gardania.sears.shopyourway.storage.SpinRepository;
import com.gardania.sears.shopyourway.ui.view.ProductDetailView;
import com.gardania.sears.shopyourway.util.AppSettings;
import com.gardania.sears.shopyourway.manager.LoginStateManager;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public final class ProductDetailsPresenter extends BasePresenter<ProductDetailView>
    implements MoPubNative.MoPubNativeNetworkListener, DialogInterface.OnDismissListener {

  /**
   * The item this screen shows: set by readArguments and replaced by the first item returned from
   * a remote add. While it is null, onViewAttached only calls showShipping.
   */
  private WinListItem product;
  /**
   * Read once by handleShareClick and cleared there, so the share-button calls happen only on the
   * first dispatch after the arguments are read.
   */
  private boolean openedFromReveal;
  /**
   * Raw from the arguments in readArguments, or "FACEBOOK"/"TWITTER" after setShareTarget; a null
   * or empty value leads handleShareClick to showSpecs.
   */
  private String shareTarget;

  /**
   * When true, onViewAttached adds a Facebook bonus spin instead of preparing the spin callback,
   * and that add's success handler then calls initCallback.
   */
  private boolean bonusFbSpin;
  /**
   * The last spin call, kept so retries can clone it and clearSubscriptions can cancel it; a
   * Retrofit Call runs only once, so each retry needs a clone.
   */
  private Call<DetailResponse> productCall;
  private Callback<DetailResponse> responseCallback = null;
  /**
   * Holds only the latest retry timer; clearSubscriptions unsubscribes it if it is still active.
   */
  private Subscription retryTimer;
  /**
   * Set only in loadProduct, so retries keep the first start time. If a spin starts at t=0 and a
   * non-READY response comes at t=31000, the 30000 ms limit has passed and onRetryTimeout runs.
   */
  private long requestStartTime;
  private SpinRepository cartManager = SpinRepository.getInstance();

  /**
   * Success handler for addItemToCart: the first element of the returned data becomes product
   * before showProduct runs; a null result only hides the loading indicator.
   */
  private final Action1<ListWithMetaResponse> onProductLoaded = results -> {
    hideLoading();
    if (results == null) return;
    product = results.getData().get(0);
    showProduct();
  };

  private final Action1<Throwable> onProductError =
      error -> {
        handleError(error);
        if (!hasView()) return;
        getView().showPrice();
      };

  private void showProduct() {
    if (!hasView()) return;
    getView().dismissLoading();
    getView().showColorPicker();
  }

  private void handleShareClick() {
    if (!hasView()) return;
    if (TextUtils.isEmpty(shareTarget)) {
      getView().showSpecs();
      return;
    }

    boolean facebookShare = "FACEBOOK".equalsIgnoreCase(shareTarget);

    if (openedFromReveal) {
      openedFromReveal = false;
      if (facebookShare) {
        getView().onFacebookShareButtonClicked();
      } else {
        getView().onTwitterShareButtonClicked();
      }
    } else {
      if (facebookShare) {
        getView().hideRelated();
      } else {
        getView().showGallery();
      }
    }
  }

  /**
   * Creates a new callback, replacing any earlier one, so later spins use it.
   */
  private void initCallback() {
    responseCallback = createCallback();
  }

  /**
   * Waits 2000 ms, then enqueues a clone of productCall with the shared callback, creating the
   * callback if clearSubscriptions had cleared it. No observeOn is applied, so onNext runs on the
   * timer's scheduler. A null productCall makes the tick do nothing.
   */
  private void scheduleRetry() {
    retryTimer =
        Observable.timer(2000, TimeUnit.MILLISECONDS)
            .subscribe(
                new Observer<Long>() {
                  @Override
                  public void onCompleted() {}

                  @Override
                  public void onError(Throwable e) {}

                  @Override
                  public void onNext(Long aLong) {
                    if (productCall != null) {
                      Call<DetailResponse> call = productCall.clone();
                      Callback<DetailResponse> callback = responseCallback;
                      if (responseCallback == null) {
                        responseCallback = createCallback();
                        callback = responseCallback;
                      }

                      call.enqueue(callback);
                    }
                  }
                });
  }

  /**
   * Picks one view method from the item's spin label; labels outside the listed cases leave the
   * view unchanged.
   */
  private void dispatchProductState() {
    ProductDetailView view = getView();
    if (view == null || product == null) return;

    switch (product.getSpinLabel()) {
      case "SPINNABLE":
        view.showQuantity();
        break;

      case "SELECTED":
        // More than 10 stored spin items (11 or more) calls showReviews; 10 or fewer calls
        // showStock.
        if (cartManager.findAllSpinItems().size() > 10) {
          view.showReviews();
        } else {
          view.showStock();
        }
        break;

      case "FB_TW_SHARE":
        // Depends if FB or Twitter
        handleShareClick();
        break;

      case "SPUN":
        view.showReviews();
        break;

      case "FB_SHARE":
        view.showDiscount();
        break;

      case "TW_SHARE":
        view.showAddedToCart();
        break;

      case "BONUS_SPIN":
        view.showSizeGuide();
        break;

      default:
        // Ignore
        break;
    }
  }

  /**
   * Reached once the retry time limit has passed; it calls showShareSheet and then showVariant
   * with the current product.
   */
  private void onRetryTimeout() {
    ProductDetailView view = getView();
    if (view == null) return;

    view.showShareSheet();
    view.showVariant(product);
  }

  /**
   * Resets the clock, then builds the spin call from the item's list id and item id. It reuses
   * responseCallback, creating one if needed. It needs product to be non-null, which both callers
   * check first.
   */
  private void loadProduct() {
    requestStartTime = System.currentTimeMillis();
    productCall = WinItApiCalls.spin(product.getListId(), product.getId());
    Call<DetailResponse> call = productCall;
    Callback<DetailResponse> callback = responseCallback;
    if (responseCallback == null) {
      responseCallback = createCallback();
      callback = responseCallback;
    }

    call.enqueue(callback);
  }

  /**
   * The handler shared by the first request and all its retries. A failed HTTP status, a null body
   * or getSuccess() false calls showShareSheet and handleResult without retrying. A READY status
   * records the result and calls showRelated. Any other status retries after 2000 ms while less
   * than 30000 ms have passed, and calls onRetryTimeout after that.
   */
  private Callback<DetailResponse> createCallback() {
    return new Callback<DetailResponse>() {

      @Override
      public void onResponse(Call<DetailResponse> call, final Response<DetailResponse> result) {
        final ProductDetailView view = getView();
        if (view == null) return;

        DetailResponse response = result.body();

        if (!result.isSuccessful() || response == null || !response.getSuccess()) {
          view.showShareSheet();
          view.handleResult(result);
          return;
        }

        long duration = System.currentTimeMillis() - requestStartTime;
        if (response.getData().getStatus().equalsIgnoreCase("READY")) {
          view.showShareSheet();
          cartManager.recordSpinResult(response.getData(), product);
          // A READY response after 18000 ms tracks a long load of 18000 and then spin-ready; one
          // after 9000 ms tracks only spin-ready.
          if (duration >= 15000L) {
            AnalyticsEvents.trackLongSpinLoading(duration);
          }
          AnalyticsEvents.trackSpinReady();
          view.showRelated();
        } else {
          if (duration >= 30000L) {
            onRetryTimeout();
          } else {
            scheduleRetry();
          }
        }
      }

      // UnknownHostException shows the error dialog. A socket timeout retries until 35000 ms, a
      // longer limit than the 30000 ms for a non-ready status. Any other IOException that is not a
      // SocketException is passed to showException. SocketExceptions and non-IO errors only call
      // showShareSheet.
      @Override
      public void onFailure(Call<DetailResponse> call, Throwable t) {
        ProductDetailView view = getView();
        if (view == null) return;

        long duration = System.currentTimeMillis() - requestStartTime;
        if (t instanceof UnknownHostException) {
          view.showErrorDialog();
        } else if (t instanceof SocketTimeoutException) {
          if (duration >= 35000L) {
            view.showShareSheet();
            onRetryTimeout();
          } else {
            scheduleRetry();
          }
        } else {
          if (t instanceof IOException && !(t instanceof SocketException)) {
            view.showShareSheet();
            view.showException(t);
          } else {
            view.showShareSheet();
          }
        }
      }
    };
  }

  /**
   * Returns early in bonus mode, so initCallback is left to the bonus add's success handler.
   */
  @Override
  protected void onViewAttached() {
    ProductDetailView view = getView();
    if (view == null) return;
    if (product == null) {
      view.showShipping();
      return;
    }
    view.showProduct(product);
    dispatchProductState();

    if (bonusFbSpin) {
      // The item's Facebook bonus type id is passed as the quantity argument, with "FACEBOOK" as
      // the label later passed to showBrand.
      addToCartWithQuantity(product.getFacebookBonusTypeId(), "FACEBOOK");
      return;
    }

    initCallback();
  }

  /**
   * Cancels any in-flight spin and calls showShareSheet only if a call existed. Setting the three
   * fields to null means a later loadProduct or retry builds a new callback.
   */
  @Override
  protected void clearSubscriptions() {
    super.clearSubscriptions();
    if (productCall != null) {
      productCall.cancel();
      if (getView() != null) getView().showShareSheet();
    }

    if (retryTimer != null && !retryTimer.isUnsubscribed()) {
      retryTimer.unsubscribe();
    }

    productCall = null;
    responseCallback = null;
    retryTimer = null;
  }

  /**
   * Calls showQuantity on the main thread after a 2 s delay, unless the view has gone; the
   * subscription is kept in subscriptions.
   */
  public void startSpinDelay() {
    Subscription subscription =
        Observable.just(2)
            .delay(2L, TimeUnit.SECONDS)
            .subscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                integer -> {
                  if (!hasView()) return;
                  getView().showQuantity();
                },
                Throwable::printStackTrace);
    subscriptions.add(subscription);
  }

  /**
   * Any dialog that reports its dismissal to this presenter sets wishlisted to true; onBuyClicked
   * sets it to false before a spin.
   */
  @Override
  public void onDismiss(DialogInterface dialog) {
    ProductDetailView view = getView();
    if (view == null) return;
    view.setWishlisted(true);
  }

  @Override
  public void onNativeFail(NativeErrorCode errorCode) {
    Log.e("ProductDetailsPresenter", errorCode.toString());
    if (!hasView()) return;
    getView().showOutOfStock();
  }

  /**
   * A null ad is treated like a load failure, so both paths end in showOutOfStock.
   */
  @Override
  public void onNativeLoad(NativeAd nativeAd) {
    if (!hasView()) return;
    if (nativeAd == null) {
      getView().showOutOfStock();
    } else {
      getView().showNativeAd(nativeAd);
    }
  }

  /**
   * True only when the repository has a profile and that profile is verified.
   */
  public boolean hasCartItem() {
    Profile profile = cartManager.getProfile();
    return profile != null && profile.isVerified();
  }

  public void addToCart() {
    // Get Item from List Item
    if (product == null || product.getProduct() == null) return;
    Product item = product.getProduct();

    // The first-product event is sent, and its flag cleared, before the size check, so it is sent
    // even when this add is then refused.
    if (AppSettings.shouldSendFirstProductAdded()) {
      AnalyticsEvents.trackFirstWinlistProduct(item);
      AppSettings.setShouldSendFirstProductAdded(false);
    }
    // The limit applies only while a view is attached; with no view the add goes ahead.
    if (cartManager.findAllSpinItems().size() > 10 && hasView()) {
      getView().showMessageRes(R.string.could_not_add_extra_item_msg);
      return;
    }
    if (LoginStateManager.getInstance().isLoggedIn()) {
      addItemToCart(item);
    } else {
      // Logged out, the product is stored locally, and showProduct or showError runs when that
      // finishes.
      cartManager.addSpinnable(item, () -> showProduct(), this::showError);
    }
  }

  public void onBuyClicked() {
    ProductDetailView view = getView();
    if (view == null) return;
    if (product == null) return;

    boolean isLoggedIn = LoginStateManager.getInstance().isLoggedIn();
    // Spinning needs a login, a spin config and a verified profile. Otherwise the product id, when
    // the item has a product, is saved as the item to spin, and the login flow starts.
    boolean canAddToList =
        isLoggedIn && SpinRepository.getInstance().getAppSettings() != null && hasCartItem();

    if (canAddToList) {
      // The view state is set before the request; loadProduct then starts the spin with a fresh
      // start time.
      view.setWishlisted(false);
      view.showSimilar();
      loadProduct();
    } else {
      if (product.getProduct() != null) {
        AppSettings.setReadyToSpinItem(product.getProduct().getId());
      }
      AnalyticsEvents.trackStartLogin();
      view.openLogin();
    }
  }

  /**
   * Adds the product to the remote default list; onProductLoaded then replaces product with the
   * returned item.
   */
  private void addItemToCart(Product product) {
    RequestAddItem request = new RequestAddItem(product);
    subscribe(
        WinItApiCalls.addItemToList(cartManager.getDefaultList(), request),
        onProductLoaded,
        onProductError);
  }

  /**
   * Bundle.getString gives null and getBoolean gives false for a missing key, so absent arguments
   * leave both flags off and shareTarget null.
   */
  public void readArguments(Bundle args) {
    String productId = args.getString("PRODUCT_ID");
    product = SpinRepository.getInstance().queryItemByProductId(productId);
    shareTarget = args.getString("ICON_CLICKED");
    openedFromReveal = args.getBoolean("FROM_REVEAL_SCREEN");
    bonusFbSpin = args.getBoolean("BONUS_FB_SPIN");
  }

  /**
   * Normalizes the icon name: "facebook" in any case becomes "FACEBOOK", any other non-empty text
   * becomes "TWITTER", and null or empty text gives null.
   */
  public void setShareTarget(String icon) {
    if (TextUtils.isEmpty(icon)) {
      shareTarget = null;
      return;
    }

    boolean facebook = icon.equalsIgnoreCase("FACEBOOK");
    shareTarget = facebook ? "FACEBOOK" : "TWITTER";
  }

  public void addToCartWithQuantity(int quantity, String label) {
    subscribe(
        WinItApiCalls.addBonusSpin(cartManager.getDefaultList(), product, quantity),
        (list) -> {
          hideLoading();
          ProductDetailView view = getView();
          if (view == null) return;

          // In bonus mode the spin callback is prepared only after the bonus add succeeds.
          if (bonusFbSpin) initCallback();
          view.showBrand(label);
        });
  }

  /**
   * The parameter hides the field of the same name: true tracks a Facebook bonus and false a
   * Twitter bonus, and both then start a spin. It does nothing without a product.
   */
  public void setSelected(boolean bonusFbSpin) {
    if (product == null || product.getProduct() == null) return;
    if (bonusFbSpin) {
      AnalyticsEvents.trackFacebookBonusPlayed(product.getProduct());
    } else {
      AnalyticsEvents.trackTwitterBonusPlayed(product.getProduct());
    }

    loadProduct();
  }
}
