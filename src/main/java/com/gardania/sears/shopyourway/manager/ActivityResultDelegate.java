/*
 * Filters the host's forwarded activity results down to one request code and turns the matching
 * result into a page action: OK closes the page, and anything else starts a flow step. The
 * cancelled flag only ever goes from false to true, so once cancel() runs, every later result is
 * dropped.
 */
package com.gardania.sears.shopyourway.manager;

import android.app.Activity;
import android.content.Intent;

import com.gardania.sears.shopyourway.ui.view.PageView;

/**
 * One pending startActivityForResult request of a flow. The host forwards its activity results;
 * the result for this request closes the page when OK, else goes to it as a cancelled or failed
 * step. After cancel() results are ignored.
 */
public class ActivityResultDelegate {

    private final PageView host;
    private final int requestCode;
    private boolean cancelled;

    public ActivityResultDelegate(PageView host, int requestCode) {
        this.host = host;
        this.requestCode = requestCode;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes pass by untouched, so several delegates can share the
        // same host forwarding.
        if (cancelled || requestCode != this.requestCode) return;
        // Only RESULT_CANCELED (0) gives a cancelled step. Any other non-OK code, for example
        // RESULT_FIRST_USER (1), gives a step whose isCancelled() is false, which the page reads
        // as a failure.
        if (resultCode == Activity.RESULT_OK) host.onClosed();
        else host.startFlow(new FlowStep(resultCode == Activity.RESULT_CANCELED));
    }

    public void cancel() {
        cancelled = true;
    }

    public static class FlowStep {
        private final boolean cancelled;

        public FlowStep(boolean cancelled) {
            this.cancelled = cancelled;
        }

        public boolean isCancelled() {
            return cancelled;
        }
    }
}
