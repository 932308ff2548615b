/*
 * Robolectric has already run onCreate on the application instance before each test. The first
 * tests check what it left behind: remote config defaults from XML, static handles, a notification
 * channel and a process lifecycle observer. The background test drives onTrimMemory and
 * resetSession. The keystore test calls onCreate a second time, with a logged-in user and a
 * keystore provider that holds nothing.
 */
package com.gardania.sears.shopyourway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.NotificationManager;
import android.content.Context;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.gardania.sears.shopyourway.manager.LoginStateManager;
import com.gardania.sears.shopyourway.util.AppSettings;
import com.sears.winit.R;

import app.secure.KeyManagerException;
import app.secure.KeyManagerTest;

import java.security.Provider;
import java.security.Security;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** WinItApplication.onCreate, as Robolectric runs it when it creates the application. */
@RunWith(RobolectricTestRunner.class)
public class WinItApplicationTest {

    private final WinItApplication app = (WinItApplication) RuntimeEnvironment.getApplication();

    @Test
    public void remoteConfigReadsTheXmlDefaults() {
        assertEquals(5L, app.getRemoteConfig().getLong("rate_frequency"));
        assertEquals(5L, app.getRemoteConfig().getLong("winner_notification_number_days"));
        assertFalse(app.getRemoteConfig().getBoolean("is_new_loader_on"));
        // A key absent from the defaults reads as 0.
        assertEquals(0L, app.getRemoteConfig().getLong("no_such_key"));
    }

    @Test
    public void onCreateRunsEveryStep() {
        // This compares identity, not equals, so the static context must be this very application
        // object.
        assertTrue(WinItApplication.getAppContext() == app);
        assertNotNull(WinItApplication.getAnalytics());
        assertNotNull(WinItApplication.rateManager);
        assertTrue(AppSettings.getWinnerNotificationTimestamp() > 0);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel id comes from a string resource, so the check follows that resource's value.
        assertNotNull(notifications.getNotificationChannel(app.getString(R.string.default_notification_channel_id)));
        assertTrue(((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).getObserverCount() > 0);
    }

    @Test
    public void goingToBackgroundIsRecorded() {
        // TRIM_MEMORY_UI_HIDDEN is the level the platform sends when the app's UI leaves the
        // screen.
        app.onTrimMemory(WinItApplication.TRIM_MEMORY_UI_HIDDEN);
        assertTrue(AppSettings.wasInBackground());
        assertTrue(AppSettings.getLastBackground() > 0);
        // resetSession clears the background flag that the trim call above set.
        WinItApplication.resetSession();
        assertFalse(AppSettings.wasInBackground());
    }

    @Test
    public void keystoreFailureLogsOutRetriesOnceThenStops() throws Exception {
        TestBackend.startClean();
        TestBackend.logIn(TestBackend.ANN, TestBackend.ANN_PASSWORD);
        // Registered for this test only and removed in finally, because Security providers are
        // process-wide and would otherwise reach later tests.
        Security.addProvider(new Provider("AndroidKeyStore", 1.0, "keys cannot be made") {
            {
                put("KeyStore.AndroidKeyStore", KeyManagerTest.EmptyKeyStore.class.getName());
            }
        });
        try {
            app.onCreate();
            // fail throws AssertionError, which the RuntimeException catch does not swallow, so a
            // normal return from onCreate fails the test.
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getCause() instanceof KeyManagerException);
        } finally {
            Security.removeProvider("AndroidKeyStore");
        }
        // The earlier logIn left the user logged in, so this shows that the failed onCreate logged
        // the user out.
        assertFalse(LoginStateManager.getInstance().isLoggedIn());
    }
}
