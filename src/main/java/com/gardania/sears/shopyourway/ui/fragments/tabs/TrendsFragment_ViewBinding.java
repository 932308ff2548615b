/*
 * Binds TrendsFragment's recyclerView field to the required R.id.recyclerview RecyclerView in the
 * given root through ButterKnife; unbind nulls the field, and because target is cleared on the
 * first call, unbinding twice throws IllegalStateException.
 */
package com.gardania.sears.shopyourway.ui.fragments.tabs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sears.winit.R;

public final class TrendsFragment_ViewBinding implements Unbinder {
  private TrendsFragment target;

  public TrendsFragment_ViewBinding(TrendsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TrendsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
