/*
 * Binds the Xtra layout's WebView, placeholder view and placeholder description into the
 * fragment's package-visible fields when it is constructed. unbind nulls them again, and a second
 * unbind throws IllegalStateException because the first one already cleared target.
 */
package com.gardania.sears.shopyourway.ui.fragments.tabs;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sears.winit.R;

public class XtraFragment_ViewBinding implements Unbinder {
  private XtraFragment target;

  public XtraFragment_ViewBinding(XtraFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.xtra_content, "field 'webView'", WebView.class);
    target.placeholderView = Utils.findRequiredView(source, R.id.placeholder_view, "field 'placeholderView'");
    target.placeholderDescription = Utils.findRequiredViewAsType(source, R.id.placeholder_description, "field 'placeholderDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    XtraFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.placeholderView = null;
    target.placeholderDescription = null;
  }
}
