/*
 * Builds one text from every notice in the stored settings and shows it in a single TextView. Each
 * notice gives its title and message on separate lines, with a blank line between notices. The
 * screen has no presenter, so createPresenter returns null.
 */
package com.gardania.sears.shopyourway.ui.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.sears.winit.R;
import com.gardania.sears.shopyourway.model.AppSettings;
import com.gardania.sears.shopyourway.model.Notification2;
import com.gardania.sears.shopyourway.storage.SpinRepository;
import com.gardania.sears.shopyourway.ui.presenters.BasePresenter;

/**
 * The notices (title and message each) that the stored settings hold.
 */
public final class NoticeActivity extends ShopActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.settings_notices);

        StringBuilder text = new StringBuilder();
        AppSettings settings = SpinRepository.getInstance().getAppSettings();
        // Settings are stored once the app has fetched them; before that there is nothing to show.
        if (settings != null) {
            for (Notification2 notice : settings.getMessages()) {
                // The separator goes before every notice except the first. Two notices read: title
                // one, line break, message one, blank line, title two, line break, message two.
                if (text.length() > 0) text.append("\n\n");
                text.append(notice.getTitle()).append('\n').append(notice.getMessage());
            }
        }
        ((TextView) findViewById(R.id.notice_text)).setText(text);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice;
    }

    @Override
    public String getScreenName() {
        return "Notices";
    }
}
