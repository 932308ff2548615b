/*
 * Drives the app's ad slots under Robolectric: the Win List native ad row, the product details ad,
 * the ad card in the spin reveal's message carousel, and the home screen's interstitial before a
 * spin. AdFill.UNITS decides whether an ad request fills: with UNIT in it, the ad library returns
 * a placeholder titled Ad; without it, there is no fill. Each test restarts a clean backend with
 * fixed spin odds and signs out; tearDown undoes the fill, the Rx scheduler hook and the backend
 * so nothing leaks into the next test. Screens are pumped by idle, which runs a bounded number of
 * main-looper tasks and, when clock is set, advances virtual time.
 */
package com.gardania.sears.shopyourway.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.gardania.sears.shopyourway.TestBackend;
import com.gardania.sears.shopyourway.manager.LoginStateManager;
import com.gardania.sears.shopyourway.manager.ads.AdRequester;
import com.gardania.sears.shopyourway.manager.ads.MoPubAdController;
import com.gardania.sears.shopyourway.model.Product;
import com.gardania.sears.shopyourway.rest.WinItApiCalls;
import com.gardania.sears.shopyourway.rest.requests.RequestAddItem;
import com.gardania.sears.shopyourway.rest.requests.RequestSearch;
import com.gardania.sears.shopyourway.storage.SpinRepository;
import com.gardania.sears.shopyourway.ui.activities.HomePageActivity;
import com.gardania.sears.shopyourway.ui.activities.ProductDetailActivity;
import com.gardania.sears.shopyourway.ui.activities.SpinnerActivity;
import com.gardania.sears.shopyourway.ui.fragments.spin.SpinnerFragment;
import com.gardania.sears.shopyourway.ui.fragments.tabs.HomeStackFragment;
import com.gardania.sears.shopyourway.ui.fragments.tabs.TabsFragment;
import com.mopub.common.AdFill;
import com.sears.winit.R;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** Issue 16: ads in the win list, product details and reveal slots, and the home screen's interstitial. */
@RunWith(RobolectricTestRunner.class)
public class AdsJobsTest {

    /**
     * The ad unit id the app requests; adding it to AdFill.UNITS makes its requests fill.
     */
    private static final String UNIT = "YOUR_MOPUB_AD_UNIT_ID";
    private HomePageActivity home;
    /** Drives the Rx timers (the ad timeout and retries, the spin polling) when a test sets it. */
    private TestScheduler clock;

    @Before
    public void setUp() throws Exception {
        // Stopped first so that startClean rebuilds the backend from its data file rather than
        // reusing a running one.
        BackendServer.stop();
        TestBackend.startClean();
        SpinJobsTest.odds(0, 100); // every spin wins points: the reveal with the message cards
        // Every test starts signed out; tests that need a user sign in themselves.
        LoginStateManager.getInstance().logout();
    }

    @After
    public void tearDown() {
        BackendServer.stop(); // its odds back to the data file's for the next test
        AdFill.UNITS.clear();
        // Removes the computation scheduler hook so that later tests run on real time.
        RxJavaHooks.reset();
    }

    /** Bounded: the reveals animate without end. */
    private void idle(int times) throws Exception {
        for (int i = 0; i < times; i++) {
            // Each round moves virtual time on by half a second, so idle(62) covers 31 s.
            if (clock != null) clock.advanceTimeBy(500, TimeUnit.MILLISECONDS);
            // The reveal animations keep posting work, so the looper is never idle; the 300-task
            // cap keeps a round from running forever.
            for (int j = 0; j < 300 && !shadowOf(Looper.getMainLooper()).isIdle(); j++) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            // Gives background network threads time to post their results to the main thread.
            Thread.sleep(50);
        }
    }

    private static final String[] THREE = {"1002", "1005", "1006"};

    private static Product product(String id) {
        RequestSearch search = new RequestSearch();
        search.productId = id;
        // A search by product id; the first hit is the product itself.
        return WinItApiCalls.fetchProducts(search).toBlocking().first().getData().get(0);
    }

