/*
 * Prompt contract: title from a resource id, name and subtitle text, done and cancel hooks.
 */
package com.gardania.sears.shopyourway.ui.view;

public interface TitledPromptView extends BaseView {

    void onDone();

    void onCancelled();

    void setTitle(int resId);

    void showName(String name);

    void showSubtitle(String subtitle);

}
