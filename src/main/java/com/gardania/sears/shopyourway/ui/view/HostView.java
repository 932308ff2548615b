/*
 * Minimal host contract: start an ActivityResultDelegate flow step and expose the backing
 * Activity.
 */
package com.gardania.sears.shopyourway.ui.view;

import android.app.Activity;

import com.gardania.sears.shopyourway.manager.ActivityResultDelegate;

public interface HostView {

    void startFlow(ActivityResultDelegate.FlowStep step);

    Activity getActivity();

}
