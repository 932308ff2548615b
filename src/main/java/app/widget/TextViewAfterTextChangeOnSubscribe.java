package app.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import rx.l_2;
import rx.o;

final class TextViewAfterTextChangeOnSubscribe implements l_2.a_2<TextViewAfterTextChangeEvent> {
  final TextView view;

  TextViewAfterTextChangeOnSubscribe(TextView view) {
    this.view = view;
  }

  @Override public void a(final o<? super TextViewAfterTextChangeEvent> observer) {
    rx.q.a_2.d();

    // Only afterTextChanged reports; each event carries the view and the Editable passed to that
    // callback, whose content can keep changing after the event is built.
    final TextWatcher watcher = new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Empty
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty
      }

      @Override public void afterTextChanged(Editable s) {
        if (!observer.a()) {
          observer.b(TextViewAfterTextChangeEvent.create(view, s));
        }
      }
    };

    observer.a(new rx.q.a_2() {
      @Override protected void c() {
        // Detaches the watcher that is added to the view below.
        view.removeTextChangedListener(watcher);
      }
    });

    // After the watcher is attached, one event with the current getEditableText is sent; that
    // value is null when the view's text is not editable.
    view.addTextChangedListener(watcher);

    // Emit initial value.
    observer.b(TextViewAfterTextChangeEvent.create(view, view.getEditableText()));
  }
}
