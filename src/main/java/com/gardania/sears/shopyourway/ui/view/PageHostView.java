/*
 * HostView that is also told when its page is ready.
 */
package com.gardania.sears.shopyourway.ui.view;

public interface PageHostView extends HostView {

    void onPageReady();

}
