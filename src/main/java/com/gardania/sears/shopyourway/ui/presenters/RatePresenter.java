/*
 * Presenter for a SplashView; attaching does nothing, and a rate click with a view attached just
 * calls the view's onHomePressed.
 */
package com.gardania.sears.shopyourway.ui.presenters;

import com.gardania.sears.shopyourway.ui.view.SplashView;

public final class RatePresenter extends BasePresenter<SplashView> {

    public static RatePresenter newInstance() {
        return new RatePresenter();
    }

    @Override
    protected void onViewAttached() {

    }

    public void onRateClicked() {
        final SplashView view = getView();
        if (null == view) {
            return;
        }
        view.onHomePressed();
    }
}
