/*
 * Launches the launcher activity through AppStart.launch against a freshly started TestBackend and
 * checks the home screen's tab bar. A logged-out user sees two tabs with the first selected. After
 * a login whose profile has been fetched, a third tab appears.
 */
package com.gardania.sears.shopyourway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.gardania.sears.shopyourway.manager.LoginStateManager;
import com.gardania.sears.shopyourway.rest.WinItApiCalls;
import com.gardania.sears.shopyourway.ui.activities.HomePageActivity;
import com.sears.winit.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app start job: the launcher activity from its MAIN intent, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.startClean();
        // getInstance returns a singleton whose state can remain from an earlier test, so each
        // test starts logged out.
        LoginStateManager.getInstance().logout();
    }

    @Test
    public void firstRunShowsHomeWithWinListFirst() throws Exception {
        Activity activity = AppStart.launch("");
        assertTrue(activity instanceof HomePageActivity);
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // There are two tabs here and three in the logged-in test below, so the extra tab appears
        // only after login.
        assertEquals(2, tabs.getTabCount());
        assertEquals("My list", text(tabs, 0, R.id.wishlist_tab_text));
        assertEquals("Trends", text(tabs, 1, R.id.trends_tab_textview));
        assertEquals(0, tabs.getSelectedTabPosition());
        assertEquals("Win List", ((HomePageActivity) activity).getScreenName());
    }

    @Test
    public void loggedInHomeAddsXtraTab() throws Exception {
        TestBackend.logIn(TestBackend.ANN, TestBackend.ANN_PASSWORD);
        WinItApiCalls.fetchUser().toBlocking().first(); // the profile, as the login screen stores it
        TabLayout tabs = AppStart.launch("").findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Xtra", text(tabs, 2, R.id.xtraTabTextView));
        // Selection stays on the first tab even with the extra tab present.
        assertEquals(0, tabs.getSelectedTabPosition());
    }

    private static String text(TabLayout tabs, int position, int id) {
        // Each tab is read through its custom view, which uses its own text view id. A tab with no
        // custom view would end in a NullPointerException.
        return ((TextView) tabs.getTabAt(position).getCustomView().findViewById(id)).getText().toString();
    }
}
