/*
 * Drives the home screen and its Win List tab under Robolectric against the local HTTP backend
 * that TestBackend starts. Each test resets the server, may seed the local list through
 * SpinRepository, may sign in, and then launches HomePageActivity to inspect the cards of the
 * tab's RecyclerView. All helpers read the activity kept in home, so launch() must come first. A
 * second launch builds a fresh activity, so the screen reflects a login made after the first one.
 * idle() pumps the paused main looper and sleeps between passes, so answers from background
 * network calls can post their results before the asserts run.
 */
package com.gardania.sears.shopyourway.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.gardania.sears.shopyourway.TestBackend;
import com.gardania.sears.shopyourway.model.Product;
import com.gardania.sears.shopyourway.model.WinListItem;
import com.gardania.sears.shopyourway.rest.WinItApiCalls;
import com.gardania.sears.shopyourway.spin.SpinAnimationManager;
import com.gardania.sears.shopyourway.storage.SpinRepository;
import com.gardania.sears.shopyourway.ui.activities.HomePageActivity;
import com.gardania.sears.shopyourway.ui.activities.LoginActivity;
import com.gardania.sears.shopyourway.ui.activities.ProductDetailActivity;
import com.gardania.sears.shopyourway.ui.activities.SearchActivity;
import com.gardania.sears.shopyourway.ui.activities.ShopActivity;
import com.gardania.sears.shopyourway.ui.activities.SpinnerActivity;
import com.gardania.sears.shopyourway.ui.fragments.tabs.HomeStackFragment;
import com.gardania.sears.shopyourway.ui.fragments.tabs.TabsFragment;
import com.gardania.sears.shopyourway.ui.presenters.SpinnablePresenter;
import com.sears.winit.R;

