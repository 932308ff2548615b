package com.gardania.sears.shopyourway.ui.view;

/**
 * Contract that most screen interfaces in this package extend; HostView, CounterView and the
 * callbacks do not.
 */
public interface BaseView {

    void hideLoading();

    void showMessageRes(int res);

    void showMessage(String message);

    void showException(Throwable t);

    void handleResult(n.t result);

    /**
     * Same signature as ActionCallback.onResume2, so one method serves a class that implements
     * both.
     */
    void onResume2();

    void onPause2();

    boolean isActive();

}
