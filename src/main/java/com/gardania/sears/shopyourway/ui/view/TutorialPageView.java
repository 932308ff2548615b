package com.gardania.sears.shopyourway.ui.view;

/**
 * Title and message come as resource ids, and so does the video the page plays.
 */
public interface TutorialPageView extends BaseView {

    void playVideo(int videoRes);

    void showInfoRes(int res);

    void stopVideo();

    /**
     * Same signature as ToolbarCallback.setTitle and TitledPromptView.setTitle; one implementation
     * covers all of them.
     */
    void setTitle(int resId);

}
