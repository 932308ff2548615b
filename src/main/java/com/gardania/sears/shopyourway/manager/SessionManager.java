/*
 * Singleton whose reset starts a new usage session by calling WinItApplication.resetSession; it
 * holds no state of its own.
 */
package com.gardania.sears.shopyourway.manager;

import com.gardania.sears.shopyourway.WinItApplication;

/**
 * The usage session. An accepted login starts a new one, as a return after a long background
 * time does.
 */
public final class SessionManager {

    private static SessionManager instance;

    private SessionManager() {
    }

    public static synchronized SessionManager getInstance() {
        if (instance == null) instance = new SessionManager();
        return instance;
    }

    public void reset() {
        WinItApplication.resetSession();
    }
}
