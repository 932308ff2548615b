/*
 * Binds the image, name, description, price and separator fields of the winner row, and sets them
 * back to null on unbind. The header row is built with the same holder class, and every lookup
 * here tolerates a missing id, so fields the header layout lacks just stay null.
 */
package com.gardania.sears.shopyourway.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sears.winit.R;

public class WinnerListAdapter$WinnerListViewHolder_ViewBinding implements Unbinder {
  private WinnerListAdapter.WinnerListViewHolder target;

  public WinnerListAdapter$WinnerListViewHolder_ViewBinding(WinnerListAdapter.WinnerListViewHolder target,
      View source) {
    this.target = target;

    target.winnerImage = Utils.findOptionalViewAsType(source, R.id.winner_image, "field 'winnerImage'", ImageView.class);
    target.winnerName = Utils.findOptionalViewAsType(source, R.id.winner_name, "field 'winnerName'", TextView.class);
    target.winnerDescription = Utils.findOptionalViewAsType(source, R.id.winner_item_desc, "field 'winnerDescription'", TextView.class);
    target.winnerPrice = Utils.findOptionalViewAsType(source, R.id.winner_price, "field 'winnerPrice'", TextView.class);
    // A plain findViewById, so a missing separator gives null rather than an error.
    target.separator = source.findViewById(R.id.separator);
  }

  @Override
  public void unbind() {
    WinnerListAdapter.WinnerListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.winnerImage = null;
    target.winnerName = null;
    target.winnerDescription = null;
    target.winnerPrice = null;
    target.separator = null;
  }
}
