/*
 * Drives a Win List spin end to end under Robolectric. A product is found and added through
 * WinItApiCalls, and the home screen is asked to spin it. The SpinnerActivity it starts is built
 * from that intent, so the wheel, the reveal fragments and their Done, share and message-card
 * buttons can be exercised. Each result kind is forced by rewriting spin_odds in the
 * BackendServer's live data, reached by reflection, and played bonus games, pending spins and
 * message card colors are changed the same way. The item field carries the added list item from
 * addToWinList to the assertions and to tearDown, which deletes it. Because reveals keep
 * animating, the main looper only ever runs a bounded number of tasks at a time, with short sleeps
 * so replies from other threads can arrive.
 */
package com.gardania.sears.shopyourway.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.gardania.sears.shopyourway.TestBackend;
import com.gardania.sears.shopyourway.model.Bonus;
import com.gardania.sears.shopyourway.model.Product;
import com.gardania.sears.shopyourway.model.WinListItem;
import com.gardania.sears.shopyourway.rest.WinItApiCalls;
import com.gardania.sears.shopyourway.rest.requests.RequestAddItem;
import com.gardania.sears.shopyourway.rest.requests.RequestSearch;
import com.gardania.sears.shopyourway.storage.SpinRepository;
import com.gardania.sears.shopyourway.ui.activities.FacebookShareActivity;
import com.gardania.sears.shopyourway.ui.activities.HomePageActivity;
import com.gardania.sears.shopyourway.ui.activities.ShopActivity;
import com.gardania.sears.shopyourway.ui.activities.SpinnerActivity;
import com.gardania.sears.shopyourway.ui.fragments.spin.BonusSpinFragment;
import com.gardania.sears.shopyourway.ui.fragments.spin.RevealLostFragment;
import com.gardania.sears.shopyourway.ui.fragments.spin.RevealWonBaseFragment;
import com.gardania.sears.shopyourway.ui.fragments.spin.SpinnerFragment;
import com.gardania.sears.shopyourway.ui.fragments.spin.WinRevealFragment;
import com.gardania.sears.shopyourway.ui.presenters.SpinnablePresenter;
import com.sears.winit.R;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J26, J28, J30, J33: a Win List spin through the wheel to each result kind and back home. */
@RunWith(RobolectricTestRunner.class)
public class SpinJobsTest {

    /**
     * The Win List item the current test added. addToWinList sets it and it stays null until then,
     * so tearDown deletes from the server only when a test actually added one.
     */
    private WinListItem item;

    @Before
    public void setUp() throws Exception {
        // Every test starts from clean server data, signed in as Ann; tests that need Bob sign in
        // again over this.
        TestBackend.startClean();
        TestBackend.logIn(TestBackend.ANN, TestBackend.ANN_PASSWORD);
    }

    @After
    public void tearDown() throws Exception {
        // Puts the prize and points odds back to 15 and 45 percent, since most tests force them to
        // 0 or 100.
        odds(15, 45);
        // Brings the server back up for tests that took it offline, so the delete on the next line
        // can reach it.
        TestBackend.start();
        if (item != null) WinItApiCalls.deleteItem(item.getListId(), item.getId()).toBlocking().first();
    }

    /** The stand-in's draw odds (percent), so each result kind can be had on purpose. */
    static void odds(int prize, int points) throws Exception {
        // This spin_odds object lives inside the server's own data, so setting its properties
        // changes the draw for every later spin without a restart. For example, odds(0, 100) makes
        // every spin land on points and odds(0, 0) makes it a loss, as the tests below rely on.
        JsonObject odds = backendData().getAsJsonObject("spin_odds");
        odds.addProperty("prize", prize);
        odds.addProperty("points", points);
    }

