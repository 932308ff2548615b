package com.gardania.sears.shopyourway.ui.view;

/**
 * The sign-in page: loading it, stopping it, loading it again after a refused token, and closing.
 */
public interface SearchView extends BaseView {

    void finishLogin();

    void showLoginPage();

    void stopPageLoading();

    void restartLogin();

}
