/*
 * Binds the price text and the two share icons of SpunWinListViewHolder on top of the base card
 * bindings. unbind clears them before the base binding clears its own. The price is looked up as
 * optional and is null when the layout lacks it. Both share icons are required, and a missing one
 * throws.
 */
package com.gardania.sears.shopyourway.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.sears.winit.R;
import com.gardania.sears.shopyourway.ui.adapters.productbase.BaseProductViewHolder_ViewBinding;

public class SpunWinListViewHolder_ViewBinding extends BaseProductViewHolder_ViewBinding {
  private SpunWinListViewHolder target;

  public SpunWinListViewHolder_ViewBinding(SpunWinListViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.productPrice = Utils.findOptionalViewAsType(source, R.id.product_price, "field 'productPrice'", TextView.class);
    target.fbShareAvailableView = Utils.findRequiredView(source, R.id.fb_share_icon, "field 'fbShareAvailableView'");
    target.twitterShareAvailableView = Utils.findRequiredView(source, R.id.twitter_share_icon, "field 'twitterShareAvailableView'");
  }

  @Override
  public void unbind() {
    SpunWinListViewHolder target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productPrice = null;
    target.fbShareAvailableView = null;
    target.twitterShareAvailableView = null;

    super.unbind();
  }
}
