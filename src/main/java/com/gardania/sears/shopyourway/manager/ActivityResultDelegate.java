package com.gardania.sears.shopyourway.manager;

import android.app.Activity;
import android.content.Intent;

import com.gardania.sears.shopyourway.ui.view.HostView;

/**
 * One pending startActivityForResult request of a flow. The host forwards its activity results;
 * the result for this request, unless it is OK, goes to the host as a cancelled or failed step.
 * After cancel() results are ignored.
 */
public class ActivityResultDelegate {

    private final HostView host;
    private final int requestCode;
    private boolean cancelled;

    public ActivityResultDelegate(HostView host, int requestCode) {
        this.host = host;
        this.requestCode = requestCode;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (cancelled || requestCode != this.requestCode || resultCode == Activity.RESULT_OK) return;
        host.startFlow(new FlowStep(resultCode == Activity.RESULT_CANCELED));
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
