// Stand-in for the androidx.databinding runtime's TextViewBindingAdapter, written from this app's
// callers (the bindings' executeBindings).
package androidx.databinding.adapters;

import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * The text setters the bindings call for android:text and android:textSize.
 */
public class TextViewBindingAdapter {

    /**
     * Sets the text unless the view already shows the same characters (so a cursor or selection in
     * an edited field is kept); null clears it.
     */
    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (text == old || (text == null && old.length() == 0)) {
            return;
        }
        if (!(text instanceof Spanned) && TextUtils.equals(text, old)) {
            return;
        }
        view.setText(text);
    }

    /**
     * Sets the text size in pixels, as read from a dimension resource.
     */
    public static void setTextSize(TextView view, float size) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
