/*
 * Checks the LoginStateManager singleton against TestBackend. logIn turns on the logged-in and ads
 * state and logout turns both off. A refused sign-in leaves the user logged out, and clearSession
 * logs out and leaves no list sync pending. setUp resets the backend and logs out, because the
 * singleton keeps state from earlier tests.
 */
package com.gardania.sears.shopyourway.manager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.gardania.sears.shopyourway.TestBackend;
import com.gardania.sears.shopyourway.util.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginStateManagerTest {

    private final LoginStateManager login = LoginStateManager.getInstance();

    @Before
    public void setUp() throws Exception {
        TestBackend.startClean();
        login.logout();
    }

    @Test
    public void loggedInAfterLoginAndOutAfterLogout() throws Exception {
        assertFalse(login.isLoggedIn());
        TestBackend.logIn(TestBackend.ANN, TestBackend.ANN_PASSWORD);
        assertTrue(login.isLoggedIn());
        assertTrue(login.isAdsEnabled());

        login.logout();
        assertFalse(login.isLoggedIn());
        assertFalse(login.isAdsEnabled());
    }

    @Test
    public void refusedSignInLeavesUserLoggedOut() throws Exception {
        // signIn returns null when the redirect carries no token, and login is never called, so no
        // session is created.
        assertNull(TestBackend.signIn(TestBackend.ANN, "wrong"));
        assertFalse(login.isLoggedIn());
    }

    @Test
    public void clearedSessionIsLoggedOutAndSyncPendingOnlyWhenLoggedIn() throws Exception {
        TestBackend.logIn(TestBackend.ANN, TestBackend.ANN_PASSWORD);
        AppSettings.setListSyncFailed(true);
        assertTrue(login.isSyncPending());

        // isSyncPending was true only with both the failed-sync flag and a login; after
        // clearSession it reads false.
        login.clearSession();
        assertFalse(login.isLoggedIn());
        assertFalse(login.isSyncPending());
    }
}
