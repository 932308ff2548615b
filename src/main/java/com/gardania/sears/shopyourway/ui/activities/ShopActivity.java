/*
 * Base activity for screens that pair a layout with a presenter. onCreate builds the subclass's
 * presenter, sets its layout, binds views with ButterKnife, opens a Realm and an Rx subscription
 * set, and hands itself to AppNavigator before calling onAfterCreate. onResume checks whether the
 * session should be reset after a long stay in the background, starts a Firebase Remote Config
 * fetch, reattaches the presenter and records the screen name. onPause detaches the presenter, so
 * it holds the view only between resume and pause. One non-cancelable AlertDialog is shared by the
 * loading methods, and the fetch callback swaps its layout once the new config is active.
 */
package com.gardania.sears.shopyourway.ui.activities;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.sears.winit.R;
import com.gardania.sears.shopyourway.WinItApplication;
import com.gardania.sears.shopyourway.ui.AppNavigator;
import com.gardania.sears.shopyourway.ui.callbacks.ActionCallback;
import com.gardania.sears.shopyourway.ui.callbacks.EmptyCallback;
import com.gardania.sears.shopyourway.ui.presenters.BasePresenter;
import com.gardania.sears.shopyourway.ui.view.BaseView;
import com.gardania.sears.shopyourway.util.AppSettings;
import com.gardania.sears.shopyourway.util.DialogFactory;
import com.gardania.sears.shopyourway.util.ErrorHandler;
import com.gardania.sears.shopyourway.util.UiUtils;
import com.gardania.sears.shopyourway.analytics.AnalyticsEvents;
import com.gardania.sears.shopyourway.analytics.CurrentScreen;

import io.realm.Realm;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

