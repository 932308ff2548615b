/*
 * Robolectric tests cover the settings screen and the pages it opens: profile and version display,
 * the push switch, Facebook and Twitter connect and disconnect, the feedback, rate and website
 * intents, logout, about, notices and web pages. Each test starts from a clean backend with no
 * Facebook or Twitter session and a logged-in user whose profile and settings have already been
 * fetched. Screens are started and settled with the shared helpers from DrawerJobsTest.
 */
package com.gardania.sears.shopyourway.ui;

import static com.gardania.sears.shopyourway.ui.DrawerJobsTest.browserFor;
import static com.gardania.sears.shopyourway.ui.DrawerJobsTest.launch;
import static com.gardania.sears.shopyourway.ui.DrawerJobsTest.next;
import static com.gardania.sears.shopyourway.ui.DrawerJobsTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.facebook.AccessToken;
import com.sears.winit.R;
import com.twitter.sdk.android.core.TwitterCore;
import com.gardania.sears.shopyourway.TestBackend;
import com.gardania.sears.shopyourway.manager.LoginStateManager;
import com.gardania.sears.shopyourway.rest.WinItApiCalls;
import com.gardania.sears.shopyourway.ui.activities.NoticeActivity;
import com.gardania.sears.shopyourway.ui.activities.SettingsActivity;
import com.gardania.sears.shopyourway.ui.activities.WebViewActivity;
import com.gardania.sears.shopyourway.util.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensJobsTest {

    /**
     * Base URL returned by the clean start, used to build the expected privacy, terms and FAQ
     * addresses.
     */
    private String base;

    @Before
    public void setUp() throws Exception {
        base = TestBackend.startClean();
        // Both social sessions are cleared so that each connect test begins disconnected.
        AccessToken.setCurrentAccessToken(null);
        TwitterCore.getInstance().getSessionManager().clearActiveSession();
        TestBackend.logIn(TestBackend.ANN, TestBackend.ANN_PASSWORD);
        // The profile and settings are fetched with blocking calls before any screen reads them.
        WinItApiCalls.fetchUser().toBlocking().first();
        WinItApiCalls.fetchSettings().toBlocking().first();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(Activity activity, int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        settle();
    }

    private static void accept(View button) throws InterruptedException {
        button.performClick();
        settle();
    }

    @Test
    public void settingsShowTheUserAndVersionAndTogglePush() throws Exception {
        SettingsActivity settings = launch(SettingsActivity.class);
        // The name and version come from the stored profile and from the app build.
        assertEquals("Ann Lee", text(settings, R.id.settings_name));
        assertEquals("Version 3.6.2 (362)", text(settings, R.id.settings_version));
        CompoundButton push = settings.findViewById(R.id.settings_push_switch);
        boolean was = push.isChecked();
        // A toggle flips both the stored notification flag and the switch itself.
        click(settings, R.id.settings_push_switch);
        assertEquals(!was, AppSettings.areNotificationsEnabled());
        assertEquals(!was, push.isChecked());
    }

    @Test
    public void pushBlockedBySystemOpensTheNotificationSettings() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // With notifications blocked by the system, the switch starts off. A tap leaves it off,
        // keeps the stored flag off and opens the app's notification settings.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        SettingsActivity settings = launch(SettingsActivity.class);
        CompoundButton push = settings.findViewById(R.id.settings_push_switch);
        assertFalse(push.isChecked());
        click(settings, R.id.settings_push_switch);
        assertFalse(push.isChecked());
        assertFalse(AppSettings.areNotificationsEnabled());
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(settings).getNextStartedActivity().getAction());
    }

    @Test
    public void facebookAndTwitterConnectThenDisconnect() throws Exception {
        SettingsActivity settings = launch(SettingsActivity.class);
        click(settings, R.id.settings_facebook);
        // The connect prompt is read through ShadowAlertDialog, while the disconnect prompt is
        // taken from ShadowDialog and cast to the androidx AlertDialog, so the two prompts are
        // built from different dialog classes.
        accept(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertNotNull(AccessToken.getCurrentAccessToken());
        click(settings, R.id.settings_facebook);
        accept(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertNull(AccessToken.getCurrentAccessToken());
        assertEquals("Connect", text(settings, R.id.settings_facebook_status));

        click(settings, R.id.settings_twitter);
        accept(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertNotNull(TwitterCore.getInstance().getSessionManager().getActiveSession());
        click(settings, R.id.settings_twitter);
        accept(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertNull(TwitterCore.getInstance().getSessionManager().getActiveSession());
        assertEquals("Connect", text(settings, R.id.settings_twitter_status));
    }

    @Test
    public void feedbackRateAndWebsiteSendTheirIntents() throws Exception {
        SettingsActivity settings = launch(SettingsActivity.class);
        browserFor(settings, new Intent(Intent.ACTION_SEND).setType("plain/text"));
        browserFor(settings, new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.example/m/")));
        click(settings, R.id.settings_feedback);
        // The feedback click starts a wrapper intent, and the mail intent travels in its
        // EXTRA_INTENT.
        Intent mail = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Version: 3.6.2"));
        click(settings, R.id.settings_rate);
        assertEquals("market://details?id=com.example.app", next(settings));
        click(settings, R.id.settings_website);
        assertEquals("https://www.shop.example/m/", next(settings));
    }

    @Test
    public void logoutEndsTheSessionOnTheServerAndLocally() throws Exception {
        // The token is kept so that it can be restored after logout to show that the server has
        // ended the session too.
        String token = AppSettings.getAuthToken();
        SettingsActivity settings = launch(SettingsActivity.class);
        click(settings, R.id.settings_logout);
        assertFalse(LoginStateManager.getInstance().isLoggedIn());
        assertEquals("com.gardania.sears.ACTION_SHOW_HOME", shadowOf(settings).getNextStartedActivity().getAction());
        AppSettings.setAuthToken(token);
        // fetchUser maps to true on success and to false on error, so false means the server
        // rejected the old token.
        assertFalse(WinItApiCalls.fetchUser().map(r -> true).onErrorReturn(e -> false).toBlocking().first());
    }

    @Test
    public void aboutDialsSupportAndOpensPrivacyAndTerms() throws Exception {
        SettingsActivity settings = launch(SettingsActivity.class);
        click(settings, R.id.settings_about);
        // The about section shows the support number, and tapping the call row dials it with a
        // tel: URI.
        assertEquals("5550100", text(settings, R.id.contact_number));
        click(settings, R.id.call_container);
        Intent dial = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550100", dial.getDataString());
        click(settings, R.id.privacy_policy);
        // Privacy and terms are opened with their full URL in the ARG_URL extra, built from the
        // backend base.
        assertEquals(base + "/pages/privacy", shadowOf(settings).getNextStartedActivity().getStringExtra("com.gardania.sears.ARG_URL"));
        click(settings, R.id.terms);
        assertEquals(base + "/pages/terms", shadowOf(settings).getNextStartedActivity().getStringExtra("com.gardania.sears.ARG_URL"));
    }

    @Test
    public void noticesShowWhatTheStoredSettingsHold() throws Exception {
        SettingsActivity settings = launch(SettingsActivity.class);
        click(settings, R.id.settings_notices);
        assertEquals(NoticeActivity.class.getName(), next(settings));
        // The notices screen is launched directly, since the click is checked only for which
        // activity it starts.
        NoticeActivity notices = launch(NoticeActivity.class);
        assertEquals("Welcome\nAdd up to 10 products and spin to win.", text(notices, R.id.notice_text));
    }

    @Test
    public void webPageLoadsTheUrlWithTheAppCookies() throws Exception {
        String url = base + "/pages/faq";
        Intent intent = WebViewActivity.createIntent(RuntimeEnvironment.getApplication(), url, "FAQ", true);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("FAQ", text(page, R.id.title));
        // The WebView page must also have set a cookie named SYWAppContext for the rewards domain.
        assertTrue(CookieManager.getInstance().getCookie("https://www.rewards.example").contains("SYWAppContext"));
    }

    @Test
    public void emptyWebPageUrlIsIgnored() throws Exception {
        SettingsActivity settings = launch(SettingsActivity.class);
        // An empty URL starts no activity, so the started-activity queue stays empty.
        AppNavigator.getInstance().openWebView("", "FAQ", true);
        assertNull(shadowOf(settings).getNextStartedActivity());
    }
}
