/*
 * Runs the giveaway screen. Attaching sets the title and asks EventManager for the link, passing
 * this presenter as the Branch listener. The created link arrives in onLinkCreate and is shown as
 * the name. enterGiveaway and exitGiveaway log an analytics event and then finish the view with
 * onDone or onCancelled. openGiveawayPage shows a fixed address as the subtitle.
 */
package com.gardania.sears.shopyourway.ui.presenters;

import com.sears.winit.R;
import com.gardania.sears.shopyourway.manager.EventManager;
import com.gardania.sears.shopyourway.ui.view.TitledPromptView;
import com.gardania.sears.shopyourway.util.AnalyticsTracker;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

/**
 * Asks EventManager for the giveaway link on attach and receives it through the
 * onLinkCreate(String, BranchError) callback.
 */
public final class GiveawayPresenter extends BasePresenter<TitledPromptView> implements Branch.BranchLinkCreateListener {
    public static GiveawayPresenter create() {
        return new GiveawayPresenter();
    }

    @Override
    public void onLinkCreate(String url, BranchError error) {
        TitledPromptView view = getView();
        if (view == null) {
            return;
        }
        view.showName(url);
    }

    public void enterGiveaway() {
        TitledPromptView view = getView();
        if (view == null) {
            return;
        }
        // The event is logged before the view is told it is done.
        AnalyticsTracker.getInstance().logCopyLink();
        view.onDone();
    }

    @Override
    protected void onViewAttached() {
        TitledPromptView view = getView();
        if (view == null) {
            return;
        }
        view.setTitle(R.string.giveaway);
        // The request runs on every attach, only while a view is present, and after the title is
        // set.
        EventManager.getInstance().fetchGiveawayLink(this);
    }

    public void openGiveawayPage() {
        TitledPromptView view = getView();
        if (view == null) {
            return;
        }
        // Shows a fixed address, not the link received in onLinkCreate.
        view.showSubtitle("https://app.example/giveaway");
    }

    public void exitGiveaway() {
        TitledPromptView view = getView();
        if (view == null) {
            return;
        }
        // Logs the share event, then cancels the view.
        AnalyticsTracker.getInstance().logShareYourLink();
        view.onCancelled();
    }

}
