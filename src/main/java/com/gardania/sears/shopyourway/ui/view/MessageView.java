package com.gardania.sears.shopyourway.ui.view;

/**
 * Adds four string message levels on top of BaseView.showMessage.
 */
public interface MessageView extends BaseView {

    void showError(String message);

    void showWarning(String message);

    void showSuccess(String message);

    void showHint(String message);

}
