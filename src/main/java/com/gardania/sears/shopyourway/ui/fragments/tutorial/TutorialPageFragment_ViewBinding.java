/*
 * Looks up the tutorial page's title, info text, texture view and progress view by id and stores
 * them in the fragment's package-visible fields. unbind nulls each field and drops the target
 * reference.
 */
package com.gardania.sears.shopyourway.ui.fragments.tutorial;

import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sears.winit.R;

/**
 * Binds the page's views. unbind works only once.
 */
public class TutorialPageFragment_ViewBinding implements Unbinder {
  private TutorialPageFragment target;

  public TutorialPageFragment_ViewBinding(TutorialPageFragment target, View source) {
    this.target = target;

    target.messageTitle = Utils.findRequiredViewAsType(source, R.id.message_title_lbl, "field 'messageTitle'", TextView.class);
    target.messageInfo = Utils.findRequiredViewAsType(source, R.id.message_info, "field 'messageInfo'", TextView.class);
    target.textureView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'textureView'", TextureView.class);
    // The progress view is bound as a plain View, since the fragment only changes its visibility.
    target.progressBar = Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
  }

  @Override
  public void unbind() {
    TutorialPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTitle = null;
    target.messageInfo = null;
    target.textureView = null;
    target.progressBar = null;
  }
}
