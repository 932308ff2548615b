/*
 * Robolectric tests drive the search, results grid, product detail, share and birthday screens
 * against the TestBackend, which is restarted clean before each test. Every wait goes through
 * waitFor, which idles the main looper between short sleeps so that Rx callbacks and posted UI
 * work finish before an assertion runs. A query is entered by typing into the EditText inside the
 * search view, and grid then waits for an exact adapter count and lays the RecyclerView out so
 * that its cards exist. Server state is set up and checked with blocking WinItApiCalls, and local
 * state through SpinRepository. Tests that post items to the server list delete them again at the
 * end.
 */
package com.gardania.sears.shopyourway.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardania.sears.shopyourway.TestBackend;
import com.gardania.sears.shopyourway.manager.LoginStateManager;
import com.gardania.sears.shopyourway.model.Product;
import com.gardania.sears.shopyourway.model.WinListItem;
import com.gardania.sears.shopyourway.rest.WinItApiCalls;
import com.gardania.sears.shopyourway.rest.requests.RequestAddItem;
import com.gardania.sears.shopyourway.rest.requests.RequestSearch;
import com.gardania.sears.shopyourway.storage.SpinRepository;
import com.gardania.sears.shopyourway.ui.activities.FacebookShareActivity;
import com.gardania.sears.shopyourway.ui.activities.HomePageActivity;
import com.gardania.sears.shopyourway.ui.activities.LoginActivity;
import com.gardania.sears.shopyourway.ui.activities.ProductDetailActivity;
import com.gardania.sears.shopyourway.ui.activities.SearchActivity;
import com.gardania.sears.shopyourway.ui.activities.SpinnerActivity;
import com.gardania.sears.shopyourway.ui.adapters.productbase.BaseProductViewHolder;
import com.gardania.sears.shopyourway.util.AppSettings;
import com.gardania.sears.shopyourway.util.SpinStatusManager;
import com.sears.winit.R;