public abstract class ShopActivity<P extends BasePresenter> extends AppCompatActivity
    implements BaseView, ActionCallback, EmptyCallback {
    /**
     * Background time after which a resumed activity resets the session: 5 minutes, which is
     * 300000 ms.
     */
    private static final long REFRESH_INTERVAL_MS = TimeUnit.MINUTES.toMillis(5);

    protected Realm realm;
    protected rx.subscriptions.CompositeSubscription subscriptions;
    protected AppNavigator navigator;
    /**
     * Assigned when the activity object is constructed, before onCreate runs.
     */
    public FragmentManager fragmentManager = getSupportFragmentManager();
    /**
     * Shared by showLoading, hideLoading and showLoaderDialog. It is created on first need and set
     * back to null in onDestroy.
     */
    AlertDialog loadingDialog;
    /**
     * True between onStart and onStop.
     */
    protected boolean started;
    private P presenter;
    private Unbinder unbinder;

    /**
     * Completion listener for the Remote Config fetch. It holds both the config and the activity
     * weakly, so a fetch that finishes after the activity is gone does not keep it alive and just
     * skips the dialog update.
     */
    private static class RemoteConfigFetchListener implements OnCompleteListener<Void> {

        WeakReference<FirebaseRemoteConfig> configRef;
        WeakReference<ShopActivity> activityRef;

        RemoteConfigFetchListener(FirebaseRemoteConfig config, ShopActivity activity) {
            this.configRef = new WeakReference<>(config);
            this.activityRef = new WeakReference<>(activity);
        }

        @Override public void onComplete(Task<Void> task) {
            // A failed task does nothing at all. The log in the else branch fires only when the
            // task succeeded but the config object had already been collected.
            if (task.isSuccessful()) {
                FirebaseRemoteConfig config = configRef.get();

                if (config != null) {
                    Log.d("blackLoader", "isSuccessful");

                    // The fetched values are made active before showLoaderDialog reads
                    // is_new_loader_on, so the dialog follows the new flag.
                    config.activateFetched();

                    ShopActivity activity = activityRef.get();
                    if (activity != null) {
                        activity.showLoaderDialog();
                    }
                } else {
                    Log.d("blackLoader", ("FAILEDDDD"));
                }

            }
        }
    }

    /**
     * Starts an asynchronous fetch. The argument is the cache expiration in seconds, so values
     * fetched less than 30 seconds earlier come from the cache.
     */
    private void fetchRemoteConfig() {
        FirebaseRemoteConfig mFirebaseRemoteConfig = ((WinItApplication) getApplication()).getRemoteConfig();

        mFirebaseRemoteConfig.fetch(30)
            .addOnCompleteListener(new RemoteConfigFetchListener(mFirebaseRemoteConfig, this));
    }

    /**
     * Runs on each resume. The session is reset only when a background time was recorded (not -1),
     * the app was in the background, and more than REFRESH_INTERVAL_MS has passed. For example, 6
     * minutes away gives 360000 > 300000 and a reset, while exactly 5 minutes does not, because
     * the test is strict. The config fetch runs in every case.
     */
    private void checkSessionExpiry() {
        final long lastBackground = AppSettings.getLastBackground();
        final boolean inBackground = AppSettings.wasInBackground();
        if(lastBackground != -1 && System.currentTimeMillis() - lastBackground > REFRESH_INTERVAL_MS && inBackground) {
            WinItApplication.resetSession();
        }
        fetchRemoteConfig();

    }

    protected P getPresenter() {
        return presenter;
    }

    /**
     * Chooses the loader layout from the is_new_loader_on remote flag. With no dialog yet, it
     * builds a non-cancelable one; otherwise it inflates the chosen layout and replaces the view
     * of the existing dialog. It never shows the dialog; showLoading does that.
     */
    @SuppressLint("InflateParams")
    public void showLoaderDialog() {
        boolean isNewLoader = ((WinItApplication) getApplication()).getRemoteConfig().getBoolean("is_new_loader_on");
        if(loadingDialog == null){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            if(isNewLoader) {
                builder.setView(com.sears.winit.R.layout.loading_indicator_view_new);
            }else {
                builder.setView(com.sears.winit.R.layout.loading_indicator_view);
            }
            builder.setCancelable(false);
            loadingDialog = builder.create();
        } else {
            if(isNewLoader) {
                View view = loadingDialog.getLayoutInflater().inflate(R.layout.loading_indicator_view_new, null);
                loadingDialog.setView(view);
            }else {
                View view = loadingDialog.getLayoutInflater().inflate(R.layout.loading_indicator_view, null);
                loadingDialog.setView(view);
            }
        }
    }

    /**
     * If no dialog exists yet, it is built with the older layout, so the old loader appears until
     * a config callback has run. A call while the dialog is already showing changes nothing.
     */
    @Override public void showLoading() {
        if(loadingDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(com.sears.winit.R.layout.loading_indicator_view);
            builder.setCancelable(false);
            loadingDialog = builder.create();
        }

        if(!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Does nothing when the dialog was never built or is already hidden, which lets onDestroy call
     * it unconditionally.
     */
    @Override public void hideLoading() {
       if(loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override public void dismissLoading() {
        hideLoading();
    }

    @Override public void showErrorDialog() {
        DialogFactory
            .create(this)
            .showErrorDialog(this);
    }

    @Override public boolean isActive() {
        return UiUtils.isActive(this);
    }

    /**
     * Called in onCreate before setContentView and view binding, so the bound view fields are
     * still null at that point.
     */
    protected abstract P createPresenter();

    /**
     * Has an effect only on API 21 and later; older devices keep their status bar as it is.
     */
    public void setStatusBarColor(int newColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // finally change the color
            window.setStatusBarColor(newColor);
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = createPresenter();

        // ButterKnife binds against the content view, so the layout has to be set before the bind
        // call.
        setContentView(getLayoutId());

        unbinder = ButterKnife.bind(this);

        realm = Realm.getDefaultInstance();
        subscriptions = new rx.subscriptions.CompositeSubscription();
        navigator = AppNavigator.getInstance();
        // The navigator keeps the current activity as its context. onResume sets it again, so it
        // follows whichever activity comes to the front.
        AppNavigator.setContext(this);

        onAfterCreate();
    }

    protected void onAfterCreate() {

    }

    @Override protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();

        realm.close();
        subscriptions.clear();

        // A dialog that is still visible is dismissed before its reference is dropped, so its
        // window does not outlive the destroyed activity.
        dismissLoading();

        loadingDialog = null;
    }

    @Override protected void onPause() {
        super.onPause();
        // The null check covers a createPresenter that returned null.
        if (presenter != null) presenter.detachView();
    }

    @Override protected void onResume() {
        super.onResume();

        d.g.a.b.a_2.a(this);
        // The session check and the config fetch run before the presenter gets its view back.
        checkSessionExpiry();
        AnalyticsEvents.trackWake(getScreenName());

        AppNavigator.setContext(this);
        if (presenter != null) presenter.attachView(this);

        onAfterResume();

        CurrentScreen.setScreenName(getScreenName());
    }

    @Override
    protected void onStart() {
        super.onStart();
        started = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        started = false;
    }

    protected void onAfterResume() {

    }

    public abstract String getScreenName();

    protected abstract int getLayoutId();

    /**
     * Every throwable is shown as the no-network dialog, whatever its type.
     */
    @Override public void showException(Throwable throwable) {
        DialogFactory
            .create(this)
            .showNoNetworkDialog();
    }

    @Override public void handleResult(Response result) {
        ErrorHandler.handleResponse(result, this);
    }

    @Override public void showMessageRes(int resId) {
        showMessage(getString(resId));
    }

    @Override public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
