/*
 * Checks TextViewTextChanges.changes in two ways. A subscription receives the view's current text
 * at once, then each later change, and nothing after unsubscribe. Events from the same unchanged
 * view compare and hash equal.
 */
package app.widget;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Subscription;

@RunWith(RobolectricTestRunner.class)
public class TextViewTextChangesTest {

    @Test
    public void emitsEachChangeUntilUnsubscribed() {
        EditText view = new EditText(RuntimeEnvironment.getApplication());
        // Set before subscribing, so the "a" in the result can only come from the emission made at
        // subscription time.
        view.setText("a");
        List<String> texts = new ArrayList<>();
        Subscription subscription = TextViewTextChanges.changes(view)
                .subscribe(event -> texts.add(event.getEditable().toString()));
        view.setText("ab");
        subscription.unsubscribe();
        // Changed after unsubscribe, so the absence of "abc" from the list shows the listener was
        // detached.
        view.setText("abc");
        assertEquals(List.of("a", "ab"), texts);
    }

    @Test
    public void plainTextViewEventsCompareAndHash() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        List<TextViewAfterTextChangeEvent> events = new ArrayList<>();
        // Each subscription is dropped at once, so events.get(1) exists only if an event is
        // delivered synchronously on subscribe.
        TextViewTextChanges.changes(view).subscribe(events::add).unsubscribe();
        TextViewTextChanges.changes(view).subscribe(events::add).unsubscribe();
        // These are two separate event objects, so this passes only if equals and hashCode compare
        // contents rather than identity.
        assertEquals(events.get(0), events.get(1));
        assertEquals(events.get(0).hashCode(), events.get(1).hashCode());
    }
}
