package com.gardania.sears.shopyourway.ui.view;

/**
 * Contract that most screen interfaces in this package extend; HostView, CounterView and the
 * callbacks do not.
 */
public interface BaseView {

    void showLoading();

    void hideLoading();

    void showMessageRes(int res);

    void showMessage(String message);

    void showException(Throwable t);

    void handleResult(retrofit2.Response result);

    /**
     * Same signature as ActionCallback.dismissLoading, so one method serves a class that implements
     * both.
     */
    void dismissLoading();

    void showErrorDialog();

    boolean isActive();

}