import java.util.Calendar;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class SearchDetailsJobsTest {

    @Before
    public void setUp() throws Exception {
        // The backend restarts first and the logout follows, so every test begins without a
        // session; tests that need one call logInAnn themselves.
        TestBackend.startClean();
        LoginStateManager.getInstance().logout();
    }

    /** ButterKnife drops a click until the looper has run its re-enable post. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 200 times with a 50 ms sleep each time, so it waits about 10 seconds at most. It
     * never throws on timeout and simply returns, so the caller's own assertion reports the
     * failure. The final idle runs any work that was posted during the last sleep.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that checks the root itself before its children and returns the first
     * view of the given type, or null if there is none. The tests use it to reach the EditText
     * nested inside the search view.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    private static RecyclerView grid(Activity activity, int count) throws InterruptedException {
        RecyclerView grid = activity.findViewById(R.id.recyclerview);
        // The count must match exactly; a count that never arrives only ends the wait after the
        // timeout, and the grid is returned anyway.
        waitFor(() -> grid.getAdapter().getItemCount() == count);
        // With no measure and layout pass, Robolectric creates no child views, so getChildAt would
        // return null and scrollBy would have nothing to scroll.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 800);
        return grid;
    }

    /**
     * The intent may be null, which most tests pass. Setting the search text is the only way a
     * query is entered, and the screen reacts to that text change.
     */
    private static SearchActivity search(Intent intent, String query) throws InterruptedException {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        waitFor(() -> false == activity.isFinishing() && activity.findViewById(R.id.recyclerview) != null);
        find(activity.findViewById(R.id.searchView), EditText.class).setText(query);
        return activity;
    }

    private static Product product(String id) {
        RequestSearch request = new RequestSearch();
        request.productId = id;
        // Takes the first product of the blocking response, so an id the backend does not know
        // ends in an exception from get(0).
        return WinItApiCalls.fetchProducts(request).toBlocking().first().getData().get(0);
    }

    /** What the login screen stores: session, profile, settings. */
    private static void logInAnn() throws Exception {
        // Each call blocks until its first emission, so this state is in place before any screen
        // is built.
        TestBackend.logIn(TestBackend.ANN, TestBackend.ANN_PASSWORD);
        WinItApiCalls.fetchUser().toBlocking().first();
        WinItApiCalls.fetchSettings().toBlocking().first();
    }

    private static void storeLocally(String id, String label) throws InterruptedException {
        // The write is confirmed by polling the repository rather than assumed to be immediate.
        SpinRepository.getInstance().addItem(product(id), label, 3, null, null);
        waitFor(() -> SpinRepository.getInstance().queryItemByProductId(id) != null);
    }

    private static WinListItem addOnServer(String id) {
        // Posts the product to the server list and returns the first item in the response data.
        return WinItApiCalls.addItemToList(null, new RequestAddItem(product(id))).toBlocking().first().getData().get(0);
    }

    /** The product's item on the server's list, or null. */
    private static WinListItem onServer(String id) {
        for (WinListItem item : WinItApiCalls.fetchWishlist(null, false).toBlocking().first().getData())
            if (id.equals(item.getProduct().getId())) return item;
        return null;
    }

    private static ProductDetailActivity details(String id, String source) throws InterruptedException {
        // The source argument is null in most tests and "FACEBOOK" in the Facebook share test. The
        // wait ends once the title view exists.
        Intent intent = ProductDetailActivity.createIntent(RuntimeEnvironment.getApplication(), id, false, source);
        ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        waitFor(() -> activity.findViewById(R.id.item_detail_title) != null);
        return activity;
    }

    private static String nextActivity(Activity activity) throws InterruptedException {
        // Consumes the started intent. An explicit intent yields its class name, and an implicit
        // one yields its action.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next.getComponent() != null ? next.getComponent().getClassName() : next.getAction();
    }

    @Test
    public void searchFromHomePagesThroughResults() throws Exception {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        click(home.findViewById(R.id.toolbar_search));
        // The toolbar search only starts SearchActivity, so that intent is handed to search to
        // build the real screen.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        SearchActivity activity = search(next, "e");
        // On this backend the query "e" fills a first page of 10 results; scrolling far past the
        // end brings in the next page, for 12 in all.
        RecyclerView grid = grid(activity, 10);
        assertEquals(View.GONE, activity.findViewById(R.id.empty_view).getVisibility());
        grid.scrollBy(0, 5000);
        grid(activity, 12);
    }

    /** A results page that failed, or that was still loading when the screen was left, comes with the next scroll. */
    @Test
    public void aFailedOrLeftResultsPageComesWithTheNextScroll() throws Exception {
        ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity activity = screen.get();
        waitFor(() -> activity.findViewById(R.id.recyclerview) != null);
        find(activity.findViewById(R.id.searchView), EditText.class).setText("e");
        RecyclerView grid = grid(activity, 10);
        // Going offline just before the scroll makes the request for the second page fail.
        TestBackend.offline();
        grid.scrollBy(0, 5000);
        waitFor(DrawerJobsTest::errorShown); // page 2 failed
        TestBackend.start();
        // Scrolling up and then back down brings the end of the list into view again after the
        // backend is restored.
        grid.scrollBy(0, -5000);
        grid.scrollBy(0, 5000);
        screen.pause().resume(); // page 2 dropped
        // After the pause the grid holds only the first 10 results, so the next scroll to the end
        // has to fetch page 2 again to reach 12.
        grid(activity, 10).scrollBy(0, -5000);
        grid.scrollBy(0, 5000);
        grid(activity, 12);
        assertEquals(12, grid.getAdapter().getItemCount());
    }

    /** The results of a query changed before they came are dropped: only the new query's show. */
    @Test
    public void aQueryChangedBeforeItsResultsShowsOnlyTheNewQuerysResults() throws Exception {
        SearchActivity activity = search(null, "");
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate()); // both answers wait on the looper
        find(activity.findViewById(R.id.searchView), EditText.class).setText("drill");
        find(activity.findViewById(R.id.searchView), EditText.class).setText("blender");
        // RxJavaHooks are static, so they are reset right after both queries; normal IO scheduling
        // then applies to the waits that follow and to later tests.
        RxJavaHooks.reset();
        RecyclerView grid = grid(activity, 1);
        assertEquals(1, grid.getAdapter().getItemCount());
        // 1002 is the blender, so only the second query's result may be bound.
        assertEquals("1002", ((BaseProductViewHolder) grid.getChildViewHolder(grid.getChildAt(0))).product.getId());
    }

    @Test
    public void emptyQueryShowsPromptAndUnknownQueryNoResults() throws Exception {
        SearchActivity activity = search(null, "blender");
        grid(activity, 1);
        // Clearing the query empties the grid and turns the empty view's title into the search
        // prompt, not into the no-results text.
        find(activity.findViewById(R.id.searchView), EditText.class).setText("");
        grid(activity, 0);
        TextView title = activity.findViewById(R.id.no_results_title);
        assertEquals(activity.getString(R.string.search_info_title), title.getText().toString());
        // A query the backend does not match leaves the grid empty, with the no-results title and
        // the empty view showing.
        find(activity.findViewById(R.id.searchView), EditText.class).setText("zebra");
        waitFor(() -> activity.getString(R.string.no_results).equals(title.getText().toString()));
        assertEquals(activity.getString(R.string.no_results), title.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void resultActionsLoggedOutAddAndSelectLocally() throws Exception {
        SearchActivity activity = search(null, "blender");
        // Logged out, the add button writes only to the local repository, and the item is labelled
        // SPINNABLE.
        click(grid(activity, 1).getChildAt(0).findViewById(R.id.add_to_winlist_button));
        waitFor(() -> SpinRepository.getInstance().queryItemByProductId("1002") != null);
        assertEquals("SPINNABLE", SpinRepository.getInstance().queryItemByProductId("1002").getSpinLabel());
        SpinRepository.getInstance().consumeItemByProductId("1002");
        // grid is called again so that the card comes from a freshly laid-out list. The tap must
        // start the detail screen and leave 1002 labelled SELECTED.
        click(grid(activity, 1).getChildAt(0));
        assertEquals(ProductDetailActivity.class.getName(), nextActivity(activity));
        assertEquals("SELECTED", SpinRepository.getInstance().queryItemByProductId("1002").getSpinLabel());
    }

    @Test
    public void addFromResultsRefusedPastTenItems() throws Exception {
        // Ten SPINNABLE items for ids 1001 to 1010, plus a SELECTED 1012, give the repository 11
        // items. The wait for size 11 confirms that all the writes have landed.
        for (int i = 1; i <= 10; i++) SpinRepository.getInstance().addSpinnable(product(String.valueOf(1000 + i)), null, null);
        SpinRepository.getInstance().addItem(product("1012"), "SELECTED", 11, null, null);
        waitFor(() -> SpinRepository.getInstance().findAllSpinItems().size() == 11);
        SearchActivity activity = search(null, "tablet");
        click(grid(activity, 1).getChildAt(0).findViewById(R.id.add_to_winlist_button));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The refusal shows only a toast; the stored items keep their labels, which the next line
        // checks for 1012.
        assertEquals(activity.getString(R.string.could_not_add_extra_item_msg), ShadowToast.getTextOfLatestToast());
        assertEquals("SELECTED", SpinRepository.getInstance().queryItemByProductId("1012").getSpinLabel());
    }

    @Test
    public void aCardReboundForANewQueryAddsTheProductItShows() throws Exception {
        // The speaker's card is used first, so the same card view is rebound when the query later
        // changes.
        SearchActivity activity = search(null, "speaker");
        click(grid(activity, 1).getChildAt(0).findViewById(R.id.add_to_winlist_button));
        waitFor(() -> SpinRepository.getInstance().queryItemByProductId("1008") != null);
        find(activity.findViewById(R.id.searchView), EditText.class).setText("drill");
        // Waits up to 100 rounds of 50 ms until the first card holds the drill, 1005, and not the
        // speaker from the earlier query.
        for (int i = 0; i < 100 && !"1005".equals(((BaseProductViewHolder) grid(activity, 1).getChildViewHolder(grid(activity, 1).getChildAt(0))).product.getId()); i++)
            Thread.sleep(50);
        // The click on the rebound card must store 1005, the product it now shows, and not 1008.
        click(grid(activity, 1).getChildAt(0).findViewById(R.id.add_to_winlist_button));
        waitFor(() -> SpinRepository.getInstance().queryItemByProductId("1005") != null);
        assertNotNull(SpinRepository.getInstance().queryItemByProductId("1005"));
    }

    @Test
    public void resultActionsLoggedInAddThenDeleteOnServer() throws Exception {
        // Logged in, an add goes to the server, and the local item is updated with the server's
        // id.
        logInAnn();
        SearchActivity activity = search(null, "skillet");
        click(grid(activity, 1).getChildAt(0).findViewById(R.id.add_to_winlist_button));
        waitFor(() -> SpinRepository.getInstance().queryItemByProductId("1004") != null
                && SpinRepository.getInstance().queryItemByProductId("1004").getId() > 0); // the server's id stored
        // A fresh search screen is opened so that the card is built from the stored item, which
        // now carries the server id.
        activity.finish();
        activity = search(null, "skillet");
        View spinCard = grid(activity, 1).getChildAt(0);
        // The delete control is clicked twice, and only after both clicks does the test expect the
        // item gone locally and from the server list.
        click(spinCard.findViewById(R.id.delete_button_container));
        click(spinCard.findViewById(R.id.delete_button_container));
        waitFor(() -> SpinRepository.getInstance().queryItemByProductId("1004") == null);
        assertNull(SpinRepository.getInstance().queryItemByProductId("1004"));
        assertNull(onServer("1004"));
    }

    @Test
    public void detailsShowProductAndShopNowOpensOffer() throws Exception {
        storeLocally("1002", "SELECTED");
        ProductDetailActivity activity = details("1002", null);
        assertEquals("Stainless Steel Blender", ((TextView) activity.findViewById(R.id.item_detail_title)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.add_to_winlist_view).getVisibility());
        String offer = product("1002").getOffer().getUrl();
        // A browser activity is registered for the offer's view intent so that the intent has an
        // activity to resolve to. The started intent must then carry the offer URL.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(offer)), browser);
        click(activity.findViewById(R.id.detail_add_winlist_shop_now_button));
        assertEquals(offer, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void addFromDetailsLoggedInPostsToList() throws Exception {
        logInAnn();
        storeLocally("1005", "SELECTED");
        ProductDetailActivity activity = details("1005", null);
        click(activity.findViewById(R.id.add_to_winlist_button));
        // The spin button appearing is the sign that the post has completed, and only then is the
        // server list checked.
        waitFor(() -> activity.findViewById(R.id.spin_to_win_button).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.spin_to_win_button).getVisibility());
        WinListItem posted = onServer("1005");
        assertNotNull(posted);
        // Deleting the posted item returns the server list to its earlier state.
        WinItApiCalls.deleteItem(posted.getListId(), posted.getId()).toBlocking().first();
    }

    @Test
    public void spinFromDetailsNeedsLoginThenOpensSpinner() throws Exception {
        storeLocally("1006", "SPINNABLE");
        ProductDetailActivity activity = details("1006", null);
        // Logged out, spinning opens login and records 1006 as the item to spin.
        click(activity.findViewById(R.id.spin_to_win_button));
        assertEquals(LoginActivity.class.getName(), nextActivity(activity));
        assertEquals("1006", AppSettings.getReadyToSpinItem());

        // Local items are cleared so that the logged-in detail screen works from the item added on
        // the server.
        SpinRepository.getInstance().deleteAll();
        logInAnn();
        WinListItem item = addOnServer("1006");
        ProductDetailActivity loggedIn = details("1006", null);
        // The native ad is hidden on this logged-in detail screen.
        assertEquals(View.GONE, loggedIn.findViewById(R.id.product_detail_native_ad).getVisibility());
        click(loggedIn.findViewById(R.id.spin_to_win_button));
        assertEquals(SpinnerActivity.class.getName(), nextActivity(loggedIn));
        WinItApiCalls.deleteItem(item.getListId(), item.getId()).toBlocking().first();
    }

    /** Signed in, the product added on the server and spun, and the list stored with its share states. */
    private static WinListItem spunOnServer(String id) throws Exception {
        logInAnn();
        WinListItem item = addOnServer(id);
        while (!"READY".equals(WinItApiCalls.spin(item.getListId(), item.getId()).execute().body().getData().getStatus())) Thread.sleep(10);
        // The spin states are assigned from the wish list and active promotions as they stand now,
        // after the spin, and then replace the stored spinnable items.
        SpinRepository.replaceSpinnableItems(SpinRepository.getInstance().getRealm(), SpinStatusManager.assignSpinStates(
                WinItApiCalls.fetchWishlist(null, false).toBlocking().first(), WinItApiCalls.fetchActivePromotions().toBlocking().first()));
        return item;
    }

    @Test
    public void twitterShareAddsBonusSpinThenBonusSpinPlays() throws Exception {
        WinListItem item = spunOnServer("1007");
        ProductDetailActivity activity = details("1007", null);
        // A spun item shows the view that holds both share buttons.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.both_share_view).getVisibility());
        click(activity.findViewById(R.id.detail_share_twitter_button));
        waitFor(() -> activity.findViewById(R.id.detail_twitter_expanded_button).isShown());
        assertTrue(activity.findViewById(R.id.detail_twitter_expanded_button).isShown());
        click(activity.findViewById(R.id.detail_twitter_expanded_button));
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent share = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The for-result launch also appears in the plain started-activity queue, so it is drained
        // here; otherwise nextActivity would later return the share intent and not the spinner.
        shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // A RESULT_OK share relabels the local item BONUS_SPIN and shows the bonus view.
        shadowOf(activity).receiveResult(share, Activity.RESULT_OK, null);
        waitFor(() -> activity.findViewById(R.id.bonus_view).getVisibility() == View.VISIBLE);
        assertEquals("BONUS_SPIN", SpinRepository.getInstance().queryItemByProductId("1007").getSpinLabel());
        click(activity.findViewById(R.id.detail_bonus_spin_button));
        assertEquals(SpinnerActivity.class.getName(), nextActivity(activity));
        WinItApiCalls.deleteItem(item.getListId(), item.getId()).toBlocking().first();
    }

    /**
     * Returns the share intent that was started for a result, after draining the same launch from
     * the plain queue.
     */
    private static Intent shareOnFacebook(ProductDetailActivity activity) throws InterruptedException {
        click(activity.findViewById(R.id.detail_share_facebook_button));
        waitFor(() -> activity.findViewById(R.id.detail_fb_expanded_button).isShown());
        click(activity.findViewById(R.id.detail_fb_expanded_button));
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        shadowOf(activity).getNextStartedActivity();
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    @Test
    public void facebookShareAddsBonusSpinOnlyWhenPosted() throws Exception {
        WinListItem item = spunOnServer("1008");
        ProductDetailActivity activity = details("1008", "FACEBOOK");
        Intent share = shareOnFacebook(activity);
        assertEquals(FacebookShareActivity.class.getName(), share.getComponent().getClassName());
        // A cancelled share must leave the item not spinnable on the server; with no condition to
        // wait for, the looper is idled once.
        shadowOf(activity).receiveResult(share, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(onServer("1008").isSpinnable());

        shadowOf(activity).receiveResult(shareOnFacebook(activity), Activity.RESULT_OK, null);
        waitFor(() -> activity.findViewById(R.id.bonus_view).isShown());
        assertTrue(activity.findViewById(R.id.bonus_view).isShown());
        assertTrue(onServer("1008").isSpinnable());
        assertEquals(1, onServer("1008").getBonusSpinTypesApplied().get(0).getId()); // the Facebook bonus
        click(activity.findViewById(R.id.detail_bonus_spin_button));
        assertEquals(SpinnerActivity.class.getName(), nextActivity(activity));
        WinItApiCalls.deleteItem(item.getListId(), item.getId()).toBlocking().first();
    }

    /**
     * The birthday dialog is expected once a logged-in user opens search with the list-sync-failed
     * flag set. The wait ends when the latest dialog holds the date picker.
     */
    private static Dialog birthdayPrompt() throws Exception {
        logInAnn();
        AppSettings.setListSyncFailed(true);
        search(null, "");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.birthday_date_picker) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void birthdayPromptSavesValidDate() throws Exception {
        Dialog dialog = birthdayPrompt();
        ((DatePicker) dialog.findViewById(R.id.birthday_date_picker)).updateDate(1990, Calendar.MARCH, 7);
        click(dialog.findViewById(R.id.birthday_continue));
        waitFor(() -> !dialog.isShowing());
        assertFalse(dialog.isShowing());
        assertEquals("03/07/1990", WinItApiCalls.fetchBirthday().toBlocking().first().getBirthday());
    }

    @Test
    public void birthdayUnderThirteenRefused() throws Exception {
        Dialog dialog = birthdayPrompt();
        String before = WinItApiCalls.fetchBirthday().toBlocking().first().getBirthday();
        // January 1 of the current year minus 12 makes the user exactly 12 now and under 13 for
        // the rest of this year.
        int year = Calendar.getInstance().get(Calendar.YEAR) - 12;
        ((DatePicker) dialog.findViewById(R.id.birthday_date_picker)).updateDate(year, Calendar.JANUARY, 1);
        click(dialog.findViewById(R.id.birthday_continue));
        waitFor(() -> dialog.findViewById(R.id.birthday_error).getVisibility() == View.VISIBLE);
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.birthday_error).getVisibility());
        // The refusal shows the error and keeps the dialog open, and the stored birthday stays
        // what it was before.
        assertEquals(before, WinItApiCalls.fetchBirthday().toBlocking().first().getBirthday());
    }
}
