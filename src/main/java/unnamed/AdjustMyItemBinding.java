/*
 * Binds an AdjustMyItemVo to an item layout by writing the bean's address, state and type into
 * three text views. setBean and invalidateAll each set a bit in dirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object lock. If any bit was set, it
 * reads the bean and pushes the values into the views. A null bean still triggers an update, which
 * leaves the texts null and passes state 0.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renneTo.driving.bussiness.adjustprice.vo.AdjustMyItemVo;

public class AdjustMyItemBinding extends BaseItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray sparseIntArray = null;
    // views
    @androidx.annotation.NonNull
    public final FrameLayout rootLayout;
    @androidx.annotation.NonNull
    public final TextView addressView;
    @NonNull
    public final TextView stateView;


    public AdjustMyItemBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View
            root) {
        // The count 4 is the number of view slots in the returned array, and the private
        // constructor reads indices 0 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, sparseIntArray));
    }

    private AdjustMyItemBinding(DataBindingComponent bindingComponent, View
            root, Object[] bindings) {
        // bindings[1] goes to the base-class constructor, while slots 0, 2 and 3 are kept in this
        // class's fields.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[1]);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.addressView = (android.widget.TextView) bindings[2];
        this.addressView.setTag(null);
        this.stateView = (android.widget.TextView) bindings[3];
        this.stateView.setTag(null);
        this.typeView.setTag(null);
        setRootTag(root);
        // This runs after the field initializer, so the all-ones starting value of dirtyFlags is
        // replaced by 0x2 and the first pass shows the empty state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops any pending bean bit, which is harmless because
            // executeBindings handles both bits the same way.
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
        // Only the bean variable is accepted; any other id returns false and changes nothing.
        if (BR.bean == variableId) {
            setBean((com.renneTo.driving.bussiness.adjustprice.vo.AdjustMyItemVo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBean(@Nullable AdjustMyItemVo Bean) {
        mBean = Bean;
        synchronized (this) {
            // Example: after setBean alone dirtyFlags is 0x1, so hasPendingBindings reports true
            // until executeBindings clears it.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String beanType = null;
        int beanState = 0;
        String beanAddress = null;
        final AdjustMyItemVo Bean = mBean;

        // Mask 0x3 covers both the bean bit and the full-invalidate bit, so either one refreshes
        // all three views.
        if ((dirtyFlags & 0x3L) != 0) {


            if (Bean != null) {
                // read Bean.state
                beanState = Bean.getState();
                // read Bean.address
                beanAddress = Bean.getAddress();
                // read Bean.type
                beanType = Bean.getType();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressView, beanAddress);
            TextBindingAdapters.adjust_state(this.stateView, beanState);
            TextViewBindingAdapter.setText(this.typeView, beanType);
        }
    }

    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Bean
        flag 1 (0x2L): null
    flag mapping end*/
}
