package unnamed;

import android.view.View;

import androidx.databinding.BindingAdapter;

/**
 * app:view_activated: marks a view activated (a chosen tab, a selected row), so its
 * state_activated drawables and colours show.
 */
public class ActivatedBindingAdapter {

    @BindingAdapter("view_activated")
    public static void view_activated(View view, boolean activated) {
        view.setActivated(activated);
    }
}
