/*
 * Sets up process-wide state when the Android app process starts, and records when its UI is
 * hidden. onCreate runs a fixed sequence: analytics, Firebase Remote Config with XML defaults, a
 * RateManager sized from rate_frequency, Realm, first-launch and update bookkeeping in
 * AppSettings, a session reset, crash reporting, further managers, the notification channel, a
 * lifecycle observer, and last the keystore. The context, analytics instance and RateManager sit
 * in static fields that other code reads without a Context, and they stay null until onCreate sets
 * them. onTrimMemory stores a background flag and a timestamp, and resetSession later clears that
 * flag.
 */
package com.gardania.sears.shopyourway;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import android.app.Application;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.sears.winit.R;
import com.gardania.sears.shopyourway.util.Analytics;
import com.gardania.sears.shopyourway.util.AppSettings;
import com.gardania.sears.shopyourway.storage.SpinRepository;
import com.gardania.sears.shopyourway.manager.AppContextManager;
import com.gardania.sears.shopyourway.manager.LoginStateManager;
import com.gardania.sears.shopyourway.manager.PromotionManager;
import com.gardania.sears.shopyourway.manager.RateManager;
import com.gardania.sears.shopyourway.ui.callbacks.WinitLifecycleObserver;

import io.realm.Realm;

import io.fabric.sdk.android.Fabric;
import app.secure.KeyManager;
import app.secure.KeyManagerException;

import java.util.Date;

public class WinItApplication extends Application {

    /**
     * Created in onCreate from the rate_frequency config value. resetSession calls it directly, so
     * resetSession throws NullPointerException if it runs before onCreate reaches that point.
     */
    public static RateManager rateManager;
    /**
     * Holds the Application object itself, which lives as long as the process, so the static
     * reference is kept and the leak warning is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;
    private static FirebaseAnalytics analytics;
    public FirebaseRemoteConfig remoteConfig;

    /**
     * True when lastUpdateTime differs from firstInstallTime, and the two are equal on a fresh
     * install. A failed package lookup counts as not updated. It reads appContext, so it works
     * only after onCreate has assigned it.
     */
    private boolean isUpdated() {
        try {
            return appContext.getPackageManager().getPackageInfo(getPackageName(), 0).firstInstallTime !=
                    appContext.getPackageManager().getPackageInfo(getPackageName(), 0).lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }


    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create channel to show notifications.
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            String channelId = getString(R.string.default_notification_channel_id);

            // Creates the channel only when none with this ID exists yet, so later launches leave
            // an existing channel as it is.
            if (notificationManager != null && notificationManager.getNotificationChannel(channelId) == null) {
                NotificationChannel notificationChannel = new NotificationChannel(channelId,
                        getString(R.string.default_notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.enableLights(true);
                notificationChannel.enableVibration(true);
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
    }

    public static Context getAppContext() {
        return appContext;
    }


    public static FirebaseAnalytics getAnalytics() {
        return analytics;
    }

    public static void resetSession() {
        rateManager.reset();
        AppSettings.setWasInBackground(false);
    }


    private void initCrashlytics() {
        Fabric.with(this, new Crashlytics.Builder().core(new CrashlyticsCore.Builder().disabled(false).build()).build());
    }

    /**
     * If the first KeyManager.init fails, this clears the login state and the stored auth token,
     * then tries once more. A second failure throws RuntimeException, which stops startup because
     * this runs from onCreate.
     */
    private void initKeystore() {
        try {
            KeyManager.init(this);
        } catch (KeyManagerException e) {
            e.printStackTrace();
            LoginStateManager.getInstance().logout();
            AppSettings.resetAuthToken();
            try {
                KeyManager.init(this);
            } catch (KeyManagerException retryException) {
                throw new RuntimeException("Unable to access keystore securely. We should not let the user continue.", retryException);
            }

        }
    }

    private void initBootstrap() {
        Analytics.initAnalytics(this);
    }

    private void initRemoteConfig() {
        analytics = FirebaseAnalytics.getInstance(this);
        remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.setDefaults(R.xml.remote_config_defaults);
    }

    private void initRealm() {
        Realm.init(this);
        SpinRepository.getInstance();
    }

    private void recordFirstLaunch() {
        // A stored value of -1 is taken as no timestamp yet, so the first launch sets it to now
        // and also sets the first-product-added flag.
        if (AppSettings.getWinnerNotificationTimestamp() == -1) {
            AppSettings.setShouldSendFirstProductAdded(true);
            AppSettings.setWinnerNotificationTimestamp(new Date().getTime());
        }
        // After an update the timestamp moves to now and the spin count goes back to 0.
        if (isUpdated()) {
            AppSettings.setWinnerNotificationTimestamp(new Date().getTime());
            AppSettings.setWinnerNotificationSpinCount(0);
        }
    }

    public FirebaseRemoteConfig getRemoteConfig() {
        return remoteConfig;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned first because isUpdated, reached through recordFirstLaunch, reads it.
        appContext = this;

        initBootstrap();

        initRemoteConfig();

        // Must follow initRemoteConfig, which creates remoteConfig. The long is cast to int, so a
        // value outside the int range wraps.
        rateManager = new RateManager((int) remoteConfig.getLong("rate_frequency"));

        initRealm();

        recordFirstLaunch();

        resetSession();

        initCrashlytics();
        AppContextManager.init(this);

        PromotionManager.getInstance().init(this);

        createNotificationChannel();

        androidx.lifecycle.ProcessLifecycleOwner.get().getLifecycle().addObserver(new WinitLifecycleObserver());

        AppSettings.markFirstOpen();

        initKeystore();

    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only TRIM_MEMORY_UI_HIDDEN, sent when the app's UI is no longer visible, records the
        // background state, and every other level only reaches the superclass.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            AppSettings.setWasInBackground(true);
            AppSettings.setLastBackground(System.currentTimeMillis());
        }
    }
}
