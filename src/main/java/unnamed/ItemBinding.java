package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * A row of the four-meter list (item_meter): SelectableBindingAdapter sets each row's meter and
 * the shared dark-mode flag through setVariable.
 */
public abstract class ItemBinding extends ViewDataBinding {
    public ItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
