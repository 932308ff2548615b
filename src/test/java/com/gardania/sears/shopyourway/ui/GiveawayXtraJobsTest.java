/*
 * Drives the giveaway screen, the giveaway game and the Xtra tab under Robolectric against a local
 * test backend that is restarted before every test. Activities are built with start(), which runs
 * the full lifecycle and then pumps the main looper with short real sleeps, so replies from
 * background network calls can post back before assertions run. The Xtra tests find the tab's
 * WebView and call its WebViewClient directly with crafted URLs or errors. They then check started
 * intents, toasts and dialogs, or fetch the backend's own /xtra page through xtraPage() to see
 * what the app reported. Login session and AppSettings are shared app state, so each test that
 * needs a session logs in itself.
 */
package com.gardania.sears.shopyourway.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import backend.BackendServer;

import com.gardania.sears.shopyourway.TestBackend;
import com.gardania.sears.shopyourway.manager.LoginStateManager;
import com.gardania.sears.shopyourway.rest.WinItApiCalls;
import com.gardania.sears.shopyourway.ui.activities.FacebookShareActivity;
import com.gardania.sears.shopyourway.ui.activities.GiveawayActivity;
import com.gardania.sears.shopyourway.ui.activities.GiveawayGameActivity;
import com.gardania.sears.shopyourway.ui.activities.HomePageActivity;
import com.gardania.sears.shopyourway.ui.activities.WebViewActivity;
import com.gardania.sears.shopyourway.ui.fragments.GiveawayGameContentFragment;
import com.gardania.sears.shopyourway.ui.fragments.spin.GiftWonRevealFragment;
import com.gardania.sears.shopyourway.ui.fragments.tabs.TabsFragment;
import com.gardania.sears.shopyourway.ui.fragments.tabs.XtraFragment;
import com.gardania.sears.shopyourway.util.AppSettings;
import com.google.android.material.navigation.NavigationView;
import com.sears.winit.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** Jobs J34, J35, J18, J19: giveaway referral and game, the Xtra tab and its share report. */
@RunWith(RobolectricTestRunner.class)
public class GiveawayXtraJobsTest {

    /**
     * Root URL of the backend returned by TestBackend.startClean; expected WebView URLs and the
     * xtraPage request are built from it.
     */
    private String base;

    @Before
    public void setUp() throws Exception {
        // Stop runs before startClean so that no server instance from an earlier test is carried
        // into this one.
        BackendServer.stop(); // fresh share statuses
        base = TestBackend.startClean();
    }

