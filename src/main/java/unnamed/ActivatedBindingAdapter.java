package unnamed;

import android.view.View;

import androidx.databinding.BindingAdapter;

/**
 * Binds a view's activated state (drawables and colours with state_activated show it).
 */
public class ActivatedBindingAdapter {
    @BindingAdapter("view_activated")
    public static void view_activated(View view, boolean activated) {
        view.setActivated(activated);
    }
}
