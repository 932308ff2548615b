/*
 * Drives a settings screen through ProfileView. On attach it shows the signed-in user's name and
 * social login states (or the settings view), the version string and the push state. The push
 * state combines the app's own setting with the system notification permission. The remembered
 * value decides the Firebase global topic subscriptions when subscriptions are cleared. Logout
 * goes through an API call whose success runs the per-user topic unsubscribe, the local logout and
 * the view's logout; the other public methods route clicks to view screens and record analytics.
 */
package com.gardania.sears.shopyourway.ui.presenters;

import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.firebase.messaging.FirebaseMessaging;
import com.sears.winit.R;
import com.twitter.sdk.android.core.SessionManager;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterSession;
import com.gardania.sears.shopyourway.WinItApplication;
import com.gardania.sears.shopyourway.manager.LoginStateManager;
import com.gardania.sears.shopyourway.model.Profile;
import com.gardania.sears.shopyourway.rest.WinItApiCalls;
import com.gardania.sears.shopyourway.ui.view.ProfileView;
import com.gardania.sears.shopyourway.util.AppSettings;
import com.gardania.sears.shopyourway.analytics.AnalyticsEvents;
import com.gardania.sears.shopyourway.analytics.CurrentScreen;
import com.gardania.sears.shopyourway.storage.SpinRepository;

import java.util.Locale;

import rx.Observable;

public final class SettingsPresenter extends BasePresenter<ProfileView> {

    /**
     * Profile read on attach from SpinRepository; unsubscribeUser needs its id, and
     * clearSubscriptions drops it.
     */
    private Profile user;
    /**
     * True only when the user opted in and the system allows notifications; read when clearing
     * subscriptions and persisted again at logout.
     */
    private boolean pushEnabled;

    private SettingsPresenter() {
        // Use newInstance()
    }

    public static SettingsPresenter newInstance() {
        return new SettingsPresenter();
    }

    @Override
    protected void onViewAttached() {
        loadUserName();
        showVersion();
        loadPushState();
    }

    /**
     * After the parent clears its subscriptions, the global topics are subscribed or unsubscribed
     * to match pushEnabled, so leaving the screen applies the last toggle.
     */
    @Override
    protected void clearSubscriptions() {
        super.clearSubscriptions();
        subscribeTopics(pushEnabled);
        user = null;
    }

    private void loadUserName() {
        final ProfileView view = getView();
        if (null == view) {
            return;
        }

        user = SpinRepository.getInstance().getProfile();
        // The name is shown only for a stored profile with an active login; otherwise the view
        // shows settings and the social login states are not updated.
        if (null != user && LoginStateManager.getInstance().isLoggedIn()) {
            String name = WinItApplication.getAppContext().getString(R.string.names, user.getFirstName(), user.getLastName());
            view.showNotice(name);

            updateLoginState();
        } else {
            view.showSettings();
        }
    }

    private void loadPushState() {
        final ProfileView view = getView();
        if (null == view) {
            return;
        }
        // Both the app preference and the system permission must be on; for example, opted in but
        // blocked by the system gives false.
        pushEnabled = AppSettings.areNotificationsEnabled()
                && NotificationManagerCompat.from(WinItApplication.getAppContext()).areNotificationsEnabled();
        view.setVisible(pushEnabled);
    }

    public void setPushEnabled(boolean enabled) {
        final ProfileView view = getView();
        if (null == view) {
            return;
        }
        // The requested state is capped by the system permission before it is saved, so enabling
        // while system notifications are off stores false; the view is then asked to show its
        // account menu.
        boolean canSendPush = NotificationManagerCompat.from(WinItApplication.getAppContext()).areNotificationsEnabled();
        pushEnabled = enabled && canSendPush;
        AppSettings.setNotificationsEnabled(pushEnabled);
        view.setVisible(pushEnabled);

        if (!canSendPush) {
            view.showAccountMenu();
        }
    }

    private void updateLoginState() {
        // An active Twitter session drives setPromoEnabled and a current Facebook token drives
        // setNotificationsEnabled, through the helpers below.
        setTwitterLoggedIn(TwitterCore.getInstance().getSessionManager().getActiveSession() != null);
        setFacebookLoggedIn(AccessToken.getCurrentAccessToken() != null);
    }

    private void showVersion() {
        final ProfileView view = getView();
        if (null == view) {
            return;
        }
        // The formatted_version resource receives the version name as a string and the build
        // number as an integer.
        String ver = WinItApplication.getAppContext().getString(R.string.formatted_version, "3.6.2", Integer.valueOf(362));
        view.showStatus(ver);
    }

    private void unsubscribeUser() {
        // The per-user topic is "com.sears.winit-user-<id>", built from the stored profile's id.
        String topic = String.format("%s-%s-%s",
                "com.sears.winit",
                "user",
                Integer.valueOf(user.getId()));
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
    }

