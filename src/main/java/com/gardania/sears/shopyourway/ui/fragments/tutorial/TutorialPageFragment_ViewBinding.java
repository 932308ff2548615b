package com.gardania.sears.shopyourway.ui.fragments.tutorial;

import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.c.d_2;

import com.sears.winit.R;

/**
 * Binds the page's views. The progress bar is looked up by an id from com.facebook.R, not the
 * app's R. unbind works only once.
 */
public class TutorialPageFragment_ViewBinding implements Unbinder {
  private TutorialPageFragment target;

  public TutorialPageFragment_ViewBinding(TutorialPageFragment target, View source) {
    this.target = target;

    target.messageTitle = d_2.c(source, R.id.message_title_lbl, "field 'messageTitle'", TextView.class);
    target.messageInfo = d_2.c(source, R.id.message_info, "field 'messageInfo'", TextView.class);
    target.textureView = d_2.c(source, R.id.surface_view, "field 'textureView'", TextureView.class);
    target.progressBar = d_2.a(source, com.facebook.R.id.progress_bar, "field 'progressBar'");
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
