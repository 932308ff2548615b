/*
 * Checks UiUtils: isConnected and isActive follow the active network that the ConnectivityManager
 * shadow reports, and the format helpers turn prices, points, HTML descriptions, dates and URL
 * tails into display strings.
 */
package com.gardania.sears.shopyourway.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class UiUtilsTest {

    @Test
    public void connectivityDecidesWhetherAScreenIsActive() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // The default network is kept so it can be put back at the end of the test.
        NetworkInfo connected = manager.getActiveNetworkInfo();
        assertTrue(UiUtils.isConnected(context));
        assertTrue(UiUtils.isActive(activity));
        // A null activity never counts as active.
        assertFalse(UiUtils.isActive(null));

        Shadows.shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(UiUtils.isConnected(context));
        assertFalse(UiUtils.isActive(activity));

        // No active network at all also reads as not connected.
        Shadows.shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(UiUtils.isConnected(context));
        Shadows.shadowOf(manager).setActiveNetworkInfo(connected);
    }

    @Test
    public void formatting() {
        assertEquals("$1,234.50", UiUtils.formatPrice(1234.5));
        assertEquals("12,500", UiUtils.formatPoints(12500).toString());
        assertEquals("", UiUtils.formatDescription(null).toString());
        assertEquals("bold", UiUtils.formatDescription("<b>bold</b>").toString());
        // Date(0) is the epoch, and it comes out in GMT.
        assertEquals("Thu, 01 Jan 1970 00:00:00 GMT", UiUtils.formatDate(new Date(0)));
        assertEquals("spin.json", UiUtils.getUrlLastPart("https://host/anim/spin.json"));
        // A URL ending in a slash has an empty last part.
        assertEquals("", UiUtils.getUrlLastPart("https://host/anim/"));
    }
}