    private void setFacebookLoggedIn(boolean loggedIn) {
        final ProfileView view = getView();
        if (null == view) {
            return;
        }
        view.setNotificationsEnabled(loggedIn);
    }

    private void setTwitterLoggedIn(boolean loggedIn) {
        final ProfileView view = getView();
        if (null == view) {
            return;
        }
        view.setPromoEnabled(loggedIn);
    }

    /**
     * The topics are "com.sears.winit-global" and "com.sears.winit-global-android", and both are
     * always subscribed or unsubscribed together.
     */
    private void subscribeTopics(boolean newState) {
        String topic = String.format("%s-%s",
                "com.sears.winit",
                "global");
        String topicAndroid = String.format("%s-%s-%s",
                "com.sears.winit",
                "global",
                "android");
        if (newState) {
            FirebaseMessaging.getInstance().subscribeToTopic(topic);
            FirebaseMessaging.getInstance().subscribeToTopic(topicAndroid);
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
            FirebaseMessaging.getInstance().unsubscribeFromTopic(topicAndroid);
        }
    }

    /**
     * Called only from the logout request's success callback in confirmLogout; it persists the
     * push state, drops the per-user topic, clears the login state and then notifies the view.
     */
    private void doLogout() {
        final ProfileView view = getView();
        if (null == view) {
            return;
        }

        // Setting notifications state.
        AppSettings.setNotificationsEnabled(pushEnabled);

        unsubscribeUser();
        LoginStateManager.getInstance().logout();
        view.logout();
    }

    private String buildDeviceInfo() {
        String name = WinItApplication.getAppContext().getString(R.string.winit_app_name);
        String api = String.valueOf(Build.VERSION.SDK_INT);
        String model = Build.MODEL;
        // The device block follows six blank lines. The build number goes through %d with the
        // default locale, so it must stay an integer and its digits follow that locale.
        return String.format(Locale.getDefault(), "\n\n\n\n\n\nDevice: %s\nApi: %s\nApp: %s\nVersion: %s\nBuild: %d", model, api, name, "3.6.2", Integer.valueOf(362));
    }

    public void onFeedbackClicked() {
        final ProfileView view = getView();
        if (null == view) {
            return;
        }
        view.showPaymentMethods();
    }

    public void sendFeedback() {
        final ProfileView view = getView();
        if (null == view) {
            return;
        }
        AnalyticsEvents.trackContactSupport();
        com.gardania.sears.shopyourway.model.AppSettings config = SpinRepository.getInstance().getAppSettings();
        // The contact email and subject come from the repository's model AppSettings, not the util
        // class of the same name.
        view.showAddressForm(config.getContactEmail(), config.getContactSubject(), buildDeviceInfo());
    }

    public void onFacebookToggle() {
        final ProfileView view = getView();
        if (null == view) {
            return;
        }
        // Calls showOrders when there is no current Facebook token, and showAddresses otherwise.
        if (AccessToken.getCurrentAccessToken() == null) {
            view.showOrders();
        } else {
            view.showAddresses();
        }
    }

    public void logOutFacebook() {
        LoginManager.getInstance().logOut();
        // Re-reads the token after logOut instead of passing false, so the view reflects the SDK's
        // actual state.
        setFacebookLoggedIn(AccessToken.getCurrentAccessToken() != null);
    }

    public void onTermsClicked() {
        final ProfileView view = getView();
        if (null == view) {
            return;
        }
        AnalyticsEvents.trackSettingsGiveFeedback();
        view.showReturns();
    }

    /**
     * The info flag is cleared and both logout analytics are recorded before the request; the
     * local logout happens only in the success callback, doLogout.
     */
    public void confirmLogout() {
        AnalyticsEvents.trackLogout();
        AppSettings.setInfoCompletedCanDelete(false);
        Observable call = WinItApiCalls.logout();
        AnalyticsEvents.trackLogOut(CurrentScreen.getScreenName());
        subscribe(call, response -> doLogout());
    }

    public void openWebsite() {
        final ProfileView view = getView();
        if (null == view) {
            return;
        }
        String url = "https://www.shop.example/m/";
        view.showCity(url);
    }

    public void onPrivacyClicked() {
        final ProfileView view = getView();
        if (null == view) {
            return;
        }
        AnalyticsEvents.trackRateWinit();
        view.showHelpCenter();
    }

    public void onTwitterToggle() {
        final ProfileView view = getView();
        if (null == view) {
            return;
        }
        // Calls showPoints when there is no active Twitter session, and hideAccountMenu otherwise.
        if (TwitterCore.getInstance().getSessionManager().getActiveSession() == null) {
            view.showPoints();
        } else {
            view.hideAccountMenu();
        }
    }

    /**
     * Clears the active Twitter session and then reads it back, so the view receives whatever
     * state remains afterwards.
     */
    public void refreshTwitterState() {
        SessionManager<TwitterSession> session = TwitterCore.getInstance().getSessionManager();
        session.clearActiveSession();
        setTwitterLoggedIn(session.getActiveSession() != null);
    }
}
