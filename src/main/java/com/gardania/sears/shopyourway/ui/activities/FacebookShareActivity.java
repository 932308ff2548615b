/*
 * Turns text shared into the app into a Facebook post. onCreate wraps the Intent.EXTRA_TEXT value
 * in a ShareRequest and hands it to a FacebookManager that uses this activity as its PageView. The
 * manager reaches back through the PageView callbacks: startFlow finishes for any step, and
 * onClosed sets RESULT_OK before finishing.
 */
package com.gardania.sears.shopyourway.ui.activities;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gardania.sears.shopyourway.ui.view.PageView;

public final class FacebookShareActivity extends AppCompatActivity implements PageView {

    public com.gardania.sears.shopyourway.manager.FacebookManager createFacebookManager()
    {
        // Each call builds a new manager and sets the view before calling initialize, in that
        // order.
        com.gardania.sears.shopyourway.manager.FacebookManager fbManager = new com.gardania.sears.shopyourway.manager.FacebookManager();
        fbManager.setView(this);
        fbManager.initialize();
        return fbManager;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = this.getIntent().getExtras();
        if(extras != null) {
            // A missing key yields null, which falls through to finish just as absent extras do.
            String text = extras.getString("android.intent.extra.TEXT", null);
            if(text != null) {
                com.gardania.sears.shopyourway.manager.FacebookManager fbManager = this.createFacebookManager();
                com.gardania.sears.shopyourway.model.ShareRequest shareRequest = new com.gardania.sears.shopyourway.model.ShareRequest();
                shareRequest.setText(text);
                fbManager.setShareRequest(shareRequest);
                fbManager.share();
                return;
            }
        }

        // Without text it finishes at once; a share finishes it when the user posts or cancels.
        this.finish();
    }

    @Override
    public void startFlow(com.gardania.sears.shopyourway.manager.ActivityResultDelegate.FlowStep step) { finish(); }
    @Override
    public Activity getActivity()
    {
        return this;
    }
    @Override
    public void onClosed() { setResult(RESULT_OK); finish(); }


}
