package com.gardania.sears.shopyourway.ui.view;

/**
 * Only screen contract here with both error and info messages by resource id.
 */
public interface TutorialPageView extends BaseView {

    void showErrorRes(int res);

    void showInfoRes(int res);

    void hideToolbar();

    /**
     * Same signature as ToolbarCallback.setTitle and TitledPromptView.setTitle; one implementation
     * covers all of them.
     */
    void setTitle(int resId);

}
