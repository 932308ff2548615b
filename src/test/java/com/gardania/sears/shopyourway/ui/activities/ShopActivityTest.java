/*
 * Checks on WinnerListActivity that the presenter holds a view only between resume and pause, that
 * destroy clears recyclerView, and that showLoading and hideLoading toggle loadingDialog.
 */
package com.gardania.sears.shopyourway.ui.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gardania.sears.shopyourway.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The base activity opens a screen and ties its presenter to the screen's lifecycle. */
@RunWith(RobolectricTestRunner.class)
public class ShopActivityTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.startClean();
    }

    @Test
    public void presenterAttachesOnResumeAndDetachesOnPause() {
        ActivityController<WinnerListActivity> controller = Robolectric.buildActivity(WinnerListActivity.class).create().start();
        WinnerListActivity activity = controller.get();
        assertTrue(activity.recyclerView != null);
        // After create and start but before resume, the presenter has no view yet.
        assertFalse(activity.getPresenter().hasView());

        controller.resume();
        assertTrue(activity.getPresenter().hasView());

        controller.pause();
        assertFalse(activity.getPresenter().hasView());

        // Going through resume, pause, stop and destroy leaves the view detached and releases the
        // bound recyclerView.
        controller.resume().pause().stop().destroy();
        assertFalse(activity.getPresenter().hasView());
        assertTrue(activity.recyclerView == null);
    }

    @Test
    public void loadingDialogShowsAndHides() {
        // setup() runs through resume, so the activity can show its loading dialog.
        WinnerListActivity activity = Robolectric.buildActivity(WinnerListActivity.class).setup().get();
        activity.showLoading();
        assertTrue(activity.loadingDialog.isShowing());
        activity.hideLoading();
        assertFalse(activity.loadingDialog.isShowing());
    }
}
