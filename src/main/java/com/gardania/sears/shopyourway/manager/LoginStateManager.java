/*
 * Answers sign-in questions from stored AppSettings values, and holds the user's birthday in
 * memory only. isLoggedIn needs both a token and a non-zero user id, so clearSession alone signs
 * the user out while the id stays stored. isAdsEnabled and isSyncPending both follow from
 * isLoggedIn.
 */
package com.gardania.sears.shopyourway.manager;

import com.gardania.sears.shopyourway.model.UserBirthday;
import com.gardania.sears.shopyourway.util.AppSettings;

/**
 * The signed-in state. A user is signed in while a real auth token and the user's id are stored;
 * both are written by the login call and dropped by logout.
 */
public final class LoginStateManager {

    private static LoginStateManager instance;
    private UserBirthday birthday;

    private LoginStateManager() {
    }

    public static synchronized LoginStateManager getInstance() {
        if (instance == null) instance = new LoginStateManager();
        return instance;
    }

    public boolean isLoggedIn() {
        // A user id of 0 is the signed-out value that logout writes.
        return AppSettings.hasAuthToken() && AppSettings.getUser() != 0;
    }

    /**
     * Ads are requested only for signed-in users.
     */
    public boolean isAdsEnabled() {
        return isLoggedIn();
    }

    /**
     * True when the items picked before login could not be added to the user's list.
     */
    public boolean isSyncPending() {
        // The failure flag is ignored while signed out, so a stale flag never reports a pending
        // sync when nobody is signed in.
        return isLoggedIn() && AppSettings.isListSyncFailed();
    }

    /**
     * Drops the token only, e.g. when the server no longer accepts it.
     */
    public void clearSession() {
        AppSettings.resetAuthToken();
    }

    /**
     * Forgets the user: token, user id, birthday and a pending list sync. Safe off the main thread.
     */
    public void logout() {
        clearSession();
        AppSettings.setUser(0);
        AppSettings.setListSyncFailed(false);
        // The birthday exists only in this instance and is not written to AppSettings.
        birthday = null;
    }

    public void setBirthday(UserBirthday birthday) {
        this.birthday = birthday;
    }

    public void updateBirthday(UserBirthday birthday) {
        setBirthday(birthday);
    }
}
