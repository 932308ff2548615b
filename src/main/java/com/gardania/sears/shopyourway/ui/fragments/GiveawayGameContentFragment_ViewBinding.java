/*
 * Binds prize_view to the fragment's prizeView and routes its debounced clicks to onPrizeClick.
 * unbind clears the field and the listener, and throws if called twice.
 */
package com.gardania.sears.shopyourway.ui.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.sears.winit.R;

public final class GiveawayGameContentFragment_ViewBinding implements Unbinder {
  private GiveawayGameContentFragment target;

  private View prizeClickView;

  public GiveawayGameContentFragment_ViewBinding(final GiveawayGameContentFragment target,
      View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click handler; castView then requires a
    // LottieAnimationView.
    view = Utils.findRequiredView(source, R.id.prize_view, "field 'prizeView' and method 'onPrizeClick'");
    target.prizeView = Utils.castView(view, R.id.prize_view, "field 'prizeView'", LottieAnimationView.class);
    // Kept separately so unbind can still remove the listener after the fragment's field is
    // cleared.
    prizeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
       @Override
      public void doClick(View v) {
         target.onPrizeClick();
      }
    });
  }

  @Override
  public void unbind() {
    GiveawayGameContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prizeView = null;

    prizeClickView.setOnClickListener(null);
    prizeClickView = null;
  }
}
