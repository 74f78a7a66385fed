package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the binding of activity_pickture_view: the picture view, found by its id iv_picture.
 */
public abstract class ViewBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView ivPicture;

    public ViewBindingBase(Object bindingComponent, View root, int localFieldCount, ImageView ivPicture) {
        super(bindingComponent, root, localFieldCount);
        this.ivPicture = ivPicture;
    }
}
