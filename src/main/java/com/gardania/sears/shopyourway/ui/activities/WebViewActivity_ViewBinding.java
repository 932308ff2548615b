/*
 * Binds the web view, title and close button fields of WebViewActivity and routes close-button
 * clicks to onCloseClicked; unbind clears the fields and removes the click listener.
 */
package com.gardania.sears.shopyourway.ui.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sears.winit.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View closeButtonView;

  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
    View view;
    // Looked up as a plain View first, so the same reference can be cast into the field and also
    // kept in closeButtonView for unbind.
    view = Utils.findRequiredView(source, R.id.close_btn, "field 'closeButton' and method 'onCloseClicked'");
    target.closeButton = Utils.castView(view, R.id.close_btn, "field 'closeButton'", ImageView.class);
    // Kept so that unbind can still reach the view after target.closeButton has been nulled.
    closeButtonView = view;
    // The debouncing listener drops taps that arrive before the previous one has been handled, so
    // onCloseClicked does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCloseClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.titleTextView = null;
    target.closeButton = null;

    // Removing the listener drops its reference to the activity.
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
