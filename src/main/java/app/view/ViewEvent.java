/*
 * Base for events that carry their source view, which must be non-null.
 */
package app.view;

import android.view.View;

import app.util.Preconditions;

public abstract class ViewEvent<T extends View> {

  private final T view;

  protected ViewEvent(T view) {
    Preconditions.checkNotNull(view, "view == null");
    this.view = view;
  }

  public T getView() {
    return view;
  }
}
