// Stand-in for the androidx.databinding runtime's ViewBindingAdapter, written from this app's
// callers (the bindings' executeBindings).
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * The view setters the bindings call for android:background.
 */
public class ViewBindingAdapter {

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
