/*
 * Counts sessions in a private SharedPreferences file reached through the application context, so
 * the count survives restarts, while askedThisSession lives only in this object. reset runs at
 * each session start and adds one to the count. isRatingDue checks every stop condition; when none
 * applies, it marks the session as asked and zeroes the count. remindLater also zeroes the count,
 * so both paths wait a full rateFrequency sessions.
 */
package com.gardania.sears.shopyourway.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.gardania.sears.shopyourway.WinItApplication;
import com.gardania.sears.shopyourway.util.AppSettings;

/**
 * Decides when to ask for a rating: once in every rateFrequency sessions, never after the user
 * rated, and not again for a version the user declined. The session count is kept across starts.
 */
public class RateManager {

    private static final String PREFS = "rate_manager";
    private static final String SESSIONS = "sessions";

    /**
     * Zero or a negative value turns the rating prompt off entirely.
     */
    private final int rateFrequency;
    private boolean askedThisSession;

    public RateManager(int rateFrequency) {
        this.rateFrequency = rateFrequency;
    }

    private static SharedPreferences prefs() {
        return WinItApplication.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static int sessions() {
        return prefs().getInt(SESSIONS, 0);
    }

    private static void setSessions(int sessions) {
        prefs().edit().putInt(SESSIONS, sessions).apply();
    }

    /**
     * A new session starts.
     */
    public void reset() {
        askedThisSession = false;
        // apply writes to disk in the background, but the in-memory preferences change at once, so
        // the next sessions() call already sees the new count.
        setSessions(sessions() + 1);
    }

    /**
     * "Remind me later": the count starts again.
     */
    public void remindLater() {
        setSessions(0);
    }

    /**
     * True, at most once a session, when the rating dialog is due; the count then starts again.
     */
    public boolean isRatingDue() {
        // Example with rateFrequency 3: after the third reset the count is 3, which is not below
        // 3, so the dialog is due. The count then drops to 0, and three more resets are needed
        // before it is due again.
        if (askedThisSession || rateFrequency <= 0 || AppSettings.hasRated()
                || sessions() < rateFrequency || isDeclinedVersion()) {
            return false;
        }
        askedThisSession = true;
        setSessions(0);
        return true;
    }

    private static boolean isDeclinedVersion() {
        Context context = WinItApplication.getAppContext();
        try {
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return version != null && version.equals(AppSettings.getNoShowVersion());
        } catch (PackageManager.NameNotFoundException e) {
            // If the package info cannot be read, the version is treated as not declined.
            return false;
        }
    }
}
