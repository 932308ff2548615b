/*
 * Wraps a TextView's text edits in an Observable; a null view fails at once, before any
 * subscription.
 */
package app.widget;

import android.widget.TextView;

import app.util.Preconditions;
import rx.Observable;

public final class TextViewTextChanges {

    public static Observable<TextViewAfterTextChangeEvent> changes(TextView view) {
        Preconditions.checkNotNull(view, "view == null");
        return Observable.create(new TextViewAfterTextChangeOnSubscribe(view));
    }
}
