/*
 * Binds SpinnerActivity's backgroundImage to the background_image view and clears it again on
 * unbind.
 */
package com.gardania.sears.shopyourway.ui.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sears.winit.R;

public class SpinnerActivity_ViewBinding implements Unbinder {
  private SpinnerActivity target;

  public SpinnerActivity_ViewBinding(SpinnerActivity target, View source) {
    this.target = target;

    // Throws at bind time when the layout has no ImageView with this id.
    target.backgroundImage = Utils.findRequiredViewAsType(source, R.id.background_image, "field 'backgroundImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    SpinnerActivity target = this.target;
    // Nulling target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backgroundImage = null;
  }
}
