/*
 * Tests the home screen's navigation drawer and the screens it leads to: the header when signed
 * out and signed in, the login and redeem buttons, the drawer menu links, the social icons, the
 * winner list with paging and retry, and the tutorial pager and video. setUp starts a clean
 * backend, signs out and fetches settings, because drawer links and the redeem button read their
 * URLs from the stored settings. The static helpers are package-visible and shared: launch builds
 * an activity and lets the looper settle, next reads the intent the activity started, and
 * browserFor registers an activity so that a view intent resolves. Prize spins for the winner list
 * come from winAPrize, which keeps spinning fresh items until the backend draws a prize.
 */
package com.gardania.sears.shopyourway.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.BackendServer;

import com.google.android.material.navigation.NavigationView;
import com.sears.winit.R;
import com.gardania.sears.shopyourway.TestBackend;
import com.gardania.sears.shopyourway.manager.LoginStateManager;
import com.gardania.sears.shopyourway.model.Product;
import com.gardania.sears.shopyourway.model.WinListItem;
import com.gardania.sears.shopyourway.rest.WinItApiCalls;
import com.gardania.sears.shopyourway.rest.requests.RequestAddItem;
import com.gardania.sears.shopyourway.rest.requests.RequestSearch;
import com.gardania.sears.shopyourway.storage.SpinRepository;
import com.gardania.sears.shopyourway.ui.activities.GiveawayActivity;
import com.gardania.sears.shopyourway.ui.activities.HomePageActivity;
import com.gardania.sears.shopyourway.ui.activities.LoginActivity;
import com.gardania.sears.shopyourway.ui.activities.SettingsActivity;
import com.gardania.sears.shopyourway.ui.activities.TutorialActivity;
import com.gardania.sears.shopyourway.ui.activities.WebViewActivity;
import com.gardania.sears.shopyourway.ui.activities.WinnerListActivity;
import com.gardania.sears.shopyourway.ui.adapters.WinnerListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import retrofit2.Call;

