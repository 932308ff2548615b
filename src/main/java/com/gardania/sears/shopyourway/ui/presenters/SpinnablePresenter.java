/*
 * Base for screens with a bonus list that run spins and give-away redemptions. onItemSelected
 * picks by item type: type 1 spins by id, and other types redeem through an Rx call. Spins enqueue
 * Retrofit calls whose callback records READY results and otherwise retries after 2000 ms through
 * scheduleRetry and retrySpin. spinFromIcon chooses whether a retry spins by id or by the stored
 * list item. spinStartTime is reset when a spin begins and when the user picks the positive button
 * in the dialog with request code 2; a wait of 30000 ms or more shows the servers-hot dialog.
 */
package com.gardania.sears.shopyourway.ui.presenters;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.sears.winit.R;
import com.gardania.sears.shopyourway.analytics.AnalyticsEvents;
import com.gardania.sears.shopyourway.manager.LoginStateManager;
import com.gardania.sears.shopyourway.model.SpinResponse;
import com.gardania.sears.shopyourway.model.SpinResult;
import com.gardania.sears.shopyourway.model.SpinScreenState;
import com.gardania.sears.shopyourway.model.WinListItem;
import com.gardania.sears.shopyourway.rest.WinItApiCalls;
import com.gardania.sears.shopyourway.rest.responses.DetailResponse;
import com.gardania.sears.shopyourway.storage.SpinRepository;
import com.gardania.sears.shopyourway.ui.adapters.bonus.PromotionItem;
import com.gardania.sears.shopyourway.ui.view.BaseView;
import com.gardania.sears.shopyourway.ui.view.BonusView;
import com.gardania.sears.shopyourway.util.AnalyticsTracker;
import com.gardania.sears.shopyourway.util.DialogFactory;

