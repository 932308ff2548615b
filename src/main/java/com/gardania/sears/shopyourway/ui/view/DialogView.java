package com.gardania.sears.shopyourway.ui.view;

/**
 * The tutorial pager: the next page, the home screen after the last page, and the button label.
 */
public interface DialogView extends BaseView {

    void showNextPage();

    void openHome();

    void dismiss();

    void setButtonText(int resId);

}
