/*
 * Connects AboutFragment to its inflated layout. The constructor looks up the contact TextView and
 * three clickable rows by id, stores the TextView in the fragment, and gives each row a debounced
 * click listener that calls the matching fragment handler. unbind undoes this once; a second call
 * throws IllegalStateException.
 */
package com.gardania.sears.shopyourway.ui.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sears.winit.R;

public final class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  private View callContainerView;

  private View privacyPolicyView;

  private View termsView;

  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    this.target = target;

    // A missing view or one of the wrong type fails here, and the quoted description names the
    // field in that error.
    target.contactNumberView = Utils.findRequiredViewAsType(source, R.id.contact_number, "field 'contactNumberView'", TextView.class);
    callContainerView = Utils.findRequiredView(source, R.id.call_container, "method 'onSupportPhoneNumberClicked'");
    // The debouncing listener keeps a quick double tap from running the handler twice.
    callContainerView.setOnClickListener(new DebouncingOnClickListener() {
       @Override
      public void doClick(View v) {
         target.onSupportPhoneNumberClicked();
      }
    });
    termsView = Utils.findRequiredView(source, R.id.terms, "method 'onTermsAndConditionsClicked'");
    termsView.setOnClickListener(new DebouncingOnClickListener() {
       @Override
      public void doClick(View v) {
         target.onTermsAndConditionsClicked();
      }
    });
    privacyPolicyView = Utils.findRequiredView(source, R.id.privacy_policy, "method 'onPrivacyPolicyClicked'");
    privacyPolicyView.setOnClickListener(new DebouncingOnClickListener() {
       @Override
      public void doClick(View v) {
         target.onPrivacyPolicyClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AboutFragment target = this.target;
    // target is read and cleared before anything else, so a repeated unbind sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contactNumberView = null;

    // Listeners are removed so the rows stop holding the fragment.
    callContainerView.setOnClickListener(null);
    callContainerView = null;
    termsView.setOnClickListener(null);
    termsView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
  }
}