import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public abstract class SpinnablePresenter<V extends BonusView> extends BasePresenter<V>
    implements DialogFactory.ButtonClickListener {
  /**
   * The list item for spins that start from a list; retrySpin spins it again when spinFromIcon is
   * false.
   */
  private WinListItem spinItem = null;
  /**
   * Id and rules URL of the last selected promotion item; buildItem puts them into a history
   * entry's subtitle and footer.
   */
  private String itemId;
  private String itemName;
  /**
   * Written each time createSpinCallback runs, so it follows the most recently started spin, and
   * retrySpin reads it.
   */
  private boolean spinFromIcon;
  /**
   * Set when showPendingResult finds no view; onViewAttached replays it.
   */
  private boolean pendingShowUi = false;
  private long spinStartTime;

  /*----------------------- Spin by id -------------------------- */

  private void requestSpinById(final String itemId) {
    // Nothing is sent while no view is attached, so a retry that fires after detaching ends the
    // loop.
    BonusView view = getView();
    if (view == null) return;

    // Retries keep the start time set when the spin began, so the 30000 ms limit in onSpinWaited
    // measures the whole wait.
    WinItApiCalls.bonusGameSpin(itemId).enqueue(createSpinCallback(true));
  }

  /**
   * Error path for redemption: ends the wait and resets the spin state to 0.
   */
  private void onSpinError(Throwable error) {
    error.printStackTrace();
    BonusView view = getView();
    if (view == null) return;

    view.endSpinWait();
    view.setSpinState(0);
  }

  /*----------------------- Fetch Item -------------------------- */

  private void fetchItem(String itemId) {
    // The redemption runs on the io scheduler with results on the main thread, and it is kept in
    // subscriptions.
    Subscription subscription =
        WinItApiCalls.redeemGiveaway(itemId, false)
            .subscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onRedeemResult, this::onSpinError);

    subscriptions.add(subscription);
  }

  private void showSpinFailure() {
    V view = getView();
    if (view == null) return;

    view.endSpinWait();
    view.hideSpinner();
  }

  /**
   * A spin by id needs a non-empty itemId and a list spin needs spinItem; if the needed value is
   * missing, the error dialog and failure state are shown instead of a retry.
   */
  private void retrySpin() {
    BaseView view = getView();
    if (view == null) return;

    if (spinFromIcon) {
      if (TextUtils.isEmpty(itemId)) {
        view.showErrorDialog();
        showSpinFailure();
      } else {
        requestSpinById(itemId);
      }
    } else {
      if (spinItem == null) {
        view.showErrorDialog();
        showSpinFailure();
      } else {
        spinWithItem(spinItem);
      }
    }
  }

  /**
   * Retries after 2000 ms on the main thread; an error from the timer shows the failure state.
   */
  private void scheduleRetry() {
    Subscription subscription =
        Observable.timer(2000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                t -> retrySpin(),
                error -> showSpinFailure());

    subscriptions.add(subscription);
  }

  @Override
  protected void onViewAttached() {
    if (pendingShowUi) showPendingResult();
  }

  public void showPendingResult() {
    V view = getView();
    if (view == null) {
      pendingShowUi = true;
      return;
    }

    pendingShowUi = false;
    view.hideSpinner();
    view.endSpinWait();
    view.showBonusList();
  }

  public void onAdLoaded(boolean isAdLoaded) {
    V view = getView();
    if (view == null) return;
    if (!isAdLoaded) {
      view.hideBonusList();
    }
  }

  /* -------------------------------------------
                 Create Spin Callback
   --------------------------------------------- */

  private Callback<DetailResponse> createSpinCallback(boolean spinFromIcon) {
    this.spinFromIcon = spinFromIcon;
    return new Callback<DetailResponse>() {
      @Override
      public void onResponse(Call<DetailResponse> call, final Response<DetailResponse> result) {
        V view = getView();
        if (view == null) return;

        DetailResponse response = result.body();

        // A failed HTTP status, a null body or getSuccess() false ends the wait and passes the
        // result to the view without a retry.
        if (!result.isSuccessful() || response == null || !response.getSuccess()) {
          view.endSpinWait();
          view.handleResult(result);
          return;
        }

        long duration = System.currentTimeMillis() - spinStartTime;
        // READY results from a spin by id are saved as history built by buildItem; list spins are
        // recorded against spinItem.
        if ("READY".equalsIgnoreCase(response.getData().getStatus())) {

          if (spinFromIcon) {
            SpinRepository.getInstance().saveSpinHistory(buildItem(response));
          } else {
            SpinRepository.getInstance().recordSpinResult(response.getData(), spinItem);
          }

          // A READY response after 20000 ms tracks a long load of 20000; one after 8000 ms does
          // not.
          if (duration >= 15000L) {
            AnalyticsEvents.trackLongSpinLoading(duration);
          }

          AnalyticsEvents.trackSpinReady();
          view.endSpinWait();
          view.showResult();

          if (SpinnablePresenter.this.spinFromIcon) {
            view.showBonusHistory();
          } else {
            view.showBonusEmpty();
          }
        } else {
          // A status that is not READY waits: at 12000 ms it retries, at 31000 ms it shows the
          // servers-hot dialog.
          onSpinWaited(duration);
        }
      }

      // A socket timeout counts as a wait and may retry; every other failure ends the wait and
      // shows the error dialog.
      @Override
      public void onFailure(Call<DetailResponse> call, Throwable t) {
        BonusView view = getView();
        if (view == null) return;

        long endRequest = System.currentTimeMillis();
        if (t instanceof SocketTimeoutException) {
          onSpinWaited(endRequest - spinStartTime);
        } else {
          t.printStackTrace();
          view.endSpinWait();
          view.showErrorDialog();
        }
      }
    };
  }

  // -----------------------------------------------------------
  // Performs Spin
  // -----------------------------------------------------------

  private void spinWithItem(WinListItem item) {
    // List spins open the spin dialog with false and send the item's list id and item id.
    BonusView view = getView();
    if (view == null) return;
    view.showSpinDialog(false);
    WinItApiCalls.spin(item.getListId(), item.getId())
        .enqueue(createSpinCallback(false));
  }

  /**
   * Needs a non-null item. An item without a product or product id is stored but not spun, and no
   * spin starts while no view is attached.
   */
  public void setSpinItem(WinListItem item) {
    spinItem = item;
    if (spinItem.getProduct() == null || spinItem.getProduct().getId() == null) {
      return;
    }
    // An item without a list item id is replaced with the stored item for the same product id.
    if (spinItem.getId() == 0) {
      spinItem = SpinRepository.getInstance().queryItemByProductId(item.getProduct().getId());
    }

    BonusView view = getView();
    if (view == null) return;

    // Logged out opens login; logged in restarts the clock before spinning.
    if (!LoginStateManager.getInstance().isLoggedIn()) {
      view.openLogin();
    } else {
      spinStartTime = System.currentTimeMillis();
      spinWithItem(spinItem);
    }
  }

  /**
   * The positive button restarts the 30000 ms limit and retries after 2000 ms; any other button
   * ends the wait and hides the spinner.
   */
  private void onRetryChoice(int which) {
    if (which == DialogInterface.BUTTON_POSITIVE) {
      spinStartTime = System.currentTimeMillis();
      scheduleRetry();
    } else {
      BonusView view = getView();
      if (view == null) return;

      view.endSpinWait();
      view.hideSpinner();
    }
  }

  /**
   * Builds a history entry from the response data, marked as spinning.
   */
  private SpinScreenState buildItem(DetailResponse response) {
    SpinScreenState item = new SpinScreenState();
    item.setSpinResponse(response.getData());
    item.setSpinning(true);
    item.setSubtitle(itemId);
    item.setFooter(itemName);
    return item;
  }

  @Override
  public void onButtonClick(int requestCode, DialogInterface dialog, int which) {
    // Only dialogs with request code 2 are handled here; other codes are ignored.
    if (2 == requestCode) {
      onRetryChoice(which);
    }
  }

  private void onSpinWaited(long duration) {
    V view = getView();
    if (view == null) return;

    // At 30000 ms or more the servers-hot dialog is shown instead of another retry.
    if (duration >= 30000L) {
      view.showServersHotDialog();
    } else {
      scheduleRetry();
    }
  }

  /**
   * Stores the item's id, and its rules URL as itemName, before branching. Type 1 opens the spin
   * dialog with true and spins by id; every other type logs the referral event and redeems.
   */
  public void onItemSelected(PromotionItem item, int position) {
    V view = getView();
    if (view == null) return;

    itemId = item.getId();
    itemName = item.getRulesUrl();
    if (1 == item.getType()) {
      view.showSpinDialog(true);
      spinStartTime = System.currentTimeMillis();
      requestSpinById(item.getId());
    } else {
      view.showSpinDialog(false);
      AnalyticsTracker.getInstance().logReferralRevealIt();
      fetchItem(item.getId());
    }
  }

  /**
   * Always hides the spinner, ends the wait and sets spin state 0; true also shows the bonus list.
   */
  public void setLoading(boolean isLoading) {
    V view = getView();
    if (view == null) return;

    view.hideSpinner();
    view.endSpinWait();
    view.setSpinState(0);

    if (isLoading) {
      view.showBonusList();
    }
  }

  private void onRedeemResult(SpinResponse results) {
    V view = getView();
    if (view == null) return;

    // A null response or null results resets the spin state and shows the redeem error; otherwise
    // the confirmation id and quantity are shown.
    if (results == null || results.getResults() == null) {
      view.setSpinState(0);
      view.showMessageRes(R.string.giveaway_redeem_error);
    } else {
      SpinResult result = results.getResults();
      view.showSpinWin(result.getConfirmationId(), result.getQuantity());
    }
  }
}
