package app.widget;

import android.widget.TextView;

import app.util.Preconditions;
import rx.l_2;

public final class TextViewTextChanges {

    public static l_2<TextViewAfterTextChangeEvent> changes(TextView view) {
        // Null is rejected here, before the view reaches TextViewAfterTextChangeOnSubscribe.
        Preconditions.checkNotNull(view, "view == null");
        return l_2.a(new TextViewAfterTextChangeOnSubscribe(view));
    }
}
