/*
 * Lifecycle observer that reports a wake analytics event, tagged with the current screen name,
 * each time the observed lifecycle reaches ON_START.
 */
package com.gardania.sears.shopyourway.ui.callbacks;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.gardania.sears.shopyourway.analytics.AnalyticsEvents;
import com.gardania.sears.shopyourway.analytics.CurrentScreen;

public class WinitLifecycleObserver implements LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppStart() {
        AnalyticsEvents.trackWake(CurrentScreen.getScreenName());
    }

}
