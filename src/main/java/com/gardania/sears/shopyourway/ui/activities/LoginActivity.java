/*
 * Runs the sign-in flow in a WebView and hands the outcome to LoginPresenter. Every page start
 * passes through onPageOpened, which reads the URL's query. A token is sent to the presenter only
 * once, guarded by loggingIn, and an error parameter closes the screen. The presenter answers
 * through the SearchView callbacks: showLoginPage loads the sign-in URL, restartLogin clears the
 * guard and loads the page again after a refused token, and finishLogin closes the screen.
 */
package com.gardania.sears.shopyourway.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sears.winit.R;
import com.gardania.sears.shopyourway.storage.SpinRepository;
import com.gardania.sears.shopyourway.ui.presenters.LoginPresenter;
import com.gardania.sears.shopyourway.ui.view.SearchView;

/**
 * Sign-in page of the stored settings in a WebView. The page ends on a URL carrying a "token"
 * parameter, which the presenter exchanges for a login; an "error" parameter means the user
 * cancelled.
 */
public final class LoginActivity extends ShopActivity<LoginPresenter> implements SearchView {

    WebView webView;
    private boolean loggingIn;

    public static Intent createIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.log_in);
        webView = findViewById(R.id.webview);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(false);
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);

        // Because the check runs in onPageStarted, the URL is inspected as soon as loading begins,
        // before the page content is shown.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                onPageOpened(url);
            }
        });
    }

    void onPageOpened(String url) {
        Uri uri = Uri.parse(url);
        // Opaque URIs such as mailto: have no query, and getQueryParameter throws
        // UnsupportedOperationException on them, so they are skipped.
        if (!uri.isHierarchical()) return;

        String token = uri.getQueryParameter("token");
        // An empty token counts as none, so a URL ending in "?token=" falls through to the error
        // check.
        if (!TextUtils.isEmpty(token)) {
            // The page may report the same URL again; the token is sent once.
            if (loggingIn) return;
            loggingIn = true;
            getPresenter().login(token);
        } else if (uri.getQueryParameter("error") != null) {
            finish();
        }
    }

    /**
     * Settings are stored: the sign-in page is loaded.
     */
    @Override
    public void showLoginPage() {
        webView.loadUrl(SpinRepository.getInstance().getAppSettings().getSywLoginUrl());
    }

    /**
     * Login and list sync are done.
     */
    @Override
    public void finishLogin() {
        finish();
    }

    @Override
    public void stopPageLoading() {
        webView.stopLoading();
    }

    /**
     * The token was refused: the sign-in page is shown again.
     */
    @Override
    public void restartLogin() {
        // The guard is cleared before the reload so that the next token URL is accepted.
        loggingIn = false;
        showLoginPage();
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public String getScreenName() {
        return "Login";
    }
}
