/*
 * Binds the tutorial pager, the dots indicator and the next button into TutorialFragment's fields,
 * and wires the button's clicks to onNextButtonClicked. unbind clears the fields and removes the
 * listener.
 */
package com.gardania.sears.shopyourway.ui.fragments.tutorial;

import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sears.winit.R;
import com.gardania.sears.shopyourway.widget.DotsPageIndicator;

public final class TutorialFragment_ViewBinding implements Unbinder {
  private TutorialFragment target;

  /**
   * Kept so that unbind can remove the click listener after target's fields are already nulled.
   */
  private View nextButtonView;

  public TutorialFragment_ViewBinding(final TutorialFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.pageIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'pageIndicator'", DotsPageIndicator.class);
    View view = Utils.findRequiredView(source, R.id.btn_next, "field 'nextButton' and method 'onNextButtonClicked'");
    target.nextButton = Utils.castView(view, R.id.btn_next, "field 'nextButton'", Button.class);
    nextButtonView = view;
    // DebouncingOnClickListener drops extra clicks that arrive before the next frame, so a double
    // tap does not skip two pages.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TutorialFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.pageIndicator = null;
    target.nextButton = null;

    // Removing the listener stops the button from keeping the unbound fragment reachable through
    // the anonymous class.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
