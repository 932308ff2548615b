/*
 * Drives the rating schedule through WinItApplication.rateManager: resetSession adds sessions, and
 * isRatingDue reports whether a prompt is due. The three buttons of the dialog that
 * HomePageActivity shows each change what happens afterwards. With the XML rate_frequency of 5, a
 * prompt is due at every fifth session, and only once each time. Cached preferences are dropped by
 * reflection before and after each test.
 */
package com.gardania.sears.shopyourway.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.gardania.sears.shopyourway.TestBackend;
import com.gardania.sears.shopyourway.WinItApplication;
import com.gardania.sears.shopyourway.ui.activities.HomePageActivity;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** The rating decision: WinItApplication counts sessions, the home screen asks, the dialog answers. */
@RunWith(RobolectricTestRunner.class)
public class RateManagerTest {

    /**
     * Running both before and after each test means neither this test nor the next sees
     * preferences tied to another application object.
     */
    @Before
    @After
    public void freshPreferences() throws Exception {
        // The preference store keeps the first application's preferences in a static.
        Field prefs = Class.forName("com.gardania.sears.shopyourway.util.PrefStore").getDeclaredField("prefs");
        prefs.setAccessible(true);
        prefs.set(null, null);
    }

    /** onCreate started session 1; the rate_frequency default from XML is 5. */
    private static void sessions(int count) {
        // Each resetSession starts one more session, so sessions(3) after onCreate leaves the app
        // at session 4.
        for (int i = 0; i < count; i++) WinItApplication.resetSession();
    }

    @Test
    public void dueOnceEveryFiveSessions() {
        // Trace: session 4 is not due and session 5 is due. A second check at session 5 is not
        // due, session 9 is not due, and session 10 is due again.
        sessions(3);
        assertFalse(WinItApplication.rateManager.isRatingDue());
        sessions(1);
        assertTrue(WinItApplication.rateManager.isRatingDue());
        assertFalse(WinItApplication.rateManager.isRatingDue());
        sessions(4);
        assertFalse(WinItApplication.rateManager.isRatingDue());
        sessions(1);
        assertTrue(WinItApplication.rateManager.isRatingDue());
    }

    private HomePageActivity homeWithRatingDialog() throws Exception {
        TestBackend.startClean();
        // Brings the count to session 5, so the home screen finds a rating due and shows the
        // dialog during setup.
        sessions(4);
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        assertTrue(ratingDialog().isShowing());
        return home;
    }

    /** The home screen's tabs show their own loading dialog after it, so look the rating one up. */
    private static AlertDialog ratingDialog() {
        // Searches every dialog shown so far; any dialog that is not an AlertDialog with that
        // neutral label is skipped.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Button later = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEUTRAL) : null;
            if (later != null && "Remind me later".contentEquals(later.getText())) return (AlertDialog) dialog;
        }
        throw new AssertionError("no rating dialog");
    }

    private static void click(int button) {
        ratingDialog().getButton(button).performClick();
        // Idling runs the work the click posted to the main looper before the test checks any
        // state.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void remindLaterAsksAgainAfterFiveSessions() throws Exception {
        homeWithRatingDialog();
        click(DialogInterface.BUTTON_NEUTRAL);
        // Counting restarts from the click: four more sessions are not enough, and the fifth is.
        sessions(4);
        assertFalse(WinItApplication.rateManager.isRatingDue());
        sessions(1);
        assertTrue(WinItApplication.rateManager.isRatingDue());
    }

    @Test
    public void noThanksNeverAsksAgainForThisVersion() throws Exception {
        homeWithRatingDialog();
        click(DialogInterface.BUTTON_NEGATIVE);
        // Ten sessions cover two full cycles of five, so finding no prompt due shows the prompt is
        // off.
        sessions(10);
        assertFalse(WinItApplication.rateManager.isRatingDue());
    }

    @Test
    public void rateNowOpensTheStoreAndNeverAsksAgain() throws Exception {
        HomePageActivity home = homeWithRatingDialog();
        click(DialogInterface.BUTTON_POSITIVE);
        Intent store = Shadows.shadowOf(home).getNextStartedActivity();
        // The positive button starts an activity whose data is the store details URI for the app's
        // package.
        assertEquals("market://details?id=com.sears.winit", store.getDataString());
        sessions(10);
        assertFalse(WinItApplication.rateManager.isRatingDue());
    }
}
