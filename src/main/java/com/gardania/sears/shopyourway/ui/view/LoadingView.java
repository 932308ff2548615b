/*
 * BaseView with next, skip, favorite flag and no-results hooks.
 */
package com.gardania.sears.shopyourway.ui.view;

public interface LoadingView extends BaseView {

    void onNext();

    void onSkip();

    void setFavorite(boolean b);

    void onNoResults();

}
