/*
 * Binds the views of a RevealWonBaseFragment layout to its fields by id, and connects three
 * clickable views to the fragment's handler methods: the middle card, the done button and the
 * share button. The constructor does every lookup and listener setup in one pass, using
 * ButterKnife helpers that fail at once when a required id is absent or has the wrong type. The
 * target and the three clicked views are kept in fields so that unbind can later null each bound
 * field and remove the listeners. unbind may be called at most once for each binding.
 */
package com.gardania.sears.shopyourway.ui.fragments.spin;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sears.winit.R;

public class RevealWonBaseFragment_ViewBinding implements Unbinder {
  private RevealWonBaseFragment target;

  /**
   * Kept only so unbind can remove the click listener from the card view; viewDone and
   * viewShareYourWin serve the same purpose for their views.
   */
  private View viewCardView;

  private View viewDone;

  private View viewShareYourWin;

  public RevealWonBaseFragment_ViewBinding(final RevealWonBaseFragment target, View source) {
    this.target = target;

    View view;
    target.prizeBannerView = Utils.findRequiredView(source, R.id.banner_won_prize, "field 'prizeBannerView'");
    target.prizeBannerTextView = Utils.findRequiredViewAsType(source, R.id.banner_won_prize_textview, "field 'prizeBannerTextView'", TextView.class);
    target.carouselRecycler = Utils.findRequiredViewAsType(source, R.id.card_carousel, "field 'carouselRecycler'", RecyclerView.class);
    // The description names both the field and the handler, so an error for a missing card_view id
    // points at both uses.
    view = Utils.findRequiredView(source, R.id.card_view, "field 'cardView' and method 'onMiddleCardClicked'");
    // castView checks that the view already found is a CardView, so one lookup serves both the
    // field and the click listener.
    target.cardView = Utils.castView(view, R.id.card_view, "field 'cardView'", CardView.class);
    viewCardView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap calls onMiddleCardClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMiddleCardClicked();
      }
    });
    target.pointsTotalText = Utils.findRequiredViewAsType(source, R.id.points_total_text, "field 'pointsTotalText'", TextView.class);
    target.verificationIdText = Utils.findRequiredViewAsType(source, R.id.verification_text, "field 'verificationIdText'", TextView.class);
    target.youWonText = Utils.findRequiredViewAsType(source, R.id.you_won_text, "field 'youWonText'", TextView.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.result_constraint_layout, "field 'constraintLayout'", ConstraintLayout.class);
    target.pointsText = Utils.findRequiredViewAsType(source, R.id.points_text, "field 'pointsText'", TextView.class);
    target.winImage = Utils.findRequiredViewAsType(source, R.id.win_image, "field 'winImage'", ImageView.class);
    target.backgroundView = Utils.findRequiredViewAsType(source, R.id.layout_background, "field 'backgroundView'", ScrollView.class);
    target.cardAnimationView = Utils.findRequiredViewAsType(source, R.id.background_animation_layout, "field 'cardAnimationView'", ViewGroup.class);
    target.confettiView = Utils.findRequiredViewAsType(source, R.id.confetti_view, "field 'confettiView'", ViewGroup.class);
    target.congratulationsView = Utils.findRequiredViewAsType(source, R.id.congratulations_text, "field 'congratulationsView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.done, "field 'doneButton' and method 'onButtonPressed'");
    target.doneButton = Utils.castView(view, R.id.done, "field 'doneButton'", Button.class);
    viewDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_your_win, "field 'shareYourWinButton' and method 'onShareYourWinClicked'");
    target.shareYourWinButton = Utils.castView(view, R.id.share_your_win, "field 'shareYourWinButton'", Button.class);
    viewShareYourWin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareYourWinClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RevealWonBaseFragment target = this.target;
    // A second call finds target already null and throws, so each binding must be paired with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the check above catches any repeat call.
    this.target = null;

    target.prizeBannerView = null;
    target.prizeBannerTextView = null;
    target.carouselRecycler = null;
    target.cardView = null;
    target.pointsTotalText = null;
    target.verificationIdText = null;
    target.youWonText = null;
    target.constraintLayout = null;
    target.pointsText = null;
    target.winImage = null;
    target.backgroundView = null;
    target.cardAnimationView = null;
    target.confettiView = null;
    target.congratulationsView = null;
    target.doneButton = null;
    target.shareYourWinButton = null;

    // The anonymous listeners capture target, so removing them drops the views' references to the
    // fragment once it is unbound.
    viewCardView.setOnClickListener(null);
    viewCardView = null;
    viewDone.setOnClickListener(null);
    viewDone = null;
    viewShareYourWin.setOnClickListener(null);
    viewShareYourWin = null;
  }
}
