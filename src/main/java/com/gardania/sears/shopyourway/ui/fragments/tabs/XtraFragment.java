/*
 * Shows a remote web page in a tab, sending the stored auth token, and switches between the
 * WebView and a placeholder when the network or the page fails. The URL comes from the
 * repository's app settings. When no URL is set, the presenter is asked to load the account
 * instead, and showSnack loads any URL the presenter passes back. Both the connectivity receiver,
 * registered through the host activity, and the tab becoming visible go through reloadContent,
 * where the pageLoading flag stops a second load of a page already in progress. Links tapped in
 * the page lead to logout, to share validation in the presenter, or to the host. A share the
 * presenter picks is launched for result, with a delegate handed to the host.
 */
package com.gardania.sears.shopyourway.ui.fragments.tabs;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.collection.ArrayMap;

import com.sears.winit.R;
import com.gardania.sears.shopyourway.manager.ActivityResultDelegate;
import com.gardania.sears.shopyourway.manager.LoginStateManager;
import com.gardania.sears.shopyourway.model.Provider;
import com.gardania.sears.shopyourway.storage.SpinRepository;
import com.gardania.sears.shopyourway.ui.AppNavigator;
import com.gardania.sears.shopyourway.ui.activities.FacebookShareActivity;
import com.gardania.sears.shopyourway.ui.fragments.BaseFragment;
import com.gardania.sears.shopyourway.ui.presenters.XtraSharePresenter;
import com.gardania.sears.shopyourway.ui.view.ActivityView;
import com.gardania.sears.shopyourway.util.AppSettings;
import com.gardania.sears.shopyourway.util.DialogFactory;
import com.gardania.sears.shopyourway.util.UiUtils;

import java.net.MalformedURLException;
import java.net.URL;

public class XtraFragment extends BaseFragment<XtraSharePresenter> implements ActivityView {
    /**
     * Set by the view binding and null until the views are bound, which is why setUserVisibleHint
     * checks webView before reloading.
     */
    WebView webView;
    View placeholderView;
    TextView placeholderDescription;

