// Stand-in for the Facebook SDK share dialog: a local dialog shows the text; Post counts as shared, Cancel or back as cancelled. Nothing is sent.
package com.facebook.share;

import android.app.Activity;
import android.app.AlertDialog;

public final class ShareDialog {

    public interface Callback {
        void onSuccess();

        void onCancel();
    }

    private final Activity activity;
    private Callback callback;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public void registerCallback(Callback callback) {
        this.callback = callback;
    }

    public void show(String text) {
        new AlertDialog.Builder(activity)
                .setTitle("Facebook")
                .setMessage(text)
                .setPositiveButton("Post", (dialog, which) -> callback.onSuccess())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.cancel())
                .setOnCancelListener(dialog -> callback.onCancel())
                .show();
    }
}
