/*
 * Looks up the birthday layout's views and stores the date picker and error text in
 * BirthdayDialogFragment's fields. Taps on the continue view go to onContinueClicked, and unbind
 * reverses all of this.
 */
package com.gardania.sears.shopyourway.ui.fragments.birthday;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sears.winit.R;
import com.gardania.sears.shopyourway.widget.ScrollableDatePicker;

public class BirthdayDialogFragment_ViewBinding implements Unbinder {
  private BirthdayDialogFragment target;

  private View continueView;

  public BirthdayDialogFragment_ViewBinding(final BirthdayDialogFragment target, View source) {
    this.target = target;

    View view;
    target.datePicker = Utils.findRequiredViewAsType(source, R.id.birthday_date_picker, "field 'datePicker'", ScrollableDatePicker.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.birthday_error, "field 'errorView'", TextView.class);
    // Only this local reference is kept, because unbind must remove its click listener and the
    // fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.birthday_continue, "method 'onContinueClicked'");
    continueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContinueClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BirthdayDialogFragment target = this.target;
    // A second unbind throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.datePicker = null;
    target.errorView = null;

    // Removing the listener drops the view's reference to the fragment.
    continueView.setOnClickListener(null);
    continueView = null;
  }
}