    /**
     * Each round runs every queued main-looper task, then sleeps 50 ms of real time so background
     * work can post its result for the next round; 40 rounds therefore wait about 2 seconds of
     * wall time.
     */
    private static void idle(int times) throws Exception {
        for (int i = 0; i < times; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /**
     * setup() moves the activity through create, start, resume and visible; the 40 idle rounds
     * then let its first loads finish before the caller inspects it.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(40);
        return activity;
    }

    private static void logIn() throws Exception {
        TestBackend.logIn(TestBackend.ANN, TestBackend.ANN_PASSWORD);
        // toBlocking().first() waits for the response, so the profile is in place before any
        // screen is built.
        WinItApiCalls.fetchUser().toBlocking().first(); // the profile, as the login screen stores it
    }

    private static HomePageActivity home() throws Exception {
        return start(HomePageActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class));
    }

    /**
     * Selecting the page only switches the pager; the Xtra fragment lives as a child of the
     * TabsFragment in fragment_container, so the child fragment manager is searched, and null is
     * returned when no child is an XtraFragment.
     */
    private static XtraFragment xtraTab(HomePageActivity home) throws Exception {
        home.selectXtraPage();
        // About one second of rounds lets the pager create the tab's fragment and its view before
        // the search.
        idle(20);
        TabsFragment tabs = (TabsFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        for (Fragment f : tabs.getChildFragmentManager().getFragments()) if (f instanceof XtraFragment) return (XtraFragment) f;
        return null;
    }

    private static WebView webView(XtraFragment xtra) {
        return xtra.getView().findViewById(R.id.xtra_content);
    }

    /**
     * Reads the backend's /xtra page with the same Authorization header the app uses, so the test
     * sees the share statuses as recorded for this user.
     */
    private String xtraPage() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + "/xtra").openConnection();
        c.setRequestProperty("Authorization", AppSettings.getAuthToken());
        try (InputStream in = c.getInputStream()) {
            // The "\\A" delimiter matches only at the start of input, so next() returns the whole
            // body as one token.
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }

    @Test
    public void giveawayReferralFromDrawer() throws Exception {
        HomePageActivity home = home();
        // Registers an app that answers plain-text ACTION_SEND, so a share intent of that type
        // resolves to a target in the package manager.
        ResolveInfo sender = new ResolveInfo();
        sender.activityInfo = new ActivityInfo();
        sender.activityInfo.packageName = "share.app";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), sender);
        NavigationView nav = home.findViewById(R.id.nav_view);
        // Dispatches the drawer item through the menu, so the navigation listener runs as if the
        // item were tapped.
        nav.getMenu().performIdentifierAction(R.id.giveaway, 0);
        // Robolectric records started activities instead of launching them, so the captured intent
        // is passed to start() by hand.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(GiveawayActivity.class.getName(), next.getComponent().getClassName());
        GiveawayActivity giveaway = start(GiveawayActivity.class, next);
        String link = ((TextView) giveaway.findViewById(R.id.branch_link)).getText().toString();
        assertTrue(link, link.startsWith("https://app.example/link?feature=giveaway"));

        // The copied text must equal giveaway_branch_text formatted with the displayed link as its
        // argument.
        giveaway.findViewById(R.id.included_giveaway_link).performClick();
        idle(2);
        ClipboardManager clipboard = (ClipboardManager) giveaway.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(giveaway.getString(R.string.giveaway_branch_text, link), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        giveaway.findViewById(R.id.share_link).performClick();
        idle(2);
        // getNextStartedActivity removes the intent it returns, so each later call sees only the
        // intent from the latest click.
        Intent share = shadowOf(giveaway).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(link));

        giveaway.findViewById(R.id.official_rules).performClick();
        idle(2);
        Intent rules = shadowOf(giveaway).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), rules.getComponent().getClassName());
        // The rules page reaches WebViewActivity as a string extra under the ARG_URL key.
        assertEquals("https://app.example/giveaway", rules.getStringExtra("com.gardania.sears.ARG_URL"));
    }

    @Test
    public void giveawayGameRevealsPointsThenGoesHome() throws Exception {
        // With frames paused, the reveal loop below advances the clock with idleFor rather than
        // idle().
        ShadowChoreographer.setPaused(true); // Lottie frames advance only with the clock
        logIn();
        HomePageActivity home = home();
        // The 50 passed here is the value later expected in points_total_text.
        AppNavigator.getInstance().openGiveawayGame(42L, 50);
        Intent next = shadowOf(home).getNextStartedActivity();
        GiveawayGameActivity game = start(GiveawayGameActivity.class, next);
        GiveawayGameContentFragment content = (GiveawayGameContentFragment) game.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        content.getView().findViewById(R.id.prize_view).performClick();
        // Advances at most 40 steps of 500 ms of looper time, 20 seconds in all, and stops early
        // as soon as the reveal fragment has replaced the game content.
        for (int i = 0; i < 40 && !(game.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof GiftWonRevealFragment); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(20);
        }
        Fragment reveal = game.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The message prints the fragment actually found, which shows where the game stopped if
        // the reveal never came.
        assertTrue(String.valueOf(reveal), reveal instanceof GiftWonRevealFragment);
        // Two more seconds of looper time let the points text reach its final value before it is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("50", ((TextView) reveal.getView().findViewById(R.id.points_total_text)).getText().toString());

        reveal.getView().findViewById(R.id.done).performClick();
        idle(5);
        // Done must both send ACTION_SHOW_HOME and finish the game activity.
        Intent back = shadowOf(game).getNextStartedActivity();
        assertEquals("com.gardania.sears.ACTION_SHOW_HOME", back.getAction());
        assertTrue(game.isFinishing());
    }

    @Test
    public void xtraTabLoadsSettingsUrlWithSession() throws Exception {
        logIn();
        XtraFragment xtra = xtraTab(home());
        ShadowWebView web = shadowOf(webView(xtra));
        // The tab is expected to load base + "/xtra" and to pass the stored auth token as the
        // Authorization header.
        assertEquals(base + "/xtra", web.getLastLoadedUrl());
        assertEquals(AppSettings.getAuthToken(), web.getLastAdditionalHttpHeaders().get("Authorization"));
    }

    @Test
    public void linkWhenLoggedOutForcesLogoutAndUnauthorizedDialog() throws Exception {
        logIn();
        HomePageActivity home = home();
        WebView web = webView(xtraTab(home));
        // The WebView still shows the logged-in page, so the link below is tapped with no session
        // behind it.
        LoginStateManager.getInstance().clearSession(); // the session ended elsewhere
        // A true result means the client handled the link itself instead of letting the WebView
        // load it; the checks that follow expect logout, ACTION_SHOW_HOME and the unauthorized
        // dialog.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, base + "/pages/rules"));
        idle(2);
        assertTrue(!LoginStateManager.getInstance().isLoggedIn());
        assertEquals("com.gardania.sears.ACTION_SHOW_HOME", shadowOf(home).getNextStartedActivity().getAction());
        assertEquals(home.getString(R.string.unauthorized_content), ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    /**
     * Share links take the form /share/<platform>/<share id>; for "twitter" the client receives
     * .../share/twitter/spring, with spring as the share id, and 20 idle rounds give it time to
     * start the share screen.
     */
    private HomePageActivity tapShareLink(String platform) throws Exception {
        logIn();
        HomePageActivity home = home();
        WebView web = webView(xtraTab(home));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://app.example/share/" + platform + "/spring");
        idle(20);
        return home;
    }

    @Test
    public void xtraShareReportsComplete() throws Exception {
        HomePageActivity home = tapShareLink("facebook");
        // The share screen is started for a result, which is how its outcome comes back to the app
        // through receiveResult.
        Intent share = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(FacebookShareActivity.class.getName(), share.getComponent().getClassName());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("I'm spinning to win"));
        // RESULT_OK with no data counts as a completed share: the toast names the 25 points and
        // the report reaches the backend.
        shadowOf(home).receiveResult(share, Activity.RESULT_OK, null);
        idle(20);
        assertEquals("Thanks for sharing! You earned 25 points.", ShadowToast.getTextOfLatestToast());
        // Checking the backend's page proves the status was sent to the server, not only shown in
        // a toast.
        assertTrue(xtraPage().contains("facebook/spring\">Share on facebook for 25 points</a> (COMPLETE)"));
    }

    @Test
    public void xtraShareCancelledIsReported() throws Exception {
        HomePageActivity home = tapShareLink("twitter");
        Intent share = shadowOf(home).getNextStartedActivityForResult().intent;
        // This platform uses a plain ACTION_SEND rather than the dedicated share activity.
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // A cancelled result is still reported, marked CANCELLED, with a neutral toast.
        shadowOf(home).receiveResult(share, Activity.RESULT_CANCELED, null);
        idle(20);
        assertEquals("Share status saved.", ShadowToast.getTextOfLatestToast());
        assertTrue(xtraPage().contains("(CANCELLED)"));
    }

    @Test
    public void unknownShareIsReportedFailed() throws Exception {
        // An unsupported platform starts no share; only the failure toast is checked.
        tapShareLink("instagram");
        assertEquals("Unable to share Xtra.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareLinkWithoutShareIdShowsTheShareError() throws Exception {
        logIn();
        HomePageActivity home = home();
        WebView web = webView(xtraTab(home));
        // A share URL without the share id segment is still consumed (true) but ends in the share
        // error toast.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://app.example/share/facebook"));
        idle(2);
        assertEquals(home.getString(R.string.xtra_native_share_error), ShadowToast.getTextOfLatestToast());
    }

    /** A missing image on the Xtra page leaves the page shown, not the refresh placeholder. */
    @Test
    public void failedImageKeepsTheXtraPage() throws Exception {
        logIn();
        XtraFragment xtra = xtraTab(home());
        WebView web = webView(xtra);
        // isForMainFrame false marks this as an image inside the page, not the page itself.
        WebResourceRequest image = new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(base + "/img/missing.png"); }
            @Override public boolean isForMainFrame() { return false; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A 404 on the sub-resource arrives through onReceivedHttpError and must leave the WebView
        // visible.
        client.onReceivedHttpError(web, image, new WebResourceResponse("image/png", null, 404, "Not Found", null, null));
        idle(2);
        assertEquals(View.VISIBLE, web.getVisibility());
        // The same request then fails at network level through onReceivedError; this path must
        // also ignore sub-resource failures.
        client.onReceivedError(web, image, new WebResourceError() {
            @Override public int getErrorCode() { return WebViewClient.ERROR_FILE_NOT_FOUND; }
            @Override public CharSequence getDescription() { return "Not Found"; }
        });
        idle(2);
        assertEquals(View.VISIBLE, web.getVisibility());
        // The refresh placeholder must stay hidden, so the page is never replaced after either
        // error.
        assertEquals(View.GONE, xtra.getView().findViewById(R.id.placeholder_view).getVisibility());
    }
}
