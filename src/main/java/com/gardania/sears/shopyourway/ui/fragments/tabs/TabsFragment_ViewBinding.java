/*
 * Binds TabsFragment's viewPager field to the required R.id.viewpager ViewPager inside the given
 * root through ButterKnife, and unbind clears it; because target is nulled on the first unbind, a
 * second call throws IllegalStateException.
 */
package com.gardania.sears.shopyourway.ui.fragments.tabs;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sears.winit.R;

public class TabsFragment_ViewBinding implements Unbinder {
  private TabsFragment target;

  public TabsFragment_ViewBinding(TabsFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TabsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
