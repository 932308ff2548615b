/*
 * HostView that is also told when its page has closed.
 */
package com.gardania.sears.shopyourway.ui.view;

public interface PageView extends HostView {

    void onClosed();

}
