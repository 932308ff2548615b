/*
 * Binds HomeStackFragment's RecyclerView and SwipeRefreshLayout from the inflated layout by id,
 * and sets both to null on unbind.
 */
package com.gardania.sears.shopyourway.ui.fragments.tabs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sears.winit.R;

public final class HomeStackFragment_ViewBinding implements Unbinder {
  private HomeStackFragment target;

  public HomeStackFragment_ViewBinding(HomeStackFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeStackFragment target = this.target;
    // unbind may run only once: the cleared target makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
