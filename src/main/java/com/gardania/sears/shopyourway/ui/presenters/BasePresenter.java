/*
 * Base for presenters. It holds one attached view and a CompositeSubscription of running Rx work.
 * attachView stores the view and then calls the subclass hook onViewAttached. The subscribe
 * helpers run an Observable or Single on the io scheduler, deliver results on the Android main
 * thread and add the subscription to the composite, so detachView can clear it. When no error
 * handler is passed, getErrorAction prints the error, hides loading and shows it on the view.
 */
package com.gardania.sears.shopyourway.ui.presenters;

import com.gardania.sears.shopyourway.rest.ApiException;
import com.gardania.sears.shopyourway.ui.view.BaseView;

import rx.Observable;
import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public abstract class BasePresenter<V extends BaseView> {
    /**
     * Package-private so subclasses in this package can reach it. clear() leaves it reusable
     * across detach and attach.
     */
    CompositeSubscription subscriptions;
    private V view;

    public BasePresenter() {
        subscriptions = new CompositeSubscription();
    }

    /**
     * The hook runs after the field is set, so getView inside onViewAttached returns this view.
     */
    public void attachView(V view) {
        this.view = view;
        onViewAttached();
    }

    protected abstract void onViewAttached();

    protected V getView() {
        return view;
    }

    public boolean hasView() {
        return getView() != null;
    }

    protected void hideLoading() {
        if (!hasView()) {
            return;
        }
        getView().hideLoading();
    }

    void showLoading() {
        if (!hasView()) {
            return;
        }
        getView().showLoading();
    }

    /**
     * Uses clear rather than unsubscribe, so the same composite still accepts subscriptions after
     * a later attach.
     */
    protected void clearSubscriptions() {
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }

    /**
     * Subscriptions are cleared before the view is dropped, so results from work started for this
     * view are not delivered after detach.
     */
    public void detachView() {
        clearSubscriptions();
        view = null;
    }

    <T> void subscribe(Observable<T> single, Action1<T> onSuccess) {
        // The short forms fall back to getErrorAction. subscribe shows the loading indicator;
        // subscribeWithoutLoading does not.
        subscribe(single, onSuccess, null);
    }

    <T> void subscribe(Observable<T> single, Action1<T> onSuccess, Action1<Throwable> onError) {
        subscribe(single, onSuccess, onError, true);
    }

    <T> void subscribeWithoutLoading(Observable<T> single, Action1<T> onSuccess, Action1<Throwable> onError) {
        subscribe(single, onSuccess, onError, false);
    }

    <T> void subscribeWithoutLoading(Observable<T> single, Action1<T> onSuccess) {
        subscribeWithoutLoading(single, onSuccess, null);
    }

    <T> void subscribeWithoutLoading(Single<T> single, Action1<T> onSuccess, Action1<Throwable> onError) {
        subscribe(single, onSuccess, onError, false);
    }

    <T> void subscribe(Single<T> single, Action1<T> onSuccess, Action1<Throwable> onError) {
        subscribe(single, onSuccess, onError, true);
    }

    /**
     * An ApiException carries a server response, which the view handles itself. Any other
     * throwable goes to the two-argument overload.
     */
    void showError(Throwable throwable) {
        if (!hasView()) {
            return;
        }
        V view = getView();
        if (throwable instanceof ApiException) {
            view.handleResult(((ApiException) throwable).getResponse());
            return;
        }
        showError(view, throwable);
    }

    void handleError(Throwable throwable) {
        throwable.printStackTrace();
        hideLoading();
    }

    /**
     * An inactive view gets the exception itself; an active view gets the generic error dialog.
     */
    void showError(V view, Throwable throwable) {
        if (!view.isActive()) {
            view.showException(throwable);
        } else {
            view.showErrorDialog();
        }
    }

    protected Action1<Throwable> getErrorAction() {
        return throwable -> {
            handleError(throwable);
            showError(throwable);
        };
    }

    /**
     * A null onError is replaced by getErrorAction. The loading indicator is shown on the caller's
     * thread before subscribing. It is hidden again only by handlers that call hideLoading, as the
     * default error action does, so a custom success handler must hide it itself.
     */
    private <T> void subscribe(Observable<T> single, Action1<T> onSuccess, Action1<Throwable> onError, boolean showLoading) {
        if (onError == null) {
            onError = getErrorAction();
        }
        if (showLoading) {
            showLoading();
        }

        Subscription subscription = single
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, onError);
        subscriptions.add(subscription);
    }

    <T> void subscribe(Single<T> single, Action1<T> onSuccess, Action1<Throwable> onError, boolean showLoading) {
        if (onError == null) {
            onError = getErrorAction();
        }

        if (showLoading) {
            showLoading();
        }

        Subscription subscription = single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, onError);
        subscriptions.add(subscription);
    }
}
