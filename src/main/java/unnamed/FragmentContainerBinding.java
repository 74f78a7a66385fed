/*
 * Data-binding class for a layout holding one TextView and a bindable Fragment variable. Every
 * static bind and inflate overload ends in ViewDataBinding with R.layout.activity_main. The
 * overloads without a component argument forward to the deprecated ones, passing DataBindingUtil's
 * default component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentContainerBinding extends ViewDataBinding {
    /**
     * Holds the bound fragment, read back through getFragment; it is null until a fragment is set.
     */
    @Bindable
    public androidx.fragment.app.Fragment mFragment;
    @NonNull
    public final TextView textView;

    public FragmentContainerBinding(Object bindingComponent, View root, int localFieldCount, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }

    public static FragmentContainerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentContainerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentContainerBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from the activity_main layout.
        return (FragmentContainerBinding) ViewDataBinding.bind(component, view, R.layout.activity_main);
    }

    @Nullable
    public androidx.fragment.app.Fragment getFragment() {
        return this.mFragment;
    }

    @Deprecated
    @NonNull
    public static FragmentContainerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Uses no parent and does not attach, so the returned root is detached until the caller
        // adds it.
        return (FragmentContainerBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_main, null, false, component);
    }

    @NonNull
    public static FragmentContainerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(layoutInflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentContainerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentContainerBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_main, root, attachToRoot, component);
    }

    /**
     * Abstract, so a concrete subclass decides how the fragment variable is stored and pushed to
     * the views.
     */
    public abstract void setFragment(@Nullable androidx.fragment.app.Fragment containerFragment);
}
