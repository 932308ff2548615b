/*
 * Connects the recyclerView field of WinnerListActivity to the view with id recyclerview, and
 * clears it again on unbind.
 */
package com.gardania.sears.shopyourway.ui.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sears.winit.R;

public class WinnerListActivity_ViewBinding implements Unbinder {
  private WinnerListActivity target;

  public WinnerListActivity_ViewBinding(WinnerListActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks that id, so the layout has to contain it.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WinnerListActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
