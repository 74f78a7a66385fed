package unnamed;

import android.view.View;

import androidx.databinding.BindingAdapter;

/**
 * Binds a view's activated state, which state-list backgrounds use to mark the chosen row or tab.
 */
public class ActivatedBindingAdapter {

    @BindingAdapter("view_activated")
    public static void view_activated(View view, boolean activated) {
        view.setActivated(activated);
    }
}
