/*
 * Binds a ViewPagerItemVM to a one-button layout, showing the view model's value as the button
 * text and wiring its refreshCommand as the click handler. setViewModel and invalidateAll set a
 * bit in dirtyFlags and request a rebind. executeBindings takes and clears the bits under the lock
 * and applies both properties when either bit is set. value and refreshCommand are read as plain
 * fields, so later changes to them show only after another rebind.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ButtonItemBinding extends BaseButtonBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray sparseIntArray = null;
    // views
    @androidx.annotation.NonNull
    public final LinearLayout rootLayout;


    public ButtonItemBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View
            root) {
        // There are two view slots: index 0 is the root LinearLayout and index 1 is the Button
        // passed to the base constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, sparseIntArray));
    }

    private ButtonItemBinding(DataBindingComponent bindingComponent, View
            root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.button.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-invalidate bit, which executeBindings treats the same as the
            // view-model bit.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for any id other than viewModel, leaving the binding unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((ViewPagerItemVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable ViewPagerItemVM ViewModel) {
        mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Because the flags are cleared inside the lock, a setViewModel that races with this
            // pass sets a fresh bit and gets its own later rebind.
            this.dirtyFlags = 0;
        }
        String viewModelValue = null;
        final ViewPagerItemVM ViewModel = mViewModel;
        BindingCommand viewModelRefreshCommand = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // A null view model leaves both the text and the command null, and the null command is
            // still passed to the click adapter.
            if (ViewModel != null) {
                // read ViewModel.value
                viewModelValue = ViewModel.value;
                // read ViewModel.refreshCommand
                viewModelRefreshCommand = ViewModel.refreshCommand;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button, viewModelValue);
            CommandBindingAdapter.onClickCommand(this.button, viewModelRefreshCommand, false);
        }
    }

    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