@RunWith(RobolectricTestRunner.class)
public class DrawerJobsTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.startClean();
        LoginStateManager.getInstance().logout();
        // Stores the app settings that drawer links, the redeem URL and the toolbar login read.
        WinItApiCalls.fetchSettings().toBlocking().first();
    }

    static void settle() throws InterruptedException {
        // Twenty rounds of idling and 50 ms sleeps, about 1 s, so background requests can post
        // back.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    static <T extends Activity> T launch(Class<T> type) throws Exception {
        T activity = Robolectric.buildActivity(type).setup().get();
        settle();
        return activity;
    }

    /** An error dialog is showing: a dialog with a message, which the loading dialog has not. */
    static boolean errorShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The loading dialog has no message view text, so a non-empty message tells an error
        // dialog apart from it.
        TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return dialog != null && dialog.isShowing() && message != null && message.getText().length() > 0;
    }

    static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Explicit intents give the activity class name; a browser view intent has no component,
        // so its URL is returned instead.
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
    }

    static void browserFor(Context context, Intent intent) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "browser";
        info.activityInfo.name = "Browser";
        // Without a matching entry, the package manager resolves no activity for this intent.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    private static View header(HomePageActivity home) {
        return ((NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void loggedOutHeaderLogsInFromTheDrawerButton() throws Exception {
        HomePageActivity home = launch(HomePageActivity.class);
        View header = header(home);
        assertEquals("Log in", text(header, R.id.drawer_header_login_button));
        assertEquals(View.VISIBLE, header.findViewById(R.id.drawer_header_logo).getVisibility());
        assertEquals(View.GONE, header.findViewById(R.id.header_profile_picture).getVisibility());
        header.findViewById(R.id.drawer_header_login_button).performClick();
        // Signed out, the header button opens the login screen.
        assertEquals(LoginActivity.class.getName(), next(home));
    }

    @Test
    public void loggedInHeaderShowsNamePointsAndRedeem() throws Exception {
        TestBackend.logIn(TestBackend.ANN, TestBackend.ANN_PASSWORD);
        // Points come from the backend so that the header can be compared with the account's
        // current value.
        int points = WinItApiCalls.fetchUser().toBlocking().first().getData().getPoints();
        HomePageActivity home = launch(HomePageActivity.class);
        View header = header(home);
        assertEquals("Ann Lee", text(header, R.id.drawer_header_name));
        assertEquals(String.valueOf(points), text(header, R.id.drawer_header_points));
        assertEquals("Redeem", text(header, R.id.drawer_header_login_button));
        assertEquals(View.VISIBLE, header.findViewById(R.id.header_profile_picture).getVisibility());
        assertEquals(View.GONE, header.findViewById(R.id.drawer_header_logo).getVisibility());
        String redeem = SpinRepository.getInstance().getAppSettings().getMwebXtraUrl();
        browserFor(home, new Intent(Intent.ACTION_VIEW, Uri.parse(redeem)));
        header.findViewById(R.id.drawer_header_login_button).performClick();
        // Signed in, the same header button opens the redeem URL from the stored settings in the
        // browser.
        assertEquals(redeem, next(home));
    }

    @Test
    public void toolbarLoginFetchesMissingSettingsFirstThenOpensLogin() throws Exception {
        HomePageActivity home = launch(HomePageActivity.class);
        // Deleting everything drops the stored settings, so the toolbar login has none to use.
        SpinRepository.getInstance().deleteAll();
        home.findViewById(R.id.login_button).performClick();
        settle();
        // The first click only fetches the missing settings and starts no screen.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertNotNull(SpinRepository.getInstance().getAppSettings());
        home.findViewById(R.id.login_button).performClick();
        settle();
        // With settings now stored, the second click opens the login screen.
        assertEquals(LoginActivity.class.getName(), next(home));
    }

    @Test
    public void drawerLinksOpenTheirScreens() throws Exception {
        HomePageActivity home = launch(HomePageActivity.class);
        Menu menu = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        menu.performIdentifierAction(R.id.faq, 0);
        Intent faq = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), faq.getComponent().getClassName());
        // The FAQ page opens in WebViewActivity with the settings' base URL plus the faq path as
        // its URL extra.
        assertEquals(TestBackend.start() + "/pages/faq", faq.getStringExtra("com.gardania.sears.ARG_URL"));
        int[] items = {R.id.giveaway, R.id.settings, R.id.view_tutorial, R.id.winner_list};
        Class<?>[] screens = {GiveawayActivity.class, SettingsActivity.class, TutorialActivity.class, WinnerListActivity.class};
        // Menu ids and expected screens are matched by index.
        for (int i = 0; i < items.length; i++) {
            menu.performIdentifierAction(items[i], 0);
            assertEquals(screens[i].getName(), next(home));
        }
    }

    @Test
    public void facebookAndTwitterIconsOpenTheirPagesInABrowser() throws Exception {
        HomePageActivity home = launch(HomePageActivity.class);
        browserFor(home, new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplepage")));
        browserFor(home, new Intent(Intent.ACTION_VIEW, Uri.parse("https://mobile.twitter.com/example_account")));
        home.findViewById(R.id.hamburger_fb_icon).performClick();
        assertEquals("https://www.facebook.com/examplepage", next(home));
        // The looper is settled between clicks so the first browser start does not interfere with
        // the second.
        settle();
        home.findViewById(R.id.hamburger_twitter_icon).performClick();
        settle();
        assertEquals("https://mobile.twitter.com/example_account", next(home));
    }

    @Test
    public void winnerListShowsTheWinnersUnderTheVerificationRow() throws Exception {
        winAPrize();
        RecyclerView list = launch(WinnerListActivity.class).findViewById(R.id.recyclerview);
        WinnerListAdapter adapter = (WinnerListAdapter) list.getAdapter();
        // Row 0 is the verification row, with view type 2; the winners start at row 1.
        assertEquals("ITEM_VERIFICATION", adapter.items.get(0).getProduct());
        assertEquals(2, adapter.getItemViewType(0));
        // The newest winner is the prize just won by the second test account.
        assertEquals("Bob R.", adapter.items.get(1).getWinner());
        assertEquals("Yoga Mat", adapter.items.get(1).getProduct());
    }

    /** Left while page 2 loads, the winner list starts again at page 1; a page that failed is asked for again. */
    @Test
    public void winnerListLoadsAfterALeaveAndRetriesAFailedPage() throws Exception {
        // With a restarted backend there are no winners from other tests, so 21 prizes make one
        // full page of 20 and one on page 2.
        BackendServer.stop(); // no winners from other tests: 21 fill a page of 20 and one more
        TestBackend.start();
        // Fixes the backend's odds before the prize loop.
        SpinJobsTest.odds(100, 0);
        for (int i = 0; i < 21; i++) winAPrize();
        ActivityController<WinnerListActivity> screen = Robolectric.buildActivity(WinnerListActivity.class).setup();
        // 21 rows: the verification header plus page 1's 20 winners.
        RecyclerView list = rows(screen.get().findViewById(R.id.recyclerview), 21); // the header and page 1's 20
        list.scrollBy(0, 100000);
        // Pausing and resuming while page 2 loads restarts the list at page 1, so the count stays
        // at 21.
        screen.pause().resume();
        assertEquals(21, rows(list, 21).getAdapter().getItemCount());
        // With the backend offline, the next page request fails and shows an error dialog.
        TestBackend.offline();
        list.scrollBy(0, 100000);
        SearchDetailsJobsTest.waitFor(DrawerJobsTest::errorShown); // page 2 failed
        TestBackend.start();
        // Scrolling up and down again asks for the failed page once the backend is back.
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
        assertEquals(22, rows(list, 22).getAdapter().getItemCount()); // page 2's one winner added
        BackendServer.stop(); // its odds back to the data file's for the next test
    }

    /** The list once it holds count rows, laid out in a phone-sized frame so that it scrolls. */
    private static RecyclerView rows(RecyclerView list, int count) throws InterruptedException {
        SearchDetailsJobsTest.waitFor(() -> list.getAdapter().getItemCount() == count);
        // 1080 by 800 is shorter than 21 rows, so the list can scroll and the bottom triggers the
        // next page.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 800);
        return list;
    }

    /** Spins a fresh list item for Bob until the stand-in draws a prize, so the newest winner is his. */
    private static void winAPrize() throws Exception {
        TestBackend.logIn(TestBackend.BOB, TestBackend.BOB_PASSWORD);
        RequestSearch search = new RequestSearch();
        search.query = "yoga";
        Product product = WinItApiCalls.fetchProducts(search).toBlocking().first().getData().get(0);
        String type = null;
        // Up to 300 fresh items; the loop stops at the first prize.
        for (int i = 0; i < 300 && !"prize".equals(type); i++) {
            WinListItem item = WinItApiCalls.addItemToList(null, new RequestAddItem(product)).toBlocking().first().getData().get(0);
            Call<?> spin = WinItApiCalls.spin(item.getListId(), item.getId());
            // The first poll of a spin is not ready, so its result is ignored and the repeat
            // request reads the outcome.
            spin.execute();
            type = WinItApiCalls.spin(item.getListId(), item.getId()).execute().body().getData().getResults().getType();
            // Each item is deleted after its spin so that the list does not grow across tries.
            WinItApiCalls.deleteItem(0, item.getId()).toBlocking().first();
        }
        // Fails if none of the 300 spins drew a prize.
        assertEquals("prize", type);
    }

    @Test
    public void tutorialRunsFourPagesAndStartOpensHome() throws Exception {
        TutorialActivity tutorial = launch(TutorialActivity.class);
        ViewPager pager = tutorial.findViewById(R.id.viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        // Three Next clicks move from page 0 to page 3, the last of four.
        for (int i = 0; i < 3; i++) {
            tutorial.findViewById(R.id.btn_next).performClick();
            settle();
        }
        assertEquals(3, pager.getCurrentItem());
        // On the last page the Next button reads Start.
        assertEquals("Start", text(tutorial.getWindow().getDecorView(), R.id.btn_next));
        tutorial.findViewById(R.id.btn_next).performClick();
        settle();
        assertEquals(HomePageActivity.class.getName(), next(tutorial));
        // Start opens the home screen and finishes the tutorial.
        assertTrue(tutorial.isFinishing());
    }

    /** The first page's video, once shown: the spinner goes, and the video asks for its frame plus the spacing, once. */
    @Test
    public void tutorialVideoPlaysWithoutTheSpinnerAndKeepsItsSize() throws Exception {
        // Robolectric's media player needs media info for a data source; this supplies empty info
        // for any source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        TutorialActivity tutorial = launch(TutorialActivity.class);
        View page = ((ViewPager) tutorial.findViewById(R.id.viewpager)).getChildAt(0);
        TextureView video = page.findViewById(R.id.surface_view);
        // What the window does when it first draws the page.
        video.setSurfaceTexture(new SurfaceTexture(0));
        // Robolectric does not draw, so the listener is called by hand with the new texture.
        video.getSurfaceTextureListener().onSurfaceTextureAvailable(video.getSurfaceTexture(), video.getWidth(), video.getHeight());
        // Runs the work posted within the next 500 ms, including hiding the progress bar.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.INVISIBLE, page.findViewById(R.id.progress_bar).getVisibility());
        int spacing = tutorial.getResources().getDimensionPixelSize(R.dimen.small_spacing);
        // The video's width is its parent's width plus the small spacing, set once and not grown
        // further.
        assertEquals(((View) video.getParent()).getWidth() + spacing, video.getLayoutParams().width);
    }

    @Test
    public void backLeavesTheTutorialForHome() throws Exception {
        TutorialActivity tutorial = launch(TutorialActivity.class);
        tutorial.onBackPressed();
        // Back leaves the tutorial for the home screen and finishes it, just as the Start button
        // does.
        assertEquals(HomePageActivity.class.getName(), next(tutorial));
        assertTrue(tutorial.isFinishing());
    }
}
