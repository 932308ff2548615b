/*
 * BaseView that also exposes its Activity, shows provider details and snack messages, and reports
 * share clicks.
 */
package com.gardania.sears.shopyourway.ui.view;

import android.app.Activity;

import com.gardania.sears.shopyourway.model.Provider;

public interface ActivityView extends BaseView {

    void showDetail(Provider provider);

    void onShareClicked();

    Activity getActivity();

    void showSnack(String message);
}
