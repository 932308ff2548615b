/*
 * HomeView plus scrolling to top or bottom, tab selection and a badge count.
 */
package com.gardania.sears.shopyourway.ui.view;

public interface CartView extends HomeView {

    void showTop();

    void showBottom();

    void setTabIndex(int i);

    void setBadgeCount(int badgeCount);

}
