/*
 * The setters store the meter and the dark-mode flag in the superclass fields and announce the
 * property change, but they set no dirty bit and request no rebind. The only pending pass is the
 * one invalidateAll schedules. executeBindings merely clears the flags, because no view in the
 * layout reads either variable.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The common module's binding of item_list: a bare list whose variables (a meter and the
 * dark-mode flag) no view of the layout reads, so binding writes nothing.
 */
public class ItemListBindingImpl extends ItemListBinding {
    public long mDirtyFlags = -1L;

    public ItemListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ItemListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The layout has one bound view, slot 0, which is the root RecyclerView handed to
        // ItemListBinding.
        super(bindingComponent, root, 0, (RecyclerView) bindings[0]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setItemVo(@Nullable TaxiMeter itemVo) {
        mItemVo = itemVo;
        // With no dirty bit and no requestRebind, setting a variable leaves hasPendingBindings
        // false after the first pass.
        notifyPropertyChanged(BR.itemVo);
    }

    @Override
    public void setDarkMode(@Nullable ObservableBoolean darkMode) {
        mDarkMode = darkMode;
        notifyPropertyChanged(BR.darkMode);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for the itemVo and darkMode ids and false for any other id.
        if (BR.itemVo == variableId) {
            setItemVo((TaxiMeter) variable);
        } else if (BR.darkMode == variableId) {
            setDarkMode((ObservableBoolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 keeps hasPendingBindings true until the first executeBindings clears it.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
