// Stand-in for the androidx.databinding runtime's Converters, written from this app's callers (the
// bindings turn colour expressions into background drawables).
package androidx.databinding.adapters;

import android.graphics.drawable.ColorDrawable;

/**
 * The value conversions the bindings call.
 */
public class Converters {

    /**
     * A drawable that fills with the ARGB colour.
     */
    public static ColorDrawable convertColorToDrawable(int color) {
        return new ColorDrawable(color);
    }
}
