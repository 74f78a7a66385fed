package unnamed;

import android.view.View;

import androidx.databinding.BindingAdapter;

/**
<<<<<<< HEAD
 * Binds a view's activated state (drawables and colours with state_activated show it).
 */
public class ActivatedBindingAdapter {
=======
 * app:view_activated: marks a view activated (a chosen tab, a selected row), so its
 * state_activated drawables and colours show.
 */
public class ActivatedBindingAdapter {

>>>>>>> pricing
    @BindingAdapter("view_activated")
    public static void view_activated(View view, boolean activated) {
        view.setActivated(activated);
    }
}
