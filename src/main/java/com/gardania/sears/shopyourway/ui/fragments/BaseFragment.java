/*
 * Holds per-fragment resources in pairs: the Realm and subscriptions taken in onCreate are
 * released in onDestroy, the binding made in onCreateView is undone in onDestroyView, and the
 * presenter attached in onResume is detached in onPause. A loading dialog is built on first use
 * and dismissed when the view is destroyed, so it is not left showing without its view. Error
 * callbacks go to DialogFactory and ErrorHandler with the host activity.
 */
package com.gardania.sears.shopyourway.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sears.winit.R;
import com.gardania.sears.shopyourway.ui.AppNavigator;
import com.gardania.sears.shopyourway.ui.presenters.BasePresenter;
import com.gardania.sears.shopyourway.ui.view.BaseView;
import com.gardania.sears.shopyourway.util.DialogFactory;
import com.gardania.sears.shopyourway.util.ErrorHandler;
import com.gardania.sears.shopyourway.util.UiUtils;

import io.realm.Realm;

import retrofit2.Response;

import rx.subscriptions.CompositeSubscription;

/**
 * Fragment twin of ShopActivity. onCreate creates the presenter and opens a Realm and the
 * subscription holder; onCreateView inflates getLayoutId() into rootView and binds it, so bound
 * views are there when a subclass's onCreateView goes on; onViewCreated calls initViews. The
 * presenter is attached on resume and detached on pause.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {

    protected Realm realm;
    protected CompositeSubscription subscriptions;
    protected AppNavigator navigator;
    protected View rootView;
    /**
     * Null when createPresenter returns null; the lifecycle methods check for that before using
     * it.
     */
    private P presenter;
    private Unbinder unbinder;
    private AlertDialog loadingDialog;

    protected abstract P createPresenter();

    protected abstract int getLayoutId();

    protected P getPresenter() {
        return presenter;
    }

    /**
     * Runs once the views of rootView are bound.
     */
    protected void initViews() {
    }

    /**
     * Runs on every resume, after the presenter is attached.
     */
    protected void refreshOnResume() {
    }

    protected int getColor(int colorRes) {
        return ContextCompat.getColor(requireContext(), colorRes);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        // Each fragment holds its own Realm instance, which must be closed on the same thread that
        // opened it; onDestroy does that.
        realm = Realm.getDefaultInstance();
        subscriptions = new CompositeSubscription();
        navigator = AppNavigator.getInstance();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override public void onResume() {
        super.onResume();
        // Because the presenter is attached on every resume and detached on every pause, it
        // reaches the view only while the fragment is in the foreground.
        if (presenter != null) presenter.attachView(this);
        refreshOnResume();
    }

    @Override public void onPause() {
        super.onPause();
        if (presenter != null) presenter.detachView();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // The dialog is dismissed before the views go, so a dialog still showing does not outlast
        // the view it belongs to.
        hideLoading();
        if (unbinder != null) unbinder.unbind();
        // rootView is cleared because the fragment object can outlive its view, for example while
        // it sits on the back stack.
        rootView = null;
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // clear unsubscribes every subscription but leaves the holder usable; the Realm is closed
        // last.
        subscriptions.clear();
        realm.close();
    }

    public void showLoading() {
        // The dialog is built once and reused. setCancelable(false) stops the back key from
        // dismissing it, so only hideLoading closes it.
        if (loadingDialog == null) {
            loadingDialog = new AlertDialog.Builder(requireContext())
                    .setView(R.layout.loading_indicator_view)
                    .setCancelable(false)
                    .create();
        }
        // Calling showLoading twice still shows a single dialog.
        if (!loadingDialog.isShowing()) loadingDialog.show();
    }

    @Override public void hideLoading() {
        // Does nothing when the dialog was never built or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    @Override public void dismissLoading() {
        hideLoading();
    }

    @Override public void showErrorDialog() {
        DialogFactory.create(getActivity()).showErrorDialog(getActivity());
    }

    @Override public boolean isActive() {
        return UiUtils.isActive(getActivity());
    }

    /**
     * Every throwable is shown as the no-network dialog, whatever its type.
     */
    @Override public void showException(Throwable throwable) {
        DialogFactory.create(getActivity()).showNoNetworkDialog();
    }

    @Override public void handleResult(Response result) {
        ErrorHandler.handleResponse(result, getActivity());
    }

    @Override public void showMessageRes(int resId) {
        showMessage(getString(resId));
    }

    @Override public void showMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
