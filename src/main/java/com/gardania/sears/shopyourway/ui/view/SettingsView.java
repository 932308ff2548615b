/*
 * BonusView already brings BaseView; this adds showing a prompt by tag.
 */
package com.gardania.sears.shopyourway.ui.view;

public interface SettingsView extends BaseView, BonusView {

    void showPrompt(String tag);

}