    /** Ann signed in as the login screen leaves her, with three products on her Win List. */
    private static void annWithThreeItems() throws Exception {
        TestBackend.logIn(TestBackend.ANN, TestBackend.ANN_PASSWORD);
        WinItApiCalls.fetchUser().toBlocking().first();
        // Adds each of the three products to the signed-in user's Win List through the backend.
        for (String id : THREE) WinItApiCalls.addItemToList(null, new RequestAddItem(product(id))).toBlocking().first();
    }

    private void launch() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class);
        home = Robolectric.buildActivity(HomePageActivity.class, intent).setup().get();
        // Lets start-up requests, list loading and ad loading finish before the first tab is
        // selected.
        idle(30);
        home.selectTab(0);
        idle(10);
    }

    private static ViewGroup laidOut(View view) {
        // Without an exact measure and layout the RecyclerView has no children to search; 480 by
        // 4000 is tall enough to lay out every row, the ad row included.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 4000);
        return (ViewGroup) view;
    }

    private ViewGroup winList() {
        // The tab host fills the activity's container, and the Win List lives in the
        // HomeStackFragment among its child fragments.
        TabsFragment tabs = (TabsFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        for (Fragment f : tabs.getChildFragmentManager().getFragments())
            if (f instanceof HomeStackFragment) return laidOut(f.getView().findViewById(R.id.recyclerview));
        throw new AssertionError("no win list tab");
    }

    /** The text of the first view with this id among the list's rows, or null. */
    private static String rowText(ViewGroup list, int id) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            // isShown skips rows whose view exists but is hidden.
            if (text != null && text.isShown()) return text.getText().toString();
        }
        return null;
    }

    /** Spins the first spinnable card and waits until the home screen shows a dialog or opens a screen. */
    private Intent spin() throws Exception {
        ViewGroup list = winList();
        for (int i = 0; i < list.getChildCount(); i++) {
            View button = list.getChildAt(i).findViewById(R.id.spin_to_win_button);
            if (button != null) {
                button.performClick();
                break;
            }
        }
        Intent next = null;
        // Stops at up to 100 rounds, at a started activity or at a shown interstitial; when the
        // interstitial comes first, the result is null.
        for (int i = 0; i < 100 && next == null && interstitial() == null; i++) {
            idle(1);
            next = shadowOf(home).getNextStartedActivity();
        }
        return next;
    }

    /** The stand-in's placeholder interstitial while it is shown (the app's own dialogs are AlertDialogs). */
    private static Dialog interstitial() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The app's own dialogs are AlertDialogs, so any other showing dialog is taken as the
        // interstitial.
        return dialog != null && dialog.isShowing() && !(dialog instanceof AlertDialog) ? dialog : null;
    }

    /** The message card carousel's ad slot on the reveal the spin leads to. */
    private ViewGroup revealAdSlot(Intent toSpinner) throws Exception {
        assertEquals(SpinnerActivity.class.getName(), toSpinner.getComponent().getClassName());
        SpinnerActivity spinner = Robolectric.buildActivity(SpinnerActivity.class, toSpinner).setup().get();
        idle(10);
        ((SpinnerFragment) spinner.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).onSkipClicked();
        for (int wait = 0; wait < 200; wait++) { // until the reveal shows the server's cards
            idle(1);
            RecyclerView cards = spinner.findViewById(R.id.card_carousel);
            for (int i = 0; cards != null && i < cards.getAdapter().getItemCount(); i++) {
                if (cards.getAdapter().getItemViewType(i) != 0) continue; // the message_card_nativead card
                // Scrolling and a fresh layout make the RecyclerView bind a holder for position i;
                // without them findViewHolderForAdapterPosition returns null.
                cards.scrollToPosition(i);
                laidOut(cards);
                return cards.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.ad_view_parent);
            }
        }
        throw new AssertionError("no ad card on the reveal");
    }

    private static ProductDetailActivity details(String id) throws Exception {
        Intent intent = ProductDetailActivity.createIntent(RuntimeEnvironment.getApplication(), id, false, null);
        ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        // The detail views appear only once the product has loaded, so this waits up to 100 rounds
        // of about 50 ms for the title.
        for (int i = 0; i < 100 && activity.findViewById(R.id.item_detail_title) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One more pass lets the ad callbacks that follow the content load run.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void withFillTheWinListInterstitialAndRevealShowThePlaceholder() throws Exception {
        AdFill.UNITS.add(UNIT);
        annWithThreeItems();
        launch();
        assertEquals("Ad", rowText(winList(), R.id.native_ad_title));

        // the loaded interstitial comes first; the spinner opens when it is closed
        assertNull(spin());
        ((ViewGroup) interstitial().findViewById(android.R.id.content)).getChildAt(0).performClick();
        idle(2);
        // The spinner intent is recorded on the home activity once the interstitial closes.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals("Ad", ((TextView) revealAdSlot(next).findViewById(R.id.message_card_header)).getText().toString());
    }

    @Test
    public void withFillDetailsShowThePlaceholderAndWithoutFillTheSlotIsGone() throws Exception {
        annWithThreeItems();
        // Refreshes the signed-in user's list before opening details.
        WinItApiCalls.fetchWishlist(null, true).toBlocking().first();
        // With no fill yet, the details ad slot is hidden.
        assertEquals(View.GONE, details("1002").findViewById(R.id.product_detail_native_ad).getVisibility());

        AdFill.UNITS.add(UNIT);
        ProductDetailActivity filled = details("1002");
        assertEquals(View.VISIBLE, filled.findViewById(R.id.product_detail_native_ad).getVisibility());
        assertEquals("Ad", ((TextView) filled.findViewById(R.id.native_ad_title_text)).getText().toString());
    }

    @Test
    public void withAdsOffTheWinListHasNoAd() throws Exception {
        AdFill.UNITS.add(UNIT);
        // The items go only into the local repository and no user signs in, so the list is built
        // from local data alone.
        for (String id : THREE) SpinRepository.getInstance().addSpinnable(product(id), null, null);
        launch();
        assertNotNull(rowText(winList(), R.id.spin_to_win_button));
        // Even with UNIT filled, the list shows spin buttons and no ad row.
        assertNull(rowText(winList(), R.id.native_ad_title));
    }

    /** No fill: the controller retries, gives up at 30 s, and the spin goes on to an empty reveal slot. */
    @Test
    public void withoutFillTheInterstitialTimesOutAndTheSpinGoesOn() throws Exception {
        clock = new TestScheduler();
        // Every computation scheduler request gets the test clock, so the ad timeout and retries
        // wait for idle to advance it.
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
        annWithThreeItems();
        launch();
        idle(62); // past 30 s, in half-second steps: the main thread keeps up with the other timers
        // A fill that arrives after the timeout, kept for another 31 s of virtual time, must not
        // yield an interstitial, because retries have stopped.
        AdFill.UNITS.add(UNIT);
        idle(62);
        AdFill.UNITS.clear();

        Intent next = spin();
        assertNotNull("the spinner opens with no interstitial", next);
        // The reveal's ad slot stays empty without a fill.
        assertEquals(0, revealAdSlot(next).getChildCount());
    }

    /** Show on load with retries off (as after a timeout): the failed load still ends with a close. */
    @Test
    public void aPendingShowWhoseLoadFailsWithRetriesOffIsClosed() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-slot array so that the anonymous requester can count close callbacks.
        int[] closed = {0};
        MoPubAdController controller = new MoPubAdController(new AdRequester() {
            @Override public void onAdShowRequested() { }
            @Override public void onAdShowing() { }
            @Override public void onAdClosed() { closed[0]++; }
            @Override public void onAdTimeout(boolean showWhenLoaded) { }
            @Override public void onAdLoaded(boolean testAd) { }
            @Override public Activity getActivity() { return activity; }
        }, UNIT);
        // reset, then show-on-load, puts the controller in the state it is left in after a
        // timeout, with retries off.
        controller.reset();
        controller.setShowOnLoad(true);
        controller.loadAd(); // no fill
        idle(2);
        controller.onDestroy();
        // Exactly one close: the failed load closes the pending show once, and onDestroy adds no
        // second close.
        assertEquals(1, closed[0]);
    }
}
