/*
 * Exercises the home screen's Trends and Bonus tabs under Robolectric against the BackendServer.
 * Each test restarts the server so the once-only bonus games and giveaways are fresh, then builds
 * HomePageActivity. It finds the tab fragment inside TabsFragment and lays out that tab's
 * RecyclerView at a fixed size, so child cards exist to click. Scrolling pages the Trends grid,
 * and its cards add to or delete from the Win List, locally or on the server depending on sign-in,
 * while the Bonus list's buttons start SpinnerActivity or GiveawayGameActivity. Started screens
 * are read from the activity or the application, and the main looper is idled with short real-time
 * sleeps so background replies arrive.
 */
package com.gardania.sears.shopyourway.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import com.google.gson.Gson;
import com.gardania.sears.shopyourway.TestBackend;
import com.gardania.sears.shopyourway.model.Bonus;
import com.gardania.sears.shopyourway.model.Product;
import com.gardania.sears.shopyourway.model.WinListItem;
import com.gardania.sears.shopyourway.rest.WinItApiCalls;
import com.gardania.sears.shopyourway.rest.requests.RequestAddItem;
import com.gardania.sears.shopyourway.rest.requests.RequestSearch;
import com.gardania.sears.shopyourway.storage.SpinRepository;
import com.gardania.sears.shopyourway.ui.activities.GiveawayGameActivity;
import com.gardania.sears.shopyourway.ui.activities.HomePageActivity;
import com.gardania.sears.shopyourway.ui.activities.ProductDetailActivity;
import com.gardania.sears.shopyourway.ui.activities.SpinnerActivity;
import com.gardania.sears.shopyourway.ui.adapters.productbase.BaseProductViewHolder;
import com.gardania.sears.shopyourway.ui.fragments.tabs.BonusGameFragment;
import com.gardania.sears.shopyourway.ui.fragments.tabs.TabsFragment;
import com.gardania.sears.shopyourway.ui.fragments.tabs.TrendsFragment;
import com.sears.winit.R;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs J13-J17: the Trends and Bonus tabs of the home screen against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TrendsBonusJobsTest {

    @Before
    public void setUp() throws Exception {
        BackendServer.stop(); // fresh bonus games and giveaways: each is played or redeemed once
        TestBackend.startClean();
    }

    /**
     * Unlike SpinJobsTest's bounded loop, each round runs the main looper until it is idle, then
     * sleeps 50 ms so replies from other threads can post.
     */
    private static void idle(int times) throws Exception {
        for (int i = 0; i < times; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static HomePageActivity home(String action) throws Exception {
        // A null action opens home plainly; countdownFor passes ACTION_SHOW_BONUS to have the
        // Bonus tab shown.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class).setAction(action);
        HomePageActivity activity = Robolectric.buildActivity(HomePageActivity.class, intent).setup().get();
        idle(40);
        return activity;
    }

    private static <T extends Fragment> T tab(HomePageActivity activity, Class<T> type) {
        // Tabs live in TabsFragment's child fragment manager. Returns the first of the given type,
        // or null while that tab is not there.
        TabsFragment tabs = (TabsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        for (Fragment f : tabs.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    private static RecyclerView list(Fragment fragment, int id, int height) {
        RecyclerView list = fragment.getView().findViewById(id);
        // Measures and lays the list out 480 pixels wide at the given height, so only that height
        // gets child views. 400 keeps the grid short enough to page on scroll, while 4000 lays out
        // many more cards.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, height);
        return list;
    }

    private static Intent started(HomePageActivity activity) {
        // A start may be recorded on the activity or on the application. The activity is checked
        // first, and null means neither started anything.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Signed in as the login screen leaves it: session token and the user's profile stored. */
    private static void logIn(String email, String password) throws Exception {
        TestBackend.logIn(email, password);
        WinItApiCalls.fetchUser().toBlocking().first(); // the profile, as the login screen stores it
    }

    /** Home signed in: after the Win List loads, the app fetches the bonus game and giveaways and shows the Bonus tab. */
    private static HomePageActivity bonusHome() throws Exception {
        logIn(TestBackend.ANN, TestBackend.ANN_PASSWORD);
        HomePageActivity activity = home(null);
        // The Bonus tab appears only after the Win List and the bonus data load, so this waits up
        // to 200 rounds for it.
        for (int i = 0; i < 200 && tab(activity, BonusGameFragment.class) == null; i++) idle(1);
        return activity;
    }

    private static RecyclerView bonusList(HomePageActivity activity) {
        return list(tab(activity, BonusGameFragment.class), R.id.bonus_recyclerview, 4000);
    }

    private static TextView button(RecyclerView list, int position) {
        // Child index stands for adapter position here, since the list is laid out tall and never
        // scrolled.
        return list.getChildAt(position).findViewById(R.id.promotion_spin);
    }

    @Test
    public void browseTrendingPagesAsTheListScrolls() throws Exception {
        HomePageActivity activity = home(null);
        RecyclerView grid = list(tab(activity, TrendsFragment.class), R.id.recyclerview, 400);
        // The first page holds 10 trending products.
        assertEquals(10, grid.getAdapter().getItemCount());
        // Offline while the scroll reaches the end, so loading page 2 fails and an error is shown.
        TestBackend.offline();
        grid.scrollBy(0, 4000);
        for (int i = 0; i < 200 && !DrawerJobsTest.errorShown(); i++) idle(1); // page 2 failed
        TestBackend.start();
        // Scrolling back up and down again asks for page 2 once more, which is now served and
        // brings the count to 12.
        grid.scrollBy(0, -4000);
        grid.scrollBy(0, 4000); // page 2 again
        idle(40);
        assertEquals(12, grid.getAdapter().getItemCount());
        grid.scrollBy(0, 4000); // page 3 is empty: the grid stays
        idle(40);
        assertEquals(12, grid.getAdapter().getItemCount());
    }

    @Test
    public void trendsCardOpensDetailsAndDeleteRemovesFromTheServerList() throws Exception {
        logIn(TestBackend.BOB, TestBackend.BOB_PASSWORD); // unverified: no bonus game replaces Trends
        // The tenth product to love is added to Bob's server list before home opens.
        Product product = WinItApiCalls.fetchProductsToLove(new RequestSearch()).toBlocking().first().getData().get(9);
        WinItApiCalls.addItemToList(null, new RequestAddItem(product)).toBlocking().first();
        HomePageActivity activity = home(null);
        RecyclerView grid = list(tab(activity, TrendsFragment.class), R.id.recyclerview, 400);

        // Tapping the second card opens ProductDetailActivity.
        grid.getChildAt(1).performClick();
        idle(10);
        Intent details = started(activity);
        assertEquals(ProductDetailActivity.class.getName(), details.getComponent().getClassName());

        // The first card's delete is tapped twice; afterwards the added product is gone from the
        // repository and the server's default list is empty.
        View delete = grid.getChildAt(0).findViewById(R.id.delete_button_container);
        delete.performClick(); // two taps: the first arms the delete
        idle(2);
        delete.performClick();
        idle(40);
        assertNull(SpinRepository.getInstance().findItemByProductId(product.getId()));
        assertEquals(0, WinItApiCalls.fetchWishlist(SpinRepository.getInstance().getDefaultList(), false).toBlocking().first().getData().size());
    }

    /** Taps "Add to list" on the first Trends card that has it, and returns that card's product. */
    private static Product addOnTrendsCard(HomePageActivity activity) throws Exception {
        // Laid out 4000 high so the loaded cards are children; cards without an add button are
        // skipped.
        RecyclerView grid = list(tab(activity, TrendsFragment.class), R.id.recyclerview, 4000);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View add = grid.getChildAt(i).findViewById(R.id.add_to_winlist_button);
            if (add == null) continue;
            add.performClick();
            idle(20);
            // The product is read from the card's view holder after the add has settled.
            return ((BaseProductViewHolder) grid.getChildViewHolder(grid.getChildAt(i))).product;
        }
        throw new AssertionError("no card to add");
    }

    @Test
    public void trendsAddToListStoresTheCardLocallyAndIsRefusedPastTenItems() throws Exception {
        // Not signed in, so the add is kept only in the local repository, labelled SPINNABLE.
        HomePageActivity activity = home(null);
        Product added = addOnTrendsCard(activity);
        assertEquals("SPINNABLE", SpinRepository.getInstance().queryItemByProductId(added.getId()).getSpinLabel());

        RequestSearch all = new RequestSearch();
        // subList(2, 12) takes 10 of these 12 products, positions 2 through 11.
        all.limit = 12;
        // The first card's product is stored; all but the second card's make 11 stored items.
        for (Product p : WinItApiCalls.fetchProducts(all).toBlocking().first().getData().subList(2, 12))
            SpinRepository.getInstance().addSpinnable(p, null, null);
        idle(20);
        addOnTrendsCard(activity);
        // The next add is refused with a toast, and the count stays at 11.
        assertEquals(activity.getString(R.string.could_not_add_extra_item_msg), ShadowToast.getTextOfLatestToast());
        assertEquals(11, SpinRepository.getInstance().findAllSpinItems().size());
    }

    @Test
    public void trendsAddToListSignedInAddsToTheServerList() throws Exception {
        logIn(TestBackend.BOB, TestBackend.BOB_PASSWORD); // unverified: no bonus game replaces Trends
        Product added = addOnTrendsCard(home(null));
        // The signed-in add shows up locally after the server accepts it; the test waits up to 100
        // rounds for that, then looks for the product on the server list.
        for (int i = 0; i < 100 && SpinRepository.getInstance().findItemByProductId(added.getId()) == null; i++) idle(1);
        boolean onServer = false;
        for (WinListItem item : WinItApiCalls.fetchWishlist(null, false).toBlocking().first().getData())
            onServer |= added.getId().equals(item.getProduct().getId());
        assertTrue(onServer);
    }

    @Test
    public void activeGiveawaysAloneShowTheBonusTab() throws Exception {
        logIn(TestBackend.ANN, TestBackend.ANN_PASSWORD);
        // Playing SPRING through the API first leaves only the giveaway in the Bonus list.
        WinItApiCalls.bonusGameSpin("SPRING").execute(); // played: no bonus game left to play
        HomePageActivity activity = bonusHome();
        RecyclerView list = bonusList(activity);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.bonus_fragment_reveal_it), button(list, 0).getText().toString());
        button(list, 0).performClick();
        idle(40);
        // The giveaway's reveal button opens GiveawayGameActivity.
        assertEquals(GiveawayGameActivity.class.getName(), started(activity).getComponent().getClassName());
    }

    @Test
    public void bonusListShowsTheGameAndTheGiveawayTheAppFetched() throws Exception {
        HomePageActivity activity = bonusHome();
        // bonusHome left SPRING stored as the spin session.
        assertEquals("SPRING", SpinRepository.getInstance().getSpinSession().getId());
        RecyclerView list = bonusList(activity);
        assertEquals(2, list.getAdapter().getItemCount());
        // Position 0 is the bonus game and position 1 the giveaway.
        assertEquals(activity.getString(R.string.bonus_fragment_get_started_now), button(list, 0).getText().toString());
        assertEquals(activity.getString(R.string.bonus_fragment_reveal_it), button(list, 1).getText().toString());
        assertTrue(button(list, 0).isEnabled());
        assertEquals(View.GONE, tab(activity, BonusGameFragment.class).getView().findViewById(R.id.countdown_card_view).getVisibility());
        // Fetching giveaways again updates the stored one instead of adding a second.
        WinItApiCalls.fetchActiveGiveaways().toBlocking().first(); // a later refresh updates, not adds
        assertEquals(1, SpinRepository.getInstance().listGiveaways().size());
    }

    private static BonusGameFragment countdownFor(long millisFromNow, HomePageActivity[] out) throws Exception {
        // The end time is now plus the offset, in UTC, written without a zone; a negative offset
        // gives a game that has already ended.
        String end = new DateTime(DateTimeZone.UTC).plus(millisFromNow).toString("yyyy-MM-dd'T'HH:mm:ss");
        // Saved as the spin session before home opens, so the Bonus tab reads this end date;
        // out[0] hands the new activity back to the caller.
        SpinRepository.getInstance().saveSpinSession(new Gson().fromJson(
                "{\"Code\":\"SPRING\",\"Name\":\"Spring\",\"PrizeName\":\"Gift\",\"EndDate\":\"" + end + "\"}", Bonus.class));
        out[0] = home("com.gardania.sears.ACTION_SHOW_BONUS");
        return tab(out[0], BonusGameFragment.class);
    }

    @Test
    public void countdownRunsUnderAnHourAndDisablesTheGameWhenEnded() throws Exception {
        HomePageActivity[] activity = new HomePageActivity[1];
        BonusGameFragment running = countdownFor(30 * 60 * 1000L, activity);
        TextView time = running.getView().findViewById(R.id.countdown_card_text);
        assertEquals(View.VISIBLE, running.getView().findViewById(R.id.countdown_card_view).getVisibility());
        // Thirty minutes ahead reads 30m or 29m, depending on how much time passed before the text
        // was set, followed by two-digit seconds, for example 29m 59s.
        assertTrue(time.getText().toString(), time.getText().toString().matches("(29m|30m) \\d\\ds"));
        assertTrue(button(bonusList(activity[0]), 0).isEnabled());

        // An end a minute in the past shows the ended text and disables the game's button.
        BonusGameFragment ended = countdownFor(-60 * 1000L, activity);
        TextView text = ended.getView().findViewById(R.id.countdown_card_desc_text);
        assertEquals(activity[0].getString(R.string.bonus_countdown_ended_text), text.getText().toString());
        assertFalse(button(bonusList(activity[0]), 0).isEnabled());
    }

    @Test
    public void getStartedPollsTheBonusGameThenOpensTheSpinnerInBonusMode() throws Exception {
        HomePageActivity activity = bonusHome();
        // Drains any intent started while home loaded, so the next read is the click's.
        started(activity);
        button(bonusList(activity), 0).performClick();
        idle(80);
        assertEquals(SpinnerActivity.class.getName(), started(activity).getComponent().getClassName());
        // The spin history is marked spinning, with SPRING as its subtitle.
        assertTrue(SpinRepository.getInstance().getSpinHistory().isSpinning());
        assertEquals("SPRING", SpinRepository.getInstance().getSpinHistory().getSubtitle());
    }

    @Test
    public void revealItRedeemsTheGiveawayAndOpensTheGiveawayGame() throws Exception {
        HomePageActivity activity = bonusHome();
        button(bonusList(activity), 1).performClick();
        idle(40);
        Intent game = started(activity);
        assertEquals(GiveawayGameActivity.class.getName(), game.getComponent().getClassName());
        // The game opens with 100 points and a positive confirmation id from the redeem.
        assertEquals(100, game.getIntExtra("KEY_POINTS_AMOUNT", 0));
        assertTrue(game.getLongExtra("KEY_CONFIRMATION_ID", 0) > 0);
    }

    @Test
    public void aRedeemTheServerRefusesShowsTheErrorAndOpensNothing() throws Exception {
        HomePageActivity activity = bonusHome();
        WinItApiCalls.redeemGiveaway("welcome", false).toBlocking().first(); // redeemed elsewhere since the list loaded
        // Drains earlier starts, so the null check sees only what the click started.
        started(activity);
        button(bonusList(activity), 1).performClick();
        idle(40);
        // The refused redeem starts nothing and shows giveaway_redeem_error as a toast.
        assertNull(started(activity));
        assertEquals(activity.getString(R.string.giveaway_redeem_error), ShadowToast.getTextOfLatestToast());
    }
}
