// Stand-in for Twitter Kit's TwitterAuthClient: a local dialog takes the user's choice; accept makes a local session, cancel fails.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {
    private Callback<TwitterSession> pending;

    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        if (pending != null) {
            callback.failure(new TwitterException("Authorize already in progress"));
            return;
        }
        pending = callback;
        // Twitter Kit opens the Twitter app or a web sign-in activity and answers through
        // onActivityResult; this stub asks in a local dialog and contacts no server.
        new AlertDialog.Builder(activity)
                .setTitle("Twitter")
                .setMessage("Authorize this app to use your account?")
                .setPositiveButton(android.R.string.ok, (dialog, which) -> accept())
                .setNegativeButton(android.R.string.cancel, null)
                // Any close without accepting (cancel button, back, activity gone) is a cancel.
                .setOnDismissListener(dialog -> {
                    if (pending != null) cancel();
                })
                .show();
    }

    /** The sign-in answers in its own dialog, so no activity result is for it. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void accept() {
        Callback<TwitterSession> callback = pending;
        pending = null;
        TwitterSession session = new TwitterSession();
        TwitterCore.getInstance().getSessionManager().setActiveSession(session);
        callback.success(new Result<>(session));
    }

    private void cancel() {
        Callback<TwitterSession> callback = pending;
        pending = null;
        // Twitter Kit reports a cancel as TwitterAuthException, a subclass; this stub fails with a
        // plain TwitterException.
        callback.failure(new TwitterException("Authorization failed, request was canceled."));
    }
}
