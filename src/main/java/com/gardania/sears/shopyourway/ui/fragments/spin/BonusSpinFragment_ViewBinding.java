/*
 * Connects the bonus spin layout to BonusSpinFragment. It assigns the Lottie view, reveal button,
 * text views and footer view list to the fragment's fields, and sends clicks on reveal, skip,
 * privacy policy and official rules to the fragment's handler methods. unbind clears those fields
 * and listeners and may run only once per instance.
 */
package com.gardania.sears.shopyourway.ui.fragments.spin;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.sears.winit.R;

public class BonusSpinFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can null out the fragment's fields; it becomes null once unbind has run.
   */
  private BonusSpinFragment target;

  /**
   * This and the next three views are kept only so unbind can remove their click listeners.
   */
  private View revealView;

  private View skipView;

  private View privacyPolicyView;

  private View officialRulesView;

  public BonusSpinFragment_ViewBinding(final BonusSpinFragment target, View source) {
    this.target = target;

    View view;
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.animation_frame, "field 'lottieAnimationView'", LottieAnimationView.class);
    // The reveal button is looked up once and used twice, as the revealButton field and as a click
    // target; castView throws, naming the given field, if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.reveal_button, "field 'revealButton' and method 'onRevealButtonClicked'");
    target.revealButton = Utils.castView(view, R.id.reveal_button, "field 'revealButton'", Button.class);
    revealView = view;
    // DebouncingOnClickListener ignores further taps until the current one has been handled, so a
    // quick double tap calls onRevealButtonClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRevealButtonClicked();
      }
    });
    target.productNameView = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productNameView'", TextView.class);
    target.spinInfoTextView = Utils.findRequiredViewAsType(source, R.id.spin_info_textView, "field 'spinInfoTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.skip, "field 'skipTextView' and method 'onSkipButtonClicked'");
    target.skipTextView = Utils.castView(view, R.id.skip, "field 'skipTextView'", TextView.class);
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSkipButtonClicked();
      }
    });
    // The privacy policy and official rules views are click targets here and also members of
    // footerViews below. fadeInInfo makes them visible, and they then respond to clicks.
    view = Utils.findRequiredView(source, R.id.privacy_policy_textView, "method 'onPrivacyPolicyClicked'");
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrivacyPolicyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.official_rules_textView, "method 'onOfficialRulesClicked'");
    officialRulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOfficialRulesClicked();
      }
    });
    // The list holds five views in this order. findRequiredView throws when a view is missing, so
    // none of them is null and the list always has exactly five entries.
    target.footerViews = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.purchase_textView, "field 'footerViews'"), 
        Utils.findRequiredView(source, R.id.right_footer_separator_view, "field 'footerViews'"), 
        Utils.findRequiredView(source, R.id.privacy_policy_textView, "field 'footerViews'"), 
        Utils.findRequiredView(source, R.id.left_footer_separator_view, "field 'footerViews'"), 
        Utils.findRequiredView(source, R.id.official_rules_textView, "field 'footerViews'"));
  }

  @Override
  public void unbind() {
    BonusSpinFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lottieAnimationView = null;
    target.revealButton = null;
    target.productNameView = null;
    target.spinInfoTextView = null;
    target.skipTextView = null;
    target.footerViews = null;

    // Removing each listener drops the view's reference to the fragment through its click
    // callback.
    revealView.setOnClickListener(null);
    revealView = null;
    skipView.setOnClickListener(null);
    skipView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    officialRulesView.setOnClickListener(null);
    officialRulesView = null;
  }
}