    /** Runs the main looper a bounded number of tasks at a time: the reveals animate without end. */
    /** Bob's played bonus games on the stand-in (each is played once): emptied for J27's test, then put back. */
    @SuppressWarnings("unchecked")
    static java.util.Set<String> bobsGames() throws Exception {
        // Reads the static backend instance, then its users list, and matches each user record's
        // email field against Bob's. The returned set is that record's own playedPromotions, so
        // clearing or refilling it changes the server directly. Returns null when no record has
        // that email.
        Field backend = BackendServer.class.getDeclaredField("backend"), users = BackendServer.class.getDeclaredField("users");
        backend.setAccessible(true);
        users.setAccessible(true);
        for (Object u : (java.util.List<Object>) users.get(backend.get(null))) {
            Field email = u.getClass().getDeclaredField("email"), played = u.getClass().getDeclaredField("playedPromotions");
            email.setAccessible(true);
            played.setAccessible(true);
            if (TestBackend.BOB.equals(email.get(u))) return (java.util.Set<String>) played.get(u);
        }
        return null;
    }

    /**
     * Each round runs at most 300 queued main-looper tasks, stopping early once the looper is
     * idle, then sleeps 50 ms of real time so work on other threads can post its results back. The
     * cap keeps a round finite while animations keep queueing frames, so idle(10) is at most 3000
     * tasks and about half a second of sleep.
     */
    static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            for (int j = 0; j < 300 && !shadowOf(Looper.getMainLooper()).isIdle(); j++) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            Thread.sleep(50);
        }
    }

    /** Adds the product to the Win List, spins it from the home screen and opens the spin screen it asks for. */
    SpinnerActivity spinFromWinList(String query) throws Exception {
        addToWinList(query);
        // The home screen is asked to spin the item just stored, through the same product-selected
        // path a tap on it takes.
        return openSpinner(home -> home.onProductSelected(item));
    }

    /** Adds the first product the query finds to the Win List and keeps its stored list item. */
    void addToWinList(String query) throws Exception {
        RequestSearch search = new RequestSearch();
        search.query = query;
        // Takes the first search hit, so the query must match at least one product.
        Product product = WinItApiCalls.fetchProducts(search).toBlocking().first().getData().get(0);
        // Adds it to the server Win List with no list given, then refetches the list so the local
        // repository holds the new item before it is looked up by product id.
        WinItApiCalls.addItemToList(null, new RequestAddItem(product)).toBlocking().first();
        WinItApiCalls.fetchWishlist(null, true).toBlocking().first();
        item = SpinRepository.getInstance().queryItemByProductId(product.getId());
    }

    /** Starts a spin on the home screen and opens the spin screen it asks for. */
    SpinnerActivity openSpinner(java.util.function.Consumer<HomePageActivity> spin) throws Exception {
        // A fresh home screen is built and allowed to settle before the spin callback runs.
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        idle(10);
        spin.accept(home);
        // The intent the home screen starts is checked to target SpinnerActivity and is then used
        // to build it, so the spinner receives whatever extras the spin put on it.
        Intent next = started(home);
        assertNotNull("the spin screen is opened", next);
        assertEquals(SpinnerActivity.class.getName(), next.getComponent().getClassName());
        SpinnerActivity spinner = Robolectric.buildActivity(SpinnerActivity.class, next).setup().get();
        idle(10);
        return spinner;
    }

    Fragment shown(SpinnerActivity spinner) {
        // Whatever sits in the spinner's fragment_container: the wheel before the result, a reveal
        // fragment after it.
        return spinner.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Done on the reveal: the result is marked viewed, the share state stored, the screen closes. */
    void doneAndHome(SpinnerActivity spinner) throws Exception {
        // Lets the reveal settle so its Done button exists before it is clicked.
        idle(20);
        spinner.findViewById(R.id.done).performClick();
        // Polls one round at a time for up to 600 rounds rather than waiting a fixed time, so a
        // slow reply still lets the screen close.
        for (int i = 0; i < 600 && !spinner.isFinishing(); i++) idle(1); // after the result-viewed call
        assertTrue(spinner.isFinishing());
        // Once Done has stored the share state, the stored item's spin label reads FB_TW_SHARE.
        assertEquals("FB_TW_SHARE", SpinRepository.getInstance().queryItemByProductId(item.getProduct().getId()).getSpinLabel());
    }

    @Test
    public void pointsSpinStopsOnTheWheelRevealsPointsAndGoesHome() throws Exception {
        // Every draw lands on points.
        odds(0, 100);
        SpinnerActivity spinner = spinFromWinList("Skillet");
        SpinnerFragment wheel = (SpinnerFragment) shown(spinner);
        // Stops the wheel and then reports the spin animation finished by hand, the path taken
        // when the wheel is not skipped.
        wheel.onStopClicked();
        wheel.notifySpinFinished();
        idle(5);
        // A points result shows the same WinRevealFragment that a prize does.
        assertTrue(shown(spinner) instanceof WinRevealFragment);
        doneAndHome(spinner);
    }

    @Test
    public void prizeSpinSkippedRevealsThePrize() throws Exception {
        // Every draw is a prize; skipping the wheel goes straight to the reveal.
        odds(100, 0);
        SpinnerActivity spinner = spinFromWinList("Yoga");
        ((SpinnerFragment) shown(spinner)).onSkipClicked();
        idle(5);
        assertTrue(shown(spinner) instanceof WinRevealFragment);
        doneAndHome(spinner);
    }

    @Test
    public void lostSpinRevealsTheLostScreen() throws Exception {
        // Neither a prize nor points can be drawn, so the spin is lost.
        odds(0, 0);
        SpinnerActivity spinner = spinFromWinList("Drill");
        ((SpinnerFragment) shown(spinner)).onSkipClicked();
        idle(5);
        assertTrue(shown(spinner) instanceof RevealLostFragment);
        doneAndHome(spinner);
    }

    /** J27: the bonus game's gift box, skipped, shows the result; Done clears the bonus session. */
    @Test
    public void bonusGiftBoxRevealsTheResult() throws Exception {
        odds(0, 100);
        // Copies Bob's played games before emptying the live set, so his bonus game becomes
        // playable again and can be put back at the end.
        java.util.Set<String> played = new java.util.HashSet<>(bobsGames());
        bobsGames().clear();
        // Signs in as Bob only after his record has been changed; the first active promotion is
        // the game the home screen is then asked to start.
        TestBackend.logIn(TestBackend.BOB, TestBackend.BOB_PASSWORD);
        Bonus game = WinItApiCalls.fetchActivePromotions().toBlocking().first().getData().get(0);
        SpinnerActivity spinner = openSpinner(home -> home.onBonusClicked(game, 0));
        ((BonusSpinFragment) shown(spinner)).onSkipButtonClicked();
        idle(5);
        assertTrue(shown(spinner) instanceof WinRevealFragment);
        idle(20);
        spinner.findViewById(R.id.done).performClick();
        for (int i = 0; i < 600 && !spinner.isFinishing(); i++) idle(1); // after the result-viewed call
        assertTrue(spinner.isFinishing());
        // Done on a bonus result also leaves no spin session stored.
        assertNull(SpinRepository.getInstance().getSpinSession());
        // Restores Bob's played games into the same live set.
        bobsGames().clear();
        bobsGames().addAll(played);
    }

    /** The won reveal left between two flashes of its prize banner: the flash stays stopped. */
    @Test
    public void bannerFlashStaysStoppedWhenTheRevealIsLeft() throws Exception {
        odds(0, 100);
        SpinnerActivity spinner = spinFromWinList("Skillet");
        ((SpinnerFragment) shown(spinner)).onSkipClicked();
        idle(5);
        Fragment reveal = shown(spinner);
        Field field = RevealWonBaseFragment.class.getDeclaredField("colorAnimator");
        field.setAccessible(true);
        // colorAnimator is private to RevealWonBaseFragment and is set only after the reveal has
        // run for a while, so the test waits up to 100 rounds for it.
        for (int i = 0; i < 100 && field.get(reveal) == null; i++) idle(1);
        ValueAnimator flash = (ValueAnimator) field.get(reveal);
        flash.end(); // its passes are over: the next round is due 1.5 s later
        // Capping the reveal at STARTED pauses it, as leaving the screen would, while its view
        // stays in place.
        spinner.getSupportFragmentManager().beginTransaction().setMaxLifecycle(reveal, Lifecycle.State.STARTED).commitNow();
        boolean[] restarted = {false};
        // The listener is added after end(), so callbacks fired by end() itself are not counted;
        // any start it sees later is a new round.
        flash.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                restarted[0] = true;
            }
        });
        // Moves the clock 2 s, past the 1.5 s delay, and runs whatever became due.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        idle(1);
        assertFalse(restarted[0]);
    }

    /** The lost reveal left and reopened before its cards came in: the cards and Done still come in. */
    @Test
    public void lostRevealLeftEarlyStillShowsDone() throws Exception {
        odds(0, 0);
        SpinnerActivity spinner = spinFromWinList("Drill");
        ((SpinnerFragment) shown(spinner)).onSkipClicked();
        // Commits the reveal at once without running the looper, so it is shown before any of its
        // delayed card work has run.
        spinner.getSupportFragmentManager().executePendingTransactions();
        Fragment reveal = shown(spinner);
        // Pausing the reveal and resuming it straight away stands for leaving and reopening it.
        spinner.getSupportFragmentManager().beginTransaction().setMaxLifecycle(reveal, Lifecycle.State.STARTED).commitNow();
        spinner.getSupportFragmentManager().beginTransaction().setMaxLifecycle(reveal, Lifecycle.State.RESUMED).commitNow();
        // Waits up to 100 rounds for Done to turn visible.
        for (int i = 0; i < 100 && spinner.findViewById(R.id.done).getVisibility() != android.view.View.VISIBLE; i++) idle(1);
        assertEquals(android.view.View.VISIBLE, spinner.findViewById(R.id.done).getVisibility());
    }

    /** J28: result_viewed unreachable: the "servers are hot" dialog; its retry then lets Done leave. */
    @Test
    public void resultViewedFailureOffersARetry() throws Exception {
        odds(0, 0);
        SpinnerActivity spinner = spinFromWinList("Speaker");
        // The server goes offline only after the spin screen is open, so the spin itself is set up
        // while the result-viewed call that follows the skip fails.
        TestBackend.offline();
        ((SpinnerFragment) shown(spinner)).onSkipClicked();
        idle(20);
        // The newest dialog must be the androidx AlertDialog whose message is servers_are_hot.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(spinner.getString(R.string.servers_are_hot), ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The server is back before the positive button retries, so the retry succeeds and Done
        // can close the screen.
        TestBackend.start();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        doneAndHome(spinner);
    }

    /** An error reply whose body carries data: the error dialog, whose Dismiss closes the spin screen. */
    @Test
    public void spinErrorWithDataShowsTheErrorDialog() throws Exception {
        SpinnerActivity spinner = spinFromWinList("Blender");
        // Feeds the spinner a 400 reply directly, with no network involved; its JSON body has
        // success false and a data object holding an errors list.
        spinner.handleResponse(retrofit2.Response.error(400, okhttp3.ResponseBody.create(okhttp3.MediaType.parse("application/json"),
                "{\"success\":false,\"data\":{\"errors\":[{\"message\":\"Already spun\"}]}}")));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the dialog's positive button, Dismiss, is pressed, one round is enough for the
        // spin screen to be finishing.
        idle(1);
        assertTrue(spinner.isFinishing());
    }

    /**
     * J26: the stand-in answers "not ready" to every poll: the retries count from the spin's start, so
     * at 30 s the wait ends in the "servers are hot" dialog. The spin starts 28 s back, so the first
     * answer still comes in time and only a retry's reaches the limit.
     */
    @Test
    public void spinNotReadyForThirtySecondsOffersARetry() throws Exception {
        // Builds the home screen by hand instead of using openSpinner, because the presenter is
        // changed right after the spin starts and the dialog is expected on the home screen.
        addToWinList("Skillet");
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        idle(10);
        home.onProductSelected(item);
        // ShopActivity's private presenter holds SpinnablePresenter's spinStartTime. Taking 28000
        // ms off it makes the spin look 28 s old.
        Field presenter = ShopActivity.class.getDeclaredField("presenter"), start = SpinnablePresenter.class.getDeclaredField("spinStartTime");
        presenter.setAccessible(true);
        start.setAccessible(true);
        start.setLong(presenter.get(home), start.getLong(presenter.get(home)) - 28000);
        Field backend = BackendServer.class.getDeclaredField("backend"), spins = BackendServer.class.getDeclaredField("spins");
        backend.setAccessible(true);
        spins.setAccessible(true);
        // Polls the server's spins map, keyed by "item:" plus the list item's id, every 20 ms for
        // up to 100 tries until the spin is recorded.
        Object spin = null;
        for (int i = 0; i < 100 && spin == null; i++) {
            Thread.sleep(20);
            // Both the lookup and the write happen while holding the backend object's monitor.
            synchronized (backend.get(null)) {
                spin = ((java.util.Map<?, ?>) spins.get(backend.get(null))).get("item:" + item.getId());
                if (spin != null) {
                    Field polls = spin.getClass().getDeclaredField("polls");
                    polls.setAccessible(true);
                    // Overwrites the record's polls count with Integer.MIN_VALUE, which this test
                    // relies on to keep the server answering not ready.
                    polls.setInt(spin, Integer.MIN_VALUE);
                }
            }
        }
        String message = null;
        // Reads the newest dialog's message each round until it reads servers_are_hot or 100
        // rounds pass; a dialog without a message view counts as no message.
        for (int i = 0; i < 100 && !home.getString(R.string.servers_are_hot).equals(message); i++) {
            idle(1);
            android.widget.TextView text = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
            message = text == null ? null : text.getText().toString();
        }
        assertEquals(home.getString(R.string.servers_are_hot), message);
    }

    /** Makes an app of that package answer the intent. */
    static void installApp(SpinnerActivity spinner, String pkg, Intent intent) {
        // A ResolveInfo needs an ActivityInfo with package and class names; the class name here is
        // pkg plus ".Main".
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = pkg;
        app.activityInfo.name = pkg + ".Main";
        // The shadow package manager then resolves exactly that intent to this entry.
        shadowOf(spinner.getPackageManager()).addResolveInfoForIntent(intent, app);
    }

    /** What the screen starts next, waited for. */
    static Intent started(android.app.Activity activity) throws InterruptedException {
        // Polls for up to 100 rounds. Robolectric's getNextStartedActivity hands each started
        // intent out once, so a later call does not see it again. Returns null if nothing was
        // started.
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            idle(1);
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    /** J31: Share your win sends the screenshot to the chooser; its Facebook entry is the app's own screen, which posts and closes. */
    @Test
    public void shareYourWinSendsTheScreenshotAndPostsToFacebook() throws Exception {
        odds(0, 100);
        SpinnerActivity spinner = spinFromWinList("Skillet");
        ((SpinnerFragment) shown(spinner)).onSkipClicked();
        idle(20);
        // Two apps answer image/jpeg sends, one under Facebook's package and one other, so the
        // chooser gets both kinds of target.
        Intent image = new Intent(Intent.ACTION_SEND).setType("image/jpeg");
        installApp(spinner, "com.facebook.katana", image);
        installApp(spinner, "org.mail", image);
        spinner.findViewById(R.id.share_your_win).performClick();
        Intent chooser = started(spinner);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser's extra intents carry the other app's share, with the screenshot as a
        // content URI from the screen_shot provider.
        Intent other = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        assertTrue(String.valueOf(other.getParcelableExtra(Intent.EXTRA_STREAM)).startsWith("content://com.sears.winit.screen_shot/"));
        // The chooser's main intent targets the app's own Facebook screen.
        Intent facebook = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Created only: the reveal behind it never goes idle.
        FacebookShareActivity share = Robolectric.buildActivity(FacebookShareActivity.class, facebook).create().get();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Pressing the positive button of the share screen's framework AlertDialog posts and
        // leaves the screen finishing.
        idle(2);
        assertTrue(share.isFinishing());
    }

    /** Clicks the reveal's message card showing that text and returns what it started. */
    static Intent clickCard(SpinnerActivity spinner, String text) throws InterruptedException {
        // Cards are not read off laid-out children. For each position the adapter creates and
        // binds a fresh view holder of that position's view type.
        RecyclerView carousel = spinner.findViewById(R.id.card_carousel);
        RecyclerView.Adapter adapter = carousel.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder card = adapter.createViewHolder(carousel, adapter.getItemViewType(i));
            adapter.bindViewHolder(card, i);
            java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
            // findViewsWithText matches text views that contain the string, ignoring case, so part
            // of a card's text is enough.
            card.itemView.findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                card.itemView.performClick();
                // Returns the next started intent, or null if the click started nothing.
                return started(spinner);
            }
        }
        throw new AssertionError("no card " + text);
    }

    /**
     * J32: the lost and the won reveal's message cards (Bob is unverified: check inbox is served): expiring points,
     * check inbox, Xtra, then a share card. Lost first: the won reveal's confetti never lets a later screen idle.
     */
    @Test
    public void messageCardsOpenTheirPages() throws Exception {
        // Bob is signed in for both passes: the Facebook pass loses, and the Twitter pass wins
        // points.
        TestBackend.logIn(TestBackend.BOB, TestBackend.BOB_PASSWORD);
        for (String share : new String[]{"FACEBOOK", "TWITTER"}) {
            odds(0, share.equals("TWITTER") ? 100 : 0);
            // The previous pass's item is deleted from the server first, so each pass adds to a
            // list without it.
            if (item != null) WinItApiCalls.deleteItem(item.getListId(), item.getId()).toBlocking().first();
            SpinnerActivity spinner = spinFromWinList(share.equals("TWITTER") ? "Skillet" : "Drill");
            ((SpinnerFragment) shown(spinner)).onSkipClicked();
            idle(20);
            // A browser and a mail app are made to resolve the cards' intents, so their clicks
            // have something to start.
            installApp(spinner, "browser", new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("http://www.rewards.example/m/")));
            installApp(spinner, "mail", new Intent(Intent.ACTION_SEND).setType("plain/text"));
            // The points card is checked only on the won pass.
            if (share.equals("TWITTER")) assertEquals("http://www.rewards.example/m/", clickCard(spinner, "See my points").getDataString());
            assertEquals(Intent.ACTION_CHOOSER, clickCard(spinner, "Open e-mail").getAction());
            assertEquals("com.gardania.sears.ACTION_SHOW_XTRA", clickCard(spinner, "Go to Xtra").getAction());
            // The last card is the share card for the pass's network. Its intent carries that
            // network's name as ARG_SOURCE and the spun product's id, and clicking it finishes the
            // spin screen.
            Intent details = clickCard(spinner, share.equals("TWITTER") ? "Twitter" : "Facebook");
            assertEquals(share, details.getStringExtra("com.gardania.sears.ARG_SOURCE"));
            assertEquals(item.getProduct().getId(), details.getStringExtra("com.gardania.sears.ARG_PRODUCT_ID"));
            assertTrue(spinner.isFinishing());
        }
    }

    /** A message card whose button color the app cannot read (no leading hash) still shows and opens its page. */
    @Test
    public void messageCardWithAnUnreadableColorStillShows() throws Exception {
        // Stores a color without its leading hash on the points card and keeps the old one, so
        // finally restores it even when an assertion fails.
        String was = cardColor("message_card_points", "1E88E5");
        try {
            odds(0, 100);
            SpinnerActivity spinner = spinFromWinList("Skillet");
            ((SpinnerFragment) shown(spinner)).onSkipClicked();
            idle(20);
            installApp(spinner, "browser", new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("http://www.rewards.example/m/")));
            assertEquals("http://www.rewards.example/m/", clickCard(spinner, "See my points").getDataString());
        } finally {
            cardColor("message_card_points", was);
        }
    }

    /** The stand-in's data (its catalogue as it is now): tests change it in place. */
    static JsonObject backendData() throws Exception {
        // Reads the static backend instance and its data field; the returned object is the
        // server's own, so changes to it take effect at once.
        Field backend = BackendServer.class.getDeclaredField("backend"), data = BackendServer.class.getDeclaredField("data");
        backend.setAccessible(true);
        data.setAccessible(true);
        return (JsonObject) data.get(backend.get(null));
    }

    /** Sets the stand-in's button color of the named message card and returns the one it had. */
    static String cardColor(String name, String color) throws Exception {
        // Walks message_cards for the card whose name matches, swaps its click_thru_text_color and
        // returns the old value; a missing card fails with an AssertionError.
        for (com.google.gson.JsonElement e : backendData().getAsJsonArray("message_cards")) {
            JsonObject card = e.getAsJsonObject();
            if (!card.get("name").getAsString().equals(name)) continue;
            String was = card.get("click_thru_text_color").getAsString();
            card.addProperty("click_thru_text_color", color);
            return was;
        }
        throw new AssertionError("no message card " + name);
    }
}
