// Stand-in for Twitter Kit's SessionManager (obfuscated o): holds the active session in memory.
package com.twitter.sdk.android.core;

public final class o<T> {
    private T activeSession;

    /** getActiveSession */
    public synchronized T c() {
        return activeSession;
    }

    /** clearActiveSession */
    public synchronized void a() {
        activeSession = null;
    }

    /** setActiveSession */
    public synchronized void b(T session) {
        activeSession = session;
    }
}
