package com.gardania.sears.shopyourway.ui.view;

/**
 * onCancel matches AccountView.onCancel, so one method serves both if a class implements the pair.
 */
public interface DialogView extends BaseView {

    void onConfirm();

    void onCancel();

    void dismiss();

    void setMessageRes(int resId);

}