import io.realm.Realm;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Jobs J5-J9: the home screen and its Win List tab against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WinListJobsTest {

    /**
     * Set by every launch() and read by list(), card(), presenter(), spinsLeft() and started(),
     * which fail if called before the first launch.
     */
    private HomePageActivity home;

    @Before
    public void setUp() throws Exception {
        // BackendServer.start returns the running server unchanged, so the server is stopped here
        // first; that way lists, spins and logins from an earlier test are not carried into this
        // one once a server is started again.
        BackendServer.stop();
        TestBackend.startClean();
    }

    /**
     * Each pass runs the looper's queued tasks and then waits 50 ms for other threads, so the
     * argument bounds the wait: idle(60) allows about 3 s and idle(30) about 1.5 s.
     */
    private static void idle(int times) throws Exception {
        for (int i = 0; i < times; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** A product in the local list, as the Trends tab adds it while logged out. */
    private static void addLocal(String id, String name) throws Exception {
        // The JSON is built by plain concatenation, so id and name must not contain quotes or
        // backslashes; the product gets only these two fields.
        Product product = new Gson().fromJson("{\"id\":\"" + id + "\",\"name\":\"" + name + "\"}", Product.class);
        SpinRepository.getInstance().addSpinnable(product, null, null);
        idle(2);
    }

    /** Signs in as the login screen does: session through the stand-in, profile stored. */
    private static void logIn() throws Exception {
        TestBackend.logIn(TestBackend.ANN, TestBackend.ANN_PASSWORD);
        // Blocking on the first emission makes sure the signed-in profile has arrived before the
        // caller launches the screen.
        WinItApiCalls.fetchUser().toBlocking().first();
    }

    private HomePageActivity launch() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class);
        home = Robolectric.buildActivity(HomePageActivity.class, intent).setup().get();
        // About 1.5 s for the startup requests and the first list load to finish before the tab is
        // selected.
        idle(30);
        home.selectTab(0);
        idle(10);
        while (shadowOf(home).getNextStartedActivity() != null) ;
        return home;
    }

    private RecyclerView list() {
        TabsFragment tabs = (TabsFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        for (Fragment f : tabs.getChildFragmentManager().getFragments()) {
            if (f instanceof HomeStackFragment) {
                RecyclerView list = f.getView().findViewById(R.id.recyclerview);
                // The list is measured and laid out by hand at 480 by 4000 pixels so RecyclerView
                // creates its child views; only cards that fit within that height become children
                // that card() and the tap tests can reach.
                list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 480, 4000);
                return list;
            }
        }
        // Reached when TabsFragment holds no HomeStackFragment child, for example when the tab
        // never got its view.
        throw new AssertionError("no win list tab");
    }

    /** The card that shows the named product, or null. */
    private View card(String name) {
        RecyclerView list = list();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.product_name);
            // The first child whose product_name text equals the name wins; placeholder cards are
            // found the same way, by their shown text.
            if (title != null && name.contentEquals(title.getText())) return list.getChildAt(i);
        }
        return null;
    }

    private Object presenter() throws Exception {
        // getDeclaredMethod sees only methods declared on ShopActivity itself, so the lookup uses
        // that class rather than HomePageActivity; setAccessible lets the call ignore the method's
        // access level.
        Method get = ShopActivity.class.getDeclaredMethod("getPresenter");
        get.setAccessible(true);
        return get.invoke(home);
    }

    private String spinsLeft() {
        return ((TextView) home.findViewById(R.id.spins_left)).getText().toString();
    }

    private String started() {
        Intent next = shadowOf(home).getNextStartedActivity();
        // Each call consumes one recorded start, so calling it twice in a row returns null the
        // second time unless two activities were started.
        return next == null ? null : next.getComponent().getClassName();
    }

    private void tapDeleteTwice(View card) throws Exception {
        card.findViewById(R.id.delete_button_container).performClick();
        idle(2);
        card.findViewById(R.id.delete_button_container).performClick();
        // About 1 s after the second tap for the delete request and the local removal to finish
        // before the caller asserts.
        idle(20);
    }

    @Test
    public void homeShowsTabsAndSpinsCounter() throws Exception {
        launch();
        TabLayout tabs = home.findViewById(R.id.tabLayout);
        // Signed out, the screen shows two tabs and the login button.
        assertEquals(2, tabs.getTabCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.login_button).getVisibility());

        logIn();
        // A new activity is built so the tabs and the spins counter are set up for the signed-in
        // state.
        launch();
        tabs = home.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.spins_count_view).getVisibility());
        assertEquals("10 spins left", spinsLeft());
    }

    @Test
    public void winListLoadsLocalListAndSyncsWithServer() throws Exception {
        addLocal("1011", "Air Fryer");
        launch();
        assertNotNull(card("Air Fryer").findViewById(R.id.spin_to_win_button));
        // The free slot after the single product shows a placeholder card whose text is
        // empty_card_placeholder_text formatted with 1.
        assertNotNull(card(home.getString(R.string.empty_card_placeholder_text, 1)));

        logIn();
        launch();
        WinListItem stored = SpinRepository.getInstance().findItemByProductId("1011");
        // After login the launch syncs the local item with the server, which gives it a server
        // item id and list id; the server counts both from 1, so they are positive only if the
        // sync ran.
        assertTrue(stored.getId() > 0 && stored.getListId() > 0);
        assertEquals("SPINNABLE", stored.getSpinLabel());
        assertNotNull(card("Air Fryer").findViewById(R.id.spin_to_win_button));
    }

    @Test
    public void spinningAListItemPollsUntilReadyAndOpensTheSpinner() throws Exception {
        addLocal("1011", "Air Fryer");
        launch();
        card("Air Fryer").findViewById(R.id.spin_to_win_button).performClick();
        idle(5);
        // Signed out, tapping spin sends the user to LoginActivity instead of spinning.
        assertEquals(LoginActivity.class.getName(), started());

        logIn();
        launch();
        card("Air Fryer").findViewById(R.id.spin_to_win_button).performClick();
        // The 60 passes give about 3 s, which leaves room for the two-second wait between the
        // first PENDING answer and the second, READY, one.
        idle(60); // the stand-in answers PENDING first; the presenter asks again after 2 s
        assertEquals(SpinnerActivity.class.getName(), started());
        assertNotNull(SpinRepository.getInstance().getSpinHistory());

        // the list reloads from the server: the spun item no longer counts
        launch();
        // The server marks the item not spinnable at spin time, so the reloaded list shows one
        // spin fewer: 10 becomes 9.
        assertEquals("9 spins left", spinsLeft());
    }

    @Test
    public void spinPollingGivesUpAfterItsLimit() throws Exception {
        addLocal("1011", "Air Fryer");
        logIn();
        launch();
        card("Air Fryer").findViewById(R.id.spin_to_win_button).performClick();
        // The request went out 31 s ago as far as the presenter's clock goes: its PENDING answer ends the polling.
        Field start = SpinnablePresenter.class.getDeclaredField("spinStartTime");
        start.setAccessible(true);
        start.setLong(presenter(), System.currentTimeMillis() - 31000L);
        idle(60);
        // Once polling gives up, no SpinnerActivity is started; the latest dialog carries
        // servers_are_hot instead.
        assertNull(started());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(home.getString(R.string.servers_are_hot), message.getText().toString());
    }

    @Test
    public void removeDeletesOnServerThenLocally() throws Exception {
        addLocal("1012", "Tablet Stand");
        launch();
        tapDeleteTwice(card("Tablet Stand"));
        // Signed out, removal only touches the local repository and the list.
        assertNull(SpinRepository.getInstance().findItemByProductId("1012"));
        assertNull(card("Tablet Stand"));

        // The product is added again because the first half of this test removed it.
        addLocal("1012", "Tablet Stand");
        logIn();
        launch();
        tapDeleteTwice(card("Tablet Stand"));
        assertNull(SpinRepository.getInstance().findItemByProductId("1012"));
        assertNull(card("Tablet Stand"));
        // The server's default list is read directly and is empty, which shows the delete also
        // reached the server.
        assertTrue(WinItApiCalls.fetchWishlist(SpinRepository.getInstance().getDefaultList(), false)
                .toBlocking().first().getData().isEmpty());
    }

    @Test
    public void refusedDeleteKeepsTheRowAndShowsTheError() throws Exception {
        addLocal("1012", "Tablet Stand");
        logIn();
        launch();
        WinListItem stored = SpinRepository.getInstance().findItemByProductId("1012");
        // The item is deleted on the server behind the app's back, so the app's own delete is
        // answered 404 "no such list product" and the local row must survive.
        WinItApiCalls.deleteItem(stored.getListId(), stored.getId()).toBlocking().first();
        tapDeleteTwice(card("Tablet Stand"));
        assertNotNull(SpinRepository.getInstance().findItemByProductId("1012"));
        assertNotNull(card("Tablet Stand"));
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(home.getString(R.string.something_went_wrong), message.getText().toString());
    }

    /** A bonus game whose assets carry only the bonus wheel still fetches that wheel's animations. */
    @Test
    public void bonusWheelDownloadStartsWithoutAProductWheel() throws Exception {
        String catalogue = new String(Files.readAllBytes(Paths.get("stubs/backend/catalogue.json")), StandardCharsets.UTF_8);
        Path data = Files.createTempFile("catalogue", ".json");
        // The regex drops the first "productSpin" object up to its first closing brace, so it only
        // works while that object holds no nested object; the edited copy goes to a temporary
        // file.
        Files.write(data, catalogue.replaceFirst("\"productSpin\": \\{[^}]*\\},", "").getBytes(StandardCharsets.UTF_8));
        BackendServer.stop();
        // loadData reads the file named by backend.data instead of the bundled catalogue, and only
        // when a server starts, which is why the server was stopped just above.
        System.setProperty("backend.data", data.toString());
        try {
            TestBackend.start();
            Field instances = SpinAnimationManager.class.getDeclaredField("instances");
            instances.setAccessible(true);
            instances.set(null, null); // managers kept from earlier tests point at their files
            logIn();
            launch();
            File bonus = new File(home.getFilesDir(), "Bonus/20240301");
            // Polls up to 40 single passes, about 2 s, for the bonus animations directory to
            // appear.
            for (int i = 0; i < 40 && !bonus.isDirectory(); i++) idle(1);
            assertTrue(bonus.isDirectory());
            // No product wheel is stored, so the bonus wheel download above did not depend on one.
            assertNull(SpinRepository.findSpinWheel(Realm.getDefaultInstance()));
        } finally {
            // Clearing the property and stopping the server make the next test's setUp start from
            // the default catalogue again.
            System.clearProperty("backend.data");
            BackendServer.stop();
        }
    }

    @Test
    public void cardTapsOpenProductShareAndSearch() throws Exception {
        addLocal("1010", "Yoga Mat");
        launch();
        card("Yoga Mat").performClick();
        idle(2);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        // The tapped card passes its product id to the detail screen under this extra key.
        assertEquals("1010", next.getStringExtra("com.gardania.sears.ARG_PRODUCT_ID"));

        // The last child of the list is the trailing card after the products, and tapping it opens
        // SearchActivity.
        list().getChildAt(list().getChildCount() - 1).performClick();
        idle(2);
        assertEquals(SearchActivity.class.getName(), started());

        logIn();
        launch();
        WinListItem stored = SpinRepository.getInstance().findItemByProductId("1010");
        // The first call draws the spin and answers PENDING; the second poll answers READY, so
        // after two calls the item counts as spun on the server.
        for (int i = 0; i < 2; i++) WinItApiCalls.spin(stored.getListId(), stored.getId()).execute();
        // Relaunching reloads the list, so the card reflects the spun state and shows its share
        // icon.
        launch();
        View share = card("Yoga Mat").findViewById(R.id.fb_share_icon);
        assertEquals(View.VISIBLE, share.getVisibility());
        share.performClick();
        idle(2);
        next = shadowOf(home).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        // The share icon also opens ProductDetailActivity, with the source passed in ARG_SOURCE.
        assertEquals("FACEBOOK", next.getStringExtra("com.gardania.sears.ARG_SOURCE"));
    }
}
