// Stand-in for TwitterSession under its obfuscated name; the sessions the auth client makes are of this type.
package com.twitter.sdk.android.core;

public final class y extends TwitterSession {
}
