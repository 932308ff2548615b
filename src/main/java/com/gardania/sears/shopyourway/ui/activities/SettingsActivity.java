/*
 * Shows the settings screen and starts social logins. onCreate replaces the action bar content
 * with a centered title layout and a back arrow, then asks AppNavigator to show the settings
 * content. Titles set by resource id or by text are written into that centered view. Twitter and
 * Facebook logins start here, and onActivityResult passes every result to whichever of the two
 * clients exists so far. The options-menu up arrow goes to the RatePresenter, while onHomePressed
 * from the toolbar callback goes back.
 */
package com.gardania.sears.shopyourway.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.sears.winit.R;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.gardania.sears.shopyourway.ui.AppNavigator;
import com.gardania.sears.shopyourway.ui.callbacks.ToolbarCallback;
import com.gardania.sears.shopyourway.ui.presenters.RatePresenter;
import com.gardania.sears.shopyourway.ui.view.SplashView;

import java.util.Arrays;

public final class SettingsActivity extends ShopActivity<RatePresenter> implements SplashView, ToolbarCallback {

    /**
     * Set only when the action bar exists; setTitleText writes nothing while it is null.
     */
    private TextView titleView;

    /**
     * Null until the first Facebook request; each request creates a new manager, and
     * onActivityResult reads it.
     */
    private CallbackManager facebookCallbackManager;
    /**
     * Created lazily on the first Twitter request and reused for later ones.
     */
    private TwitterAuthClient twitterAuthClient;

    @Override
    public void onHomePressed() {
        onBackPressed();
    }

    @Override
    public void onTwitterLoginRequested() {
        if (twitterAuthClient == null) {
            twitterAuthClient = new TwitterAuthClient();
        }
        // The outcome of this authorization reaches the client through onActivityResult, which
        // forwards it below.
        twitterAuthClient.authorize(this, new Callback<TwitterSession>() {
            @Override
            public void failure(TwitterException exception) {
                exception.printStackTrace();
            }

            @Override
            public void success(Result<TwitterSession> result) {
            }
        });
    }

    @Override
    public void onFacebookLoginRequested() {
        facebookCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance()
                    .logInWithPublishPermissions(this, Arrays.asList("publish_actions"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both clients may receive the same result; each decides from the request code whether the
        // result belongs to it.
        if (twitterAuthClient != null) {
            twitterAuthClient.onActivityResult(requestCode, resultCode, data);
        }

        if (facebookCallbackManager != null) {
            facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            // setDisplayOptions replaces all display flags, so only the custom view is on here;
            // setDisplayHomeAsUpEnabled below turns the up arrow back on.
            supportActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            supportActionBar.setCustomView(R.layout.centered_appbar_layout);
            supportActionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_blue);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            // The title view is taken from the inflated custom layout; without an action bar
            // titleView stays null.
            titleView = supportActionBar.getCustomView().findViewById(R.id.title);
        }
        showSettingsContent();
    }

    private void showSettingsContent() {
        d.g.a.b.a_2.a(this);
        AppNavigator.getInstance().showSettingsContent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow goes to the presenter and does not close the screen; other items fall
        // through to the superclass.
        if (android.R.id.home == id) {
            getPresenter().onRateClicked();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setTitle(int titleId) {
        setTitleText(getString(titleId));
    }

    public void setTitleText(String title) {
        if (getSupportActionBar() != null && titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public String getScreenName() {
        return "Settings";
    }

    @Override
    protected RatePresenter createPresenter() {
        return RatePresenter.newInstance();
    }
}
