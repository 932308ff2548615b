// Stand-in for Twitter Kit's TwitterSession: a local session made when the user accepts the sign-in.
package com.twitter.sdk.android.core;

import java.util.UUID;

public class TwitterSession {
    /**
     * A random string stands in here; Twitter Kit's session holds an OAuth token, a user id and a
     * user name.
     */
    private final String authToken = UUID.randomUUID().toString();
}
