/*
 * Forwards three user actions to a RatingView, each doing nothing when no view is attached:
 * dimming shows the gift win, showContent opens the storefront, and hideContent calls
 * finishAndOpenXtra. Attaching does nothing.
 */
package com.gardania.sears.shopyourway.ui.presenters;

import com.gardania.sears.shopyourway.ui.view.RatingView;

public class DimPresenter extends BasePresenter<RatingView> {
    @Override protected void onViewAttached() { }

    public void dim() {
        RatingView view = getView();
        if (view == null) {
            return;
        }
        // The rating is set to 0.45 before the gift win is shown.
        view.setRating(.45f);
        view.showGiftWon();
    }

    public void showContent() {
        RatingView view = getView();
        if (view == null) {
            return;
        }
        view.openStorefront();
    }

    public void hideContent() {
        RatingView view = getView();
        if (view == null) {
            return;
        }
        view.finishAndOpenXtra();
    }
}
