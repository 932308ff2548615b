// Stand-in for the Facebook SDK AccessToken: the current token of the local sign-in, kept in memory.
package com.facebook;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public final class AccessToken {
    private static AccessToken current;
    private final Set<String> permissions;

    /**
     * The SDK's constructor also takes the token string and the app and user ids; here only the
     * permissions are kept.
     */
    public AccessToken(Collection<String> permissions) {
        this.permissions = new HashSet<>(permissions);
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }
}
