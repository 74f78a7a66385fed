/*
 * Event that wraps one non-null view, with equality, hash and text form based only on that view.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

public final class ViewAttachDetachedEvent extends ViewEvent {
  public final View view;

  public ViewAttachDetachedEvent(View view) {
    if (view == null) {
      throw new NullPointerException("Null view");
    }
    this.view = view;
  }

  @NonNull
  @Override public android.view.View view() {
    return view;
  }

  @Override public boolean equals(Object o) {
    // Equality accepts any ViewEvent, not only this class, and compares views alone. Another
    // ViewEvent type holding the same view is therefore equal.
    if (o == this) return true;
    if (o instanceof ViewEvent) {
      ViewEvent that = (ViewEvent) o;
      return (this.view.equals(that.view()));
    }
    return false;
  }

  @Override public int hashCode() {
    // For example, the hash is 1 × 1000003 = 1000003, XORed with the view's hash code.
    int result = 1;
    result *= 1000003;
    result ^= view.hashCode();
    return result;
  }

  @Override public String toString() {
    return "ViewAttachDetachedEvent{"
         +  "view=" + view
        + "}";
  }
}
