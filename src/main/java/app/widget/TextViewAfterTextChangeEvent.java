package app.widget;

import android.text.Editable;
import android.widget.TextView;

import app.view.ViewEvent;

/**
 * A single event on a {@link TextView} instance. Wraps the text view instance along with the last
 * {@link Editable} instance after text changes were made.
 */
public final class TextViewAfterTextChangeEvent extends ViewEvent<TextView> {

  private final Editable editable;

  /**
   * editable is null for a text view that is not editable; equals and hashCode allow that.
   */
  private TextViewAfterTextChangeEvent(TextView view, Editable editable) {
    super(view);
    this.editable = editable;
  }

  public static TextViewAfterTextChangeEvent create(TextView view,
      Editable editable) {
    return new TextViewAfterTextChangeEvent(view, editable);
  }

  public Editable getEditable() {
    return editable;
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof TextViewAfterTextChangeEvent)) {
      return false;
    }
    TextViewAfterTextChangeEvent other = (TextViewAfterTextChangeEvent) o;
    // Views compare by identity, which matches View's identity-based hashCode used below;
    // editables compare with equals.
    return other.getView() == getView()
        && (editable == null ? other.editable == null : editable.equals(other.editable));
  }

  @Override public int hashCode() {
    // Standard 17/37 combine of view and editable, so equal events get equal hashes.
    int result = 17;
    result = 37 * result + getView().hashCode();
    result = 37 * result + (editable == null ? 0 : editable.hashCode());
    return result;
  }

  @Override public String toString() {
    return "TextViewAfterTextChangeEvent{"
        + "editable=" + editable
        + ", view=" + getView()
        + '}';
  }
}
