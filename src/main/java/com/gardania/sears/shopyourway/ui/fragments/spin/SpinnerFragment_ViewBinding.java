/*
 * Connects SpinnerFragment's layout views to its fields and click handlers: the animation views,
 * the stop button, the skip text, the product name, the info text, the footer separators and a
 * list of three footer texts. The stop, skip, official rules and privacy policy views each get a
 * debouncing click listener that calls the matching fragment method. The official rules and
 * privacy views are bound only for clicks, yet they also appear in footerViews, so they are
 * recolored along with the footer. unbind clears every field and listener, and it throws if called
 * a second time.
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

public class SpinnerFragment_ViewBinding implements Unbinder {
  private SpinnerFragment target;

  /**
   * The four clicked views are kept only so unbind can remove their listeners.
   */
  private View viewStopButton;

  private View viewSkip;

  private View viewOfficialRules;

  private View viewPrivacyPolicy;

  public SpinnerFragment_ViewBinding(final SpinnerFragment target, View source) {
    this.target = target;

    View view;
    target.startAnimationImageView = Utils.findRequiredViewAsType(source, R.id.start_spinner_imageView, "field 'startAnimationImageView'", LottieAnimationView.class);
    target.spinnerAnimationImageView = Utils.findRequiredViewAsType(source, R.id.spinner_imageView, "field 'spinnerAnimationImageView'", LottieAnimationView.class);
    target.endAnimationImageView = Utils.findRequiredViewAsType(source, R.id.end_spinner_imageView, "field 'endAnimationImageView'", LottieAnimationView.class);
    view = Utils.findRequiredView(source, R.id.stop_button, "field 'stopButton' and method 'onStopClicked'");
    target.stopButton = Utils.castView(view, R.id.stop_button, "field 'stopButton'", Button.class);
    viewStopButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStopClicked();
      }
    });
    target.productNameView = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productNameView'", TextView.class);
    target.spinInfoTextView = Utils.findRequiredViewAsType(source, R.id.spin_info_textView, "field 'spinInfoTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.skip, "field 'skipTextView' and method 'onSkipClicked'");
    target.skipTextView = Utils.castView(view, R.id.skip, "field 'skipTextView'", TextView.class);
    viewSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSkipClicked();
      }
    });
    target.leftFooterSeparator = Utils.findRequiredView(source, R.id.left_footer_separator_view, "field 'leftFooterSeparator'");
    target.rightFooterSeparator = Utils.findRequiredView(source, R.id.right_footer_separator_view, "field 'rightFooterSeparator'");
    // No field is set for this view; its description mentions only the method.
    view = Utils.findRequiredView(source, R.id.official_rules_textView, "method 'officialRulesOnClick'");
    viewOfficialRules = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.officialRulesOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy_textView, "method 'privacyOnClick'");
    viewPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.privacyOnClick();
      }
    });
    // The list order is purchase, official rules, privacy policy. The required lookups fail rather
    // than return null.
    target.footerViews = Utils.listFilteringNull(new TextView[]{
        Utils.findRequiredViewAsType(source, R.id.purchase_textView, "field 'footerViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.official_rules_textView, "field 'footerViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.privacy_policy_textView, "field 'footerViews'", TextView.class)});
  }

  @Override
  public void unbind() {
    SpinnerFragment target = this.target;
    // A repeat call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startAnimationImageView = null;
    target.spinnerAnimationImageView = null;
    target.endAnimationImageView = null;
    target.stopButton = null;
    target.productNameView = null;
    target.spinInfoTextView = null;
    target.skipTextView = null;
    target.leftFooterSeparator = null;
    target.rightFooterSeparator = null;
    target.footerViews = null;

    // Removing the listeners, which capture target, drops the views' references to the fragment.
    viewStopButton.setOnClickListener(null);
    viewStopButton = null;
    viewSkip.setOnClickListener(null);
    viewSkip = null;
    viewOfficialRules.setOnClickListener(null);
    viewOfficialRules = null;
    viewPrivacyPolicy.setOnClickListener(null);
    viewPrivacyPolicy = null;
  }
}
