// Stand-in for the Facebook SDK LoginManager: a local dialog takes the user's choice; accept makes a local token, cancel leaves none.
package com.facebook.login;

import android.app.Activity;
import android.app.AlertDialog;

import com.facebook.AccessToken;

import java.util.Collection;

public final class LoginManager {
    private static LoginManager instance;

    private LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) instance = new LoginManager();
        return instance;
    }

    public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
        // No callback hears the outcome: the token is set only when OK is tapped, after this
        // method has returned.
        new AlertDialog.Builder(activity)
                .setTitle("Facebook")
                .setMessage("Allow this app to " + permissions + "?")
                .setPositiveButton(android.R.string.ok,
                        (dialog, which) -> AccessToken.setCurrentAccessToken(new AccessToken(permissions)))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
