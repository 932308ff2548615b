/*
 * Binds the five views SearchResultsFragment uses for its empty-state panel and result grid,
 * looking each one up by id in the given root. The constructor must run before the fragment
 * touches those fields, and unbind() clears them once.
 */
package com.gardania.sears.shopyourway.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sears.winit.R;

public final class SearchResultsFragment_ViewBinding implements Unbinder {
  private SearchResultsFragment target;

  /**
   * A missing id, or a view of the wrong class, throws here with the field name in the message.
   */
  public SearchResultsFragment_ViewBinding(SearchResultsFragment target, View source) {
    this.target = target;

    target.empty = Utils.findRequiredView(source, R.id.empty_view, "field 'empty'");
    target.searchBackImage = Utils.findRequiredViewAsType(source, R.id.search_icon, "field 'searchBackImage'", ImageView.class);
    target.searchBackTitle = Utils.findRequiredViewAsType(source, R.id.no_results_title, "field 'searchBackTitle'", TextView.class);
    target.searchBackSubTitle = Utils.findRequiredViewAsType(source, R.id.no_results__subtitle, "field 'searchBackSubTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchResultsFragment target = this.target;
    // A second unbind() throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty = null;
    target.searchBackImage = null;
    target.searchBackTitle = null;
    target.searchBackSubTitle = null;
    target.recyclerView = null;
  }
}
