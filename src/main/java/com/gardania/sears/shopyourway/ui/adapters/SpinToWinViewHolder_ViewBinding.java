/*
 * Binds the delete control of SpinToWinViewHolder and adds click handlers that call
 * onDeleteContainerClicked and onSpinToWinClicked, on top of the base card bindings. The handlers
 * are DebouncingOnClickListener instances, which drop a second click posted before the first one
 * has been handled. unbind clears the field and both handlers, then lets the base binding clear
 * its own.
 */
package com.gardania.sears.shopyourway.ui.adapters;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.sears.winit.R;
import com.gardania.sears.shopyourway.ui.adapters.productbase.BaseProductViewHolder_ViewBinding;

public class SpinToWinViewHolder_ViewBinding extends BaseProductViewHolder_ViewBinding {
  private SpinToWinViewHolder target;

  private View deleteButtonView;

  private View spinToWinButtonView;

  public SpinToWinViewHolder_ViewBinding(final SpinToWinViewHolder target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the field and the click handler. It throws if the id is missing.
    view = Utils.findRequiredView(source, R.id.delete_button_container, "field 'deleteButtonContainer' and method 'onDeleteContainerClicked'");
    target.deleteButtonContainer = Utils.castView(view, R.id.delete_button_container, "field 'deleteButtonContainer'", LottieAnimationView.class);
    deleteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteContainerClicked();
      }
    });
    // The spin button has no field. Only its view is kept, so that unbind can remove the handler.
    view = Utils.findRequiredView(source, R.id.spin_to_win_button, "method 'onSpinToWinClicked'");
    spinToWinButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSpinToWinClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SpinToWinViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deleteButtonContainer = null;

    deleteButtonView.setOnClickListener(null);
    deleteButtonView = null;
    spinToWinButtonView.setOnClickListener(null);
    spinToWinButtonView = null;

    // The base bindings are cleared after this class's own.
    super.unbind();
  }
}
