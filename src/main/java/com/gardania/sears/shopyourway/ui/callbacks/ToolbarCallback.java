package com.gardania.sears.shopyourway.ui.callbacks;

public interface ToolbarCallback {

    /**
     * The distinct name keeps an implementing Activity from overriding the platform onBackPressed.
     */
    void onBackPressed2();

    void onHomePressed();

    void onMenuPressed();

    /**
     * An implementing Activity already satisfies this with its inherited setTitle(int).
     */
    void setTitle(int resId);

}
