package com.gardania.sears.shopyourway.ui.callbacks;

public interface ToolbarCallback {

    /**
     * Starts the Facebook login, with the publish permission that sharing needs.
     */
    void onFacebookLoginRequested();

    void onHomePressed();

    void onTwitterLoginRequested();

    /**
     * An implementing Activity already satisfies this with its inherited setTitle(int).
     */
    void setTitle(int resId);

}