    /**
     * Used both for startActivityForResult and for the ActivityResultDelegate, so the share result
     * can be matched to this request.
     */
    private static final int XTRA_SHARE_REQUEST = 3;
    private XtraHost hostListener;
    /**
     * Delegate for the share started in showDetail; onDestroyView cancels it and drops it.
     */
    private ActivityResultDelegate pendingRequest;
    /**
     * Set to true at the end of loadWebPage. It is cleared by every placeholder or showWebView
     * call, by onPause and by a connected broadcast, and while it is true reloadContent does not
     * start another load.
     */
    private boolean pageLoading;
    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Clearing the flag first makes the reload always fetch the page again after the
            // network comes back, even if an earlier load was still flagged.
            if(UiUtils.isConnected(context)){
                pageLoading = false;
                reloadContent();
            }else {
                showConnectionError();
            }

        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_xtra;
    }

    @Override
    public void showSnack(String url) {
        loadWebPage(url);
    }

    @Override
    public void onShareClicked() {
        showRefreshPlaceholder();
    }

    public interface XtraHost{
        void openPageUrl(String url);
        void registerConnectivityReceiver(BroadcastReceiver receiver, IntentFilter filter);
        void unregisterConnectivityReceiver(BroadcastReceiver receiver);
        void setActivityResultDelegate(ActivityResultDelegate delegate);
    }

    /**
     * Example: for a path "/share/42/7", removing the first slash leaves "share/42/7", which
     * splits into ["share","42","7"], so xtraId is "42" and shareId is "7". A path with fewer
     * segments throws ArrayIndexOutOfBoundsException and ends in the error toast.
     */
    private void handleShareUrl(String url){
        try {
            URL shareUrl = new URL(url);
            // path looks like share/<xtraId>/<shareId>
            String[] pathElements = shareUrl.getPath().replaceFirst("/", "").split("/");
            String xtraId = pathElements[1];
            String shareId = pathElements[2];

            getPresenter().validateXtraShare(xtraId, shareId);
        } catch (MalformedURLException | ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), getString(R.string.xtra_native_share_error),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Does nothing when no share is pending, and nulling the field means each delegate is
     * cancelled at most once.
     */
    private void cancelPendingRequest(){
        if(pendingRequest != null){
            pendingRequest.cancel();
            pendingRequest = null;
        }
    }

    private void reloadContent() {
        com.gardania.sears.shopyourway.model.AppSettings config = SpinRepository.getInstance().getAppSettings();
        // A null settings object or an empty URL both fall back to the presenter, and no page is
        // loaded here.
        if(config == null || TextUtils.isEmpty(config.getMwebXtraUrl()))
        {
            getPresenter().loadXtraAccount();
            return;
        }
        if(!pageLoading)
        loadWebPage(config.getMwebXtraUrl());
    }

    private void logout(){
        LoginStateManager.getInstance().clearSession();
        AppNavigator.getInstance().returnToHome();
        DialogFactory.create(getContext()).showUnauthorizedDialog();
    }

    public static XtraFragment newInstance(){
        return new XtraFragment();
    }

    /**
     * Blanks the old page before the real URL loads. onPageFinished skips about:blank, so this
     * does not count as the first finished page.
     */
    private void showWebView() {
        pageLoading = false;
        webView.loadUrl("about:blank");
        webView.setVisibility(View.VISIBLE);
        placeholderView.setVisibility(View.GONE);
    }

    /**
     * Used for connect and timeout failures and for a lost-connection broadcast, with the subtitle
     * text. showRefreshPlaceholder differs only in its text.
     */
    private void showConnectionError() {
        pageLoading = false;
        webView.loadUrl("about:blank");
        placeholderDescription.setText(R.string.xtra_placeholder_text_subtitle);
        placeholderView.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
    }

    private void showRefreshPlaceholder() {
        pageLoading = false;
        webView.loadUrl("about:blank");
        placeholderDescription.setText(R.string.xtra_placeholder_text_refresh);
        placeholderView.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
    }

    /**
     * Each call sets JavaScript and DOM storage, sends the Authorization token as an extra header
     * on this first request only, and installs a fresh WebViewClient.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void loadWebPage(String url) {
        showWebView();
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        // Mixed-content mode exists only from API 21, so older devices keep the platform default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        ArrayMap<String, String> headers = new ArrayMap<>(2);
        headers.put("Authorization", AppSettings.getAuthToken());
        headers.put("UserAgent", "ExampleApp-Android/3.6.2");

        webView.loadUrl(url, headers);
        webView.setWebChromeClient(new WebChromeClient());

        webView.setWebViewClient(new WebViewClient() {
            // Belongs to this client instance, so every loadWebPage call starts again with false.
            boolean pageFinished = false;

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The blank pages loaded by the show and placeholder methods must not count as the
                // loaded page.
                if (url.toLowerCase().contains("about:blank"))return;
                pageFinished = true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                switch (errorCode){
                    case ERROR_CONNECT:
                    case ERROR_TIMEOUT:
                        showConnectionError();
                        break;
                    default:
                        showRefreshPlaceholder();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failures of images, scripts and other subresources leave the page on screen.
                if (!request.isForMainFrame()) return;
                // getErrorCode is read only on API 23 and up, so on older devices every main-frame
                // error shows the refresh placeholder.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    switch (error.getErrorCode()){
                        case ERROR_CONNECT:
                        case ERROR_TIMEOUT:
                            showConnectionError();
                            return;
                    }
                }
                showRefreshPlaceholder();
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                if (!request.isForMainFrame()) return;
                // An empty reason phrase goes to reloadContent. That loads the page only when
                // pageLoading is false, or asks the presenter when no URL is set, so right after a
                // load it does nothing. Any other HTTP error shows the refresh placeholder.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && TextUtils.isEmpty(errorResponse.getReasonPhrase())){
                    reloadContent();
                    return;
                }
                showRefreshPlaceholder();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Checked first, so a logged-out user follows no link and is sent home with the
                // unauthorized dialog.
                if(!LoginStateManager.getInstance().isLoggedIn()){
                    logout();
                    return true;
                }

                // Matched anywhere in the lowercased URL, and the WebView never opens these links
                // itself.
                if (url.toLowerCase().contains("https://app.example/share/")){
                    handleShareUrl(url);
                    return true;
                }

                // Until the first real page finishes, navigations such as redirects stay in the
                // WebView. After that, each link goes to the host and the WebView stays put, even
                // when the host is null.
                if(pageFinished){
                    if (hostListener!=null)
                    hostListener.openPageUrl(url);
                    return true;
                }

                return false;
            }
        });
        // Set last, because showWebView at the start of this method cleared it.
        pageLoading = true;
    }
    // end load webpage



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The receiver gets every connectivity change for as long as the view exists, until
        // onDestroyView unregisters it.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        hostListener.registerConnectivityReceiver(connectivityReceiver, filter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host activity that does not implement XtraHost fails at attach time, because the later
        // lifecycle methods call it without checking.
        if (context instanceof XtraHost){
            hostListener = (XtraHost) context;
        }else {
            throw new RuntimeException(context.toString() + " must implement " + XtraHost.class.getSimpleName());
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The host can already be gone here, so unregistering is skipped instead of throwing.
        if (hostListener!=null){
            hostListener.unregisterConnectivityReceiver(connectivityReceiver);
        }
        cancelPendingRequest();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        hostListener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag lets the next broadcast or tab switch load the page again after the
        // fragment returns.
        pageLoading = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Before its view exists (a cold start straight onto this tab) the page is loaded by the
        // connectivity broadcast that registration in onActivityCreated delivers.
        if (isVisibleToUser && webView != null) {
            reloadContent();
        }
    }

    @Override
    protected XtraSharePresenter createPresenter() {
        return new XtraSharePresenter();
    }

    @Override
    public void showDetail(Provider provider) {
        // Facebook gets its own share activity, and every other platform gets a generic text/plain
        // ACTION_SEND chooser. Both carry the provider's value as EXTRA_TEXT.
        Intent intent = "facebook".equals(provider.getPlatform()) ? new Intent(getActivity(), FacebookShareActivity.class)
                : new Intent(Intent.ACTION_SEND).setType("text/plain");
        // The host is given the delegate before the launch, because the launch goes through the
        // activity, which receives the result for request code 3.
        pendingRequest = new ActivityResultDelegate(getPresenter(), XTRA_SHARE_REQUEST);
        hostListener.setActivityResultDelegate(pendingRequest);
        getActivity().startActivityForResult(intent.putExtra(Intent.EXTRA_TEXT, provider.getValue()), XTRA_SHARE_REQUEST);
    }
}
