/*
 * Wires RevealLostFragment's view fields to views looked up by id under a source view, and routes
 * clicks on four views to the fragment's handler methods. The constructor does every lookup at
 * once; Utils.findRequiredView throws if an id is absent, and its description string names the
 * field or method in that error. The clicked views are kept in this object's own fields so unbind
 * can detach their listeners. unbind nulls the fragment's fields and works only once, because it
 * clears target first and a second call finds it null.
 */
package com.gardania.sears.shopyourway.ui.fragments.spin;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sears.winit.R;

public class RevealLostFragment_ViewBinding implements Unbinder {
  private RevealLostFragment target;

  /**
   * Each of these four fields keeps a clicked view only so unbind can remove its listener.
   */
  private View viewCardView;

  private View viewBonusView;

  private View viewDone;

  private View viewGoToXtraButton;

  public RevealLostFragment_ViewBinding(final RevealLostFragment target, View source) {
    this.target = target;

    View view;
    target.bannerView = Utils.findRequiredView(source, R.id.banner_lost, "field 'bannerView'");
    target.carouselRecycler = Utils.findRequiredViewAsType(source, R.id.card_carousel, "field 'carouselRecycler'", RecyclerView.class);
    target.remainingText = Utils.findRequiredViewAsType(source, R.id.remaining_text, "field 'remainingText'", TextView.class);
    target.remainingLayout = Utils.findRequiredViewAsType(source, R.id.remaining_layout, "field 'remainingLayout'", ViewGroup.class);
    target.xtralayout = Utils.findRequiredViewAsType(source, R.id.xtra_layout, "field 'xtralayout'", ViewGroup.class);
    target.backgroundView = Utils.findRequiredViewAsType(source, R.id.background, "field 'backgroundView'", ScrollView.class);
    // The view serves both a field and a click handler, so it is looked up once as a plain View
    // and then cast.
    view = Utils.findRequiredView(source, R.id.card_view, "field 'cardView' and method 'onMiddleCardClicked'");
    target.cardView = Utils.castView(view, R.id.card_view, "field 'cardView'", CardView.class);
    viewCardView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before doClick forwards to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMiddleCardClicked();
      }
    });
    target.playsTodayText = Utils.findRequiredViewAsType(source, R.id.plays_today_text, "field 'playsTodayText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bonus_view, "field 'bonusCardView' and method 'onCardViewClicked'");
    target.bonusCardView = Utils.castView(view, R.id.bonus_view, "field 'bonusCardView'", CardView.class);
    viewBonusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCardViewClicked();
      }
    });
    target.bonusCardTextView = Utils.findRequiredViewAsType(source, R.id.message_card_description, "field 'bonusCardTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.done, "field 'doneButton' and method 'onButtonPressed'");
    target.doneButton = Utils.castView(view, R.id.done, "field 'doneButton'", Button.class);
    viewDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonPressed();
      }
    });
    // This view is bound only for its click; no fragment field receives it, so unbind has nothing
    // to null on the fragment for it.
    view = Utils.findRequiredView(source, R.id.go_to_xtra_button, "method 'onXtraButtonClicked'");
    viewGoToXtraButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onXtraButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RevealLostFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest makes any later unbind call throw instead of repeating the
    // teardown.
    this.target = null;

    target.bannerView = null;
    target.carouselRecycler = null;
    target.remainingText = null;
    target.remainingLayout = null;
    target.xtralayout = null;
    target.backgroundView = null;
    target.cardView = null;
    target.playsTodayText = null;
    target.bonusCardView = null;
    target.bonusCardTextView = null;
    target.doneButton = null;

    // Each anonymous listener captures the fragment, so removing it stops the view from keeping
    // the fragment reachable.
    viewCardView.setOnClickListener(null);
    viewCardView = null;
    viewBonusView.setOnClickListener(null);
    viewBonusView = null;
    viewDone.setOnClickListener(null);
    viewDone = null;
    viewGoToXtraButton.setOnClickListener(null);
    viewGoToXtraButton = null;
  }
}
