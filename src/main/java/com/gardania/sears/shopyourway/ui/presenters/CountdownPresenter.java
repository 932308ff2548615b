/*
 * Shows a list of promotion items, with an optional spin-session offer first and the giveaways
 * after it, plus a countdown to the offer's end. Attaching creates a fresh timer composite, resets
 * itemClicked and calls loadOffer. Without an offer only the giveaways are shown and the countdown
 * stays hidden. With an offer a one-second timer starts and onTick picks one of three states:
 * countdown hidden above an hour, countdown shown below, and ended at zero, where bonuses are
 * disabled and the timer stops. Clicking an item disables every item, stops the timer and forwards
 * the click to the view.
 */
package com.gardania.sears.shopyourway.ui.presenters;

import android.text.TextUtils;

import com.sears.winit.R;
import com.gardania.sears.shopyourway.model.Bonus;
import com.gardania.sears.shopyourway.model.Giveaway;
import com.gardania.sears.shopyourway.ui.adapters.bonus.PromotionItem;
import com.gardania.sears.shopyourway.ui.callbacks.BonusItemCallback;
import com.gardania.sears.shopyourway.ui.view.BonusListView;
import com.gardania.sears.shopyourway.storage.SpinRepository;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public final class CountdownPresenter extends BasePresenter<BonusListView> implements BonusItemCallback {
    /**
     * 60 minutes, that is 3,600,000 ms.
     */
    private static final long HOUR_IN_MILLIS = TimeUnit.MINUTES.toMillis(60);
    private List<PromotionItem> items;
    private Bonus offer = null;
    /**
     * Kept apart from the base subscriptions so the timer can be stopped alone. It is created in
     * onViewAttached and set to null in clearSubscriptions.
     */
    private CompositeSubscription timerSubscriptions;
    /**
     * Set by onBonusClicked and reset on attach. While true, ticks pass code 1 so bonuses stay
     * disabled.
     */
    private boolean itemClicked = false;

    public CountdownPresenter() {
        items = new ArrayList<>();
    }

    /**
     * Also receives parse failures from getRemainingMillis inside the timer. It enables every item
     * again before showing the message.
     */
    private void onTimerError(Throwable e) {
        BonusListView view = getView();
        if (view == null) {
            return;
        }
        updateItemsEnabled(0);
        view.hideLoading();
        view.showMessage(e.getMessage());
    }

    private void startTimer() {
        // interval emits 0, 1, 2 and so on, first after one second. Each value is recomputed from
        // the clock: at tick 3 with 120,000 ms left, onTick receives 120,000 - 3 + 1 = 119,998.
        Subscription timer = Observable.interval(1L, TimeUnit.SECONDS)
                .map(t -> {
                    long roundingDiff = getRemainingMillis();
                    return diffPlusOne(roundingDiff, t);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::onTick, this::onTimerError);
        timerSubscriptions.add(timer);
    }

    private long diffPlusOne(long roundingDiff, long tick) {
        return roundingDiff - tick + 1;
    }

    /**
     * Formats the millis as a UTC time of day, so 125,000 ms becomes "02m 05s". Hours are not
     * shown, which is why onTick formats only values of an hour or less.
     */
    private String formatRemaining(long millisUntilFinished) {
        SimpleDateFormat format = new SimpleDateFormat("mm'm' ss's'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(millisUntilFinished);
    }

    private void populateItemsWithOffer() {
        BonusListView view = getView();
        if (view == null) {
            return;
        }
        items.clear();
        // The offer goes first; a Bonus is stored as a PromotionItem.
        items.add(offer);
        items.addAll(SpinRepository.getInstance().listGiveaways());
        updateItemsEnabled(0);
    }

    private void populateItems() {
        BonusListView view = getView();
        if (view == null) {
            return;
        }
        items.clear();
        items.addAll(SpinRepository.getInstance().listGiveaways());
        // Only this path hides the countdown; with an offer, visibility is left to onTick.
        view.setCountdownVisible(false);
        updateItemsEnabled(0);
    }

    // 0 enables every item; 1, 2 and 3 disable bonuses, giveaways or all items
    public void updateItemsEnabled(int code) {
        BonusListView view = getView();
        if (view == null) {
            return;
        }
        // Code 0 only enables, and codes 1 to 3 only disable, so a later code 1 does not re-enable
        // giveaways disabled by code 3. Because && binds tighter than ||, the second test reads
        // (code 2 and a Giveaway) or code 3. Any other code changes nothing but still re-sends the
        // list.
        for (PromotionItem item: items) {
            if (code == 0) {
                item.setEnabled(true);
            }
            if (code == 1 && item instanceof Bonus) {
                item.setEnabled(false);
            } else if (code == 2 && item instanceof Giveaway || code == 3) {
                item.setEnabled(false);
            }
        }
        // The whole list goes to the view on every call, which includes every timer tick.
        view.showBonuses(items);
    }

    @Override
    public void onLinkClicked(String key) {
        BonusListView view = getView();
        if (view == null) {
            return;
        }
        // A null or empty key shows the rules error instead.
        if (!TextUtils.isEmpty(key)) {
            view.onLinkClicked(key);
        } else {
            view.showMessageRes(R.string.rules_error);
        }
    }

    @Override
    protected void onViewAttached() {
        timerSubscriptions = new CompositeSubscription();
        itemClicked = false;
        loadOffer();
    }

    /**
     * unsubscribe, unlike clear, makes the composite unusable, so onViewAttached must build a new
     * one before the timer can run again.
     */
    @Override protected void clearSubscriptions() {
        super.clearSubscriptions();
        timerSubscriptions.unsubscribe();
        timerSubscriptions = null;
    }

    /**
     * Appends Z when it is missing, then parses the date with an offset pattern. The result goes
     * negative once the end has passed. It needs a non-null offer, which holds when called from
     * the timer, since startTimer runs only after an offer is found.
     */
    public long getRemainingMillis() {
        String endDate = offer.getEndDate();
        if (!endDate.contains("Z")) {
            endDate = String.format("%sZ", endDate);
        }
        return org.joda.time.format.DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ").parseDateTime(endDate).getMillis() - System.currentTimeMillis();
    }

    public void loadOffer() {
        // Re-read from SpinRepository on each load, so a session added since the last attach is
        // picked up.
        offer = SpinRepository.getInstance().getSpinSession();
        if (offer == null) {
            populateItems();
        } else {
            populateItemsWithOffer();
            startTimer();
        }
    }

    /**
     * Example: 1,800,000 ms shows "30m 00s" with items enabled unless one was clicked. Above an
     * hour the countdown is hidden. At zero or below, bonuses are disabled and no more ticks
     * follow.
     */
    public void onTick(long remainingMillis) {
        BonusListView view = getView();
        if (view == null) {
            // With no view the timer is stopped instead of updating.
            timerSubscriptions.unsubscribe();
            return;
        }
        if (remainingMillis > HOUR_IN_MILLIS) {
            view.setCountdownVisible(false);
            view.setCountdownEnded(false);
            updateItemsEnabled(itemClicked ? 1 : 0);
        } else if (remainingMillis <= 0) {
            view.setCountdownVisible(true);
            view.setCountdownEnded(true);
            updateItemsEnabled(1);
            timerSubscriptions.unsubscribe();
        } else {
            String time = formatRemaining(remainingMillis);
            view.setCountdownVisible(true);
            view.showCountdown(time);
            updateItemsEnabled(itemClicked ? 1 : 0);
        }
    }

    @Override
    public void onBonusClicked(PromotionItem item, int position) {
        // The view also implements BonusItemCallback. itemClicked is set and the timer stopped
        // before every item is disabled and the click forwarded.
        BonusItemCallback callback = getView();
        if (callback == null) {
            return;
        }
        itemClicked = true;
        timerSubscriptions.unsubscribe();
        updateItemsEnabled(3);
        callback.onBonusClicked(item, position);
    }

}
