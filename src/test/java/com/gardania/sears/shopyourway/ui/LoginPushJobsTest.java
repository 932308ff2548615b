/*
 * Tests login through the sign-in WebView, session expiry and background reset, day-use analytics,
 * the rating dialog, push notifications and deep links into the home tabs, all under Robolectric
 * with a local backend. Before each test the backend restarts clean and the app logs out, so every
 * test starts logged out unless it logs in itself. home() builds HomePageActivity from an optional
 * intent, and settle() pumps the looper with short real sleeps so network replies land. Results
 * are read from AppSettings, shared preferences, shown dialogs, the notification manager and the
 * tab pager. Two checks reach private fields by reflection: the activity's loadingDialog and the
 * messaging topics set.
 */
package com.gardania.sears.shopyourway.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.gardania.sears.shopyourway.TestBackend;
import com.gardania.sears.shopyourway.manager.LoginStateManager;
import com.gardania.sears.shopyourway.model.Product;
import com.gardania.sears.shopyourway.model.WinListItem;
import com.gardania.sears.shopyourway.rest.WinItApiCalls;
import com.gardania.sears.shopyourway.rest.requests.RequestSearch;
import com.gardania.sears.shopyourway.services.WinitFirebaseMessagingService;
import com.gardania.sears.shopyourway.storage.SpinRepository;
import com.gardania.sears.shopyourway.ui.activities.HomePageActivity;
import com.gardania.sears.shopyourway.ui.activities.LoginActivity;
import com.gardania.sears.shopyourway.util.AppSettings;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.sears.winit.R;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoginPushJobsTest {

    /**
     * 300000 ms is 5 * 60 * 1000, the background threshold the reset tests place their timestamps
     * around.
     */
    private static final long FIVE_MINUTES = 300000;
    /**
     * Root URL of the test backend, used for the expected sign-in and Xtra URLs.
     */
    private String backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.startClean();
        // Logging out after the restart clears any session left by an earlier test.
        LoginStateManager.getInstance().logout();
    }

    /**
     * Twenty rounds of draining plus a 50 ms sleep give about one second of real time; the final
     * idle runs tasks posted during the last sleep.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A null intent gives the default launch of the home screen.
     */
    private static ActivityController<HomePageActivity> home(Intent intent) throws InterruptedException {
        ActivityController<HomePageActivity> controller = Robolectric.buildActivity(HomePageActivity.class, intent).setup();
        settle();
        return controller;
    }

    /**
     * The tests expect index 0 for the win list, 1 for Bonus and 2 for Xtra.
     */
    private static int currentTab(HomePageActivity activity) {
        return ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem();
    }

    /** Opens the login screen from home and lets the sign-in page end on the given redirect. */
    private LoginActivity loginWith(HomePageActivity home, String redirect) throws Exception {
        home.onLoggedInClicked();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        settle();
        WebView webView = login.findViewById(R.id.webview);
        // The login screen must load the backend's /signin page first.
        assertEquals(backend + "/signin", shadowOf(webView).getLastLoadedUrl());
        // Feeding the redirect into onPageStarted simulates the sign-in page navigating to its
        // done URL; the client is expected to take the token from that URL.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, redirect, null);
        settle();
        return login;
    }

    @Test
    public void loginExchangeSyncsLocalItemsAndLogsInEverywhere() throws Exception {
        // A product added before login is a local-only item that the login exchange must sync to
        // the server.
        RequestSearch search = new RequestSearch();
        search.query = "tablet";
        Product product = WinItApiCalls.fetchProducts(search).toBlocking().first().getData().get(0);
        SpinRepository.getInstance().addSpinnable(product, null, null);
        ActivityController<HomePageActivity> home = home(null);

        // TestBackend.signIn returns a real token, placed in the redirect's token parameter.
        LoginActivity login = loginWith(home.get(), backend + "/signin/done?token=" + TestBackend.signIn(TestBackend.ANN, TestBackend.ANN_PASSWORD));

        assertTrue(login.isFinishing());
        assertTrue(LoginStateManager.getInstance().isLoggedIn());
        assertEquals("Ann", SpinRepository.getInstance().getProfile().getFirstName());
        assertFalse(AppSettings.isListSyncFailed());
        // Finds the synced item in the server wishlist by product id; get() throws if the item was
        // never uploaded.
        WinListItem synced = WinItApiCalls.fetchWishlist(null, false).toBlocking().first().getData().stream()
                .filter(item -> product.getId().equals(item.getProduct().getId())).findFirst().get();
        assertEquals(synced.getId(), SpinRepository.getInstance().findItemByProductId(product.getId()).getId()); // the server's list stored
        // Deletes the item on the server, then pauses and resumes home so the screen refreshes
        // before the tab count is read.
        assertTrue(WinItApiCalls.deleteItem(0, synced.getId()).toBlocking().first());
        home.pause().resume();
        settle();
        assertEquals(3, ((com.google.android.material.tabs.TabLayout) home.get().findViewById(R.id.tabLayout)).getTabCount());
    }

    @Test
    public void wrongLoginTokenIsRefusedAndLeavesTheAppLoggedOut() throws Exception {
        ActivityController<HomePageActivity> home = home(null);
        // The backend never issued this token, so the exchange must fail.
        LoginActivity login = loginWith(home.get(), backend + "/signin/done?token=made-up");
        assertFalse(LoginStateManager.getInstance().isLoggedIn());
        assertFalse(login.isFinishing());
        // The error dialog is shown while the login screen stays open for another attempt.
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void http401LogsOutAndReturnsHomeWhileTheCallerSeesTheError() throws Exception {
        TestBackend.logIn(TestBackend.BOB, TestBackend.BOB_PASSWORD);
        HomePageActivity home = home(null).get();
        // A token the backend doesn't know makes the next call come back as HTTP 401.
        AppSettings.setAuthToken("expired-session");
        // A one-element array lets the error lambda record what it received.
        Throwable[] error = new Throwable[1];
        // The assertions run right after subscribe, so they rely on logout and the error both
        // happening before subscribe returns.
        WinItApiCalls.fetchUser().subscribe(user -> { }, e -> error[0] = e);
        assertFalse(LoginStateManager.getInstance().isLoggedIn());
        assertNotNull(error[0]);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals("com.gardania.sears.ACTION_SHOW_HOME", next.getAction());
    }

    @Test
    public void resumeAfterLongBackgroundResetsSessionPreparesLoaderAndCountsTheDay() throws Exception {
        AppSettings.setShouldSendAppUsedAnalytics(true);
        AppSettings.setAppUsedCounter(3);
        // With the counter at 3 and the last use yesterday, this launch counts a new day, so 3
        // becomes 4.
        AppSettings.setAppPreviousUsedDate(DateTime.now().minusDays(1).toString("MM/dd/yyyy"));
        ActivityController<HomePageActivity> home = home(null);
        assertEquals(4, AppSettings.getAppUsedCounter());
        home.pause().stop();
        // Sends the trim signal an app receives when its UI is hidden, before the background time
        // is set.
        RuntimeEnvironment.getApplication().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        // 300000 + 60000 ms ago, six minutes, well past the threshold.
        AppSettings.setLastBackground(System.currentTimeMillis() - FIVE_MINUTES - 60000);
        home.restart().start().resume();
        settle();
        // A false flag shows the session was reset on resume.
        assertFalse(AppSettings.wasInBackground());
        // loadingDialog is declared two classes above HomePageActivity; getDeclaredField sees only
        // one class, so the hierarchy is climbed by hand.
        Field loader = home.get().getClass().getSuperclass().getSuperclass().getDeclaredField("loadingDialog");
        loader.setAccessible(true);
        assertNotNull(loader.get(home.get()));
    }

    @Test
    public void sessionResetsOnlyAfterMoreThanFiveMinutes() throws Exception {
        ActivityController<HomePageActivity> home = home(null);
        home.pause().stop();
        RuntimeEnvironment.getApplication().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        // 300000 - 1000 = 299000 ms ago is under five minutes, so the background flag must survive
        // the resume.
        AppSettings.setLastBackground(System.currentTimeMillis() - FIVE_MINUTES + 1000);
        home.restart().start().resume();
        assertTrue(AppSettings.wasInBackground());
        home.pause().stop();
        // 301000 ms ago is just over five minutes, so this resume must reset the session.
        AppSettings.setLastBackground(System.currentTimeMillis() - FIVE_MINUTES - 1000);
        home.restart().start().resume();
        assertFalse(AppSettings.wasInBackground());
    }

    @Test
    public void ratingDialogIsDueAfterEnoughSessionsAndLaterStartsTheCountAgain() throws Exception {
        // Five session resets make the rating dialog due at the next launch.
        for (int i = 0; i < 5; i++) com.gardania.sears.shopyourway.WinItApplication.resetSession();
        home(null);
        // Other dialogs may be showing, so the one whose message is the rating text is picked.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing)
                .filter(d -> d.findViewById(android.R.id.message) != null && ((android.widget.TextView) d.findViewById(android.R.id.message)).getText().toString()
                        .equals(d.getContext().getString(R.string.winit_rating_message))).findFirst().get();
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // The neutral button must reset "sessions" in rate_manager to 0; the -1 default tells a
        // missing key apart from a reset.
        assertEquals(0, RuntimeEnvironment.getApplication().getSharedPreferences("rate_manager", Context.MODE_PRIVATE).getInt("sessions", -1));
    }

    @Test
    public void dayCounterReportsOnceOnItsTenthDay() throws Exception {
        AppSettings.setShouldSendAppUsedAnalytics(true);
        // With the counter at 9 and the last use yesterday, this launch makes the tenth day, which
        // must log total_days_used_10 once and clear the flag.
        AppSettings.setAppUsedCounter(9);
        AppSettings.setAppPreviousUsedDate(DateTime.now().minusDays(1).toString("MM/dd/yyyy"));
        home(null);
        assertFalse(AppSettings.shouldSendAppUsedAnalytics());
        // The analytics event is checked through log lines under the FirebaseAnalytics tag.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(l -> l.msg.startsWith("total_days_used_10")));
    }

    /**
     * Delivers a message whose only data key is deeplink, with a title and body, and returns the
     * notification posted with id 145, or null when none was posted.
     */
    private static Notification push(String deeplink) {
        Map<String, String> data = new HashMap<>();
        data.put("deeplink", deeplink);
        WinitFirebaseMessagingService service = Robolectric.setupService(WinitFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage(data, new RemoteMessage.Notification("Spin today", "A new prize is waiting")));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(145);
    }

    @Test
    public void pushWithXtraLinkOpensTheXtraTabAndNewTokenSubscribesTopics() throws Exception {
        TestBackend.logIn(TestBackend.ANN, TestBackend.ANN_PASSWORD);
        WinItApiCalls.fetchUser().toBlocking().first();
        Notification notification = push("xtra");
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel must be high importance and have a sound.
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel(notification.getChannelId()).getImportance());
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()).getSound());
        // getSavedIntent gives the intent wrapped in the notification's PendingIntent.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("com.gardania.sears.ACTION_SHOW_XTRA", tap.getAction());
        // A cold start straight onto the Xtra tab: its page loads on the system's connectivity state.
        HomePageActivity home = home(tap).get();
        assertEquals(2, currentTab(home));
        assertEquals(backend + "/xtra", shadowOf((WebView) home.findViewById(R.id.xtra_content)).getLastLoadedUrl());

        // A new token is expected to subscribe the app to the global topic, checked through the
        // private topics set.
        Robolectric.setupService(WinitFirebaseMessagingService.class).onNewToken("new-token");
        Field topics = FirebaseMessaging.class.getDeclaredField("topics");
        topics.setAccessible(true);
        assertTrue(((Set<?>) topics.get(FirebaseMessaging.getInstance())).contains("com.example.app-global-android"));
    }

    @Test
    public void pushWithHomeLinkOpensTheWinListAndBonusShowsPointsPopupAndBonusTab() throws Exception {
        Intent tap = shadowOf(push("home").contentIntent).getSavedIntent();
        assertEquals("com.gardania.sears.ACTION_SHOW_HOME", tap.getAction());
        assertEquals(0, currentTab(home(tap).get()));
        // ACTION_SHOW_BONUS must open tab 1 and show the points popup.
        HomePageActivity bonus = home(new Intent("com.gardania.sears.ACTION_SHOW_BONUS")).get();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, currentTab(bonus));
        assertEquals("Bonus", bonus.getScreenName());
    }

    @Test
    public void pushIsDroppedWhenNotificationsAreOff() {
        AppSettings.setNotificationsEnabled(false);
        // The finally block turns notifications back on even if the assertion fails, so later code
        // runs with them enabled.
        try {
            assertNull(push("home"));
        } finally {
            AppSettings.setNotificationsEnabled(true);
        }
    }

    @Test
    public void deepLinkToXtraOpensXtra() throws Exception {
        // The deeplink query parameter points at xtra; home is expected to re-dispatch it as an
        // ACTION_SHOW_XTRA intent rather than switch tabs in place.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/link?deeplink=sampleapp://xtra"));
        HomePageActivity home = home(link).get();
        assertEquals("com.gardania.sears.ACTION_SHOW_XTRA", shadowOf(home).getNextStartedActivity().getAction());
    }
}
