/*
 * Shows one web page together with the app's cookies. onCreate reads the URL, title and back flag
 * from the intent built by createIntent, sets up the toolbar, copies cookies from
 * HeaderInterceptor into the WebView cookie store and then loads the URL. Depending on the back
 * flag, the toolbar shows either an up arrow or a close button, and both lead to onBackPressed.
 */
package com.gardania.sears.shopyourway.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.sears.winit.R;
import com.gardania.sears.shopyourway.rest.interceptors.HeaderInterceptor;
import com.gardania.sears.shopyourway.ui.presenters.BasePresenter;

public class WebViewActivity extends ShopActivity {

    /**
     * These views are used directly in onCreate, so WebViewActivity_ViewBinding must have assigned
     * them before then.
     */
    WebView webView;
    TextView titleTextView;
    ImageView closeButton;

    /**
     * Filled by readExtras; url and pageTitle are null when their extras are missing.
     */
    private String url, pageTitle;
    private boolean showBackButton;

    /**
     * readExtras reads these keys, so both must stay identical. A missing showBack reads as
     * false.
     */
    public static Intent createIntent(Context packageContext, String url, String title, boolean showBack) {
        Intent intent = new Intent(packageContext, WebViewActivity.class);
        intent.putExtra("com.gardania.sears.ARG_URL", url);
        intent.putExtra("com.gardania.sears.ARG_TITLE", title);
        intent.putExtra("com.gardania.sears.ARG_SHOW_BACK", showBack);
        return intent;
    }

    public void onCloseClicked(View view) {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras are read first because the toolbar needs the title and back flag, and the web
        // view needs the URL.
        readExtras();

        setupToolbar();

        // Cookies are written and flushed before setupWebView calls loadUrl, so the first request
        // can carry them.
        setupCookies();

        setupWebView();
    }

    private void readExtras() {
        url = getIntent().getStringExtra("com.gardania.sears.ARG_URL");
        pageTitle = getIntent().getStringExtra("com.gardania.sears.ARG_TITLE");
        showBackButton = getIntent().getBooleanExtra("com.gardania.sears.ARG_SHOW_BACK", false);
    }

    private void setupCookies() {
        CookieManager cookieManager = CookieManager.getInstance();

        // One setCookie call per cookie string, all for the same domain; an empty list sets
        // nothing but still flushes.
        for (String cookie : HeaderInterceptor.buildCookieList(cookieManager)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Repeated for every cookie with the same arguments; it lets this WebView accept
                // third-party cookies.
                cookieManager.setAcceptThirdPartyCookies(webView, true);
                cookieManager.setCookie("https://www.rewards.example", cookie, null);
            } else {
                cookieManager.setCookie("https://www.rewards.example", cookie);
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // flush persists the store on Lollipop and later; older versions sync through
            // CookieSyncManager.
            cookieManager.flush();
        } else CookieSyncManager.createInstance(this).sync();
    }

    private void setupWebView() {
        // Setting up the parameters
        WebSettings webSettings = webView.getSettings();

        // JavaScript, DOM storage and database storage are all enabled for the loaded page.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDatabaseEnabled(true);

        webSettings.setBuiltInZoomControls(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // Plain file access is off; the Jelly Bean block also stops file URLs from reading other
        // files or any origin.
        webSettings.setAllowFileAccess(false);
        webSettings.enableSmoothTransition();
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);

        webView.setScrollBarStyle(
                View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            webSettings.setAllowFileAccessFromFileURLs(false);
            // Content provider access stays enabled.
            webSettings.setAllowContentAccess(true);
        }

        webView.setWebChromeClient(new WebChromeClient());
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    private void setupToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar));
        // Set before the null check, so the title shows even without an action bar.
        titleTextView.setText(pageTitle);

        ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar == null) {
            return;
        }
        supportActionBar.setDisplayShowTitleEnabled(false);
        supportActionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_blue);
        // When the action bar exists, exactly one of the two controls is visible: the up arrow
        // when showBack is true, the close button otherwise.
        supportActionBar.setDisplayHomeAsUpEnabled(showBackButton);
        closeButton.setVisibility(showBackButton ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow behaves like the close button; both end in onBackPressed.
        if (android.R.id.home == id) {
            this.onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public String getScreenName() {
        return "Web";
    }
}
