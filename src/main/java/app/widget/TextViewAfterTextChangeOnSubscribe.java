/*
 * Implements the subscribe step of an Observable of after-text-change events for a TextView. Each
 * subscriber gets one event for the current text at once, then one per edit, until it unsubscribes
 * and its watcher is removed.
 */
package app.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import rx.Observable;
import rx.Subscriber;

final class TextViewAfterTextChangeOnSubscribe implements Observable.OnSubscribe<TextViewAfterTextChangeEvent> {
  final TextView view;

  TextViewAfterTextChangeOnSubscribe(TextView view) {
    this.view = view;
  }

  @Override public void call(final Subscriber<? super TextViewAfterTextChangeEvent> observer) {
    // Throws unless called on the main thread, since the watcher is attached to the view here.
    rx.android.MainThreadSubscription.verifyMainThread();

    final TextWatcher watcher = new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Empty
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty
      }

      @Override public void afterTextChanged(Editable s) {
        // Edits that arrive after unsubscribing but before the watcher is removed are dropped
        // here.
        if (!observer.isUnsubscribed()) {
          observer.onNext(TextViewAfterTextChangeEvent.create(view, s));
        }
      }
    };

    // The teardown is registered before the watcher is attached, so unsubscribing detaches exactly
    // this subscriber's watcher.
    observer.add(new rx.android.MainThreadSubscription() {
      @Override protected void onUnsubscribe() {
        view.removeTextChangedListener(watcher);
      }
    });

    view.addTextChangedListener(watcher);

    // Emit initial value.
    observer.onNext(TextViewAfterTextChangeEvent.create(view, view.getEditableText()));
  }
}
