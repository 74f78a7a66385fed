/*
 * setBean stores a CityBean, sets bit 1 and requests a rebind. invalidateAll sets bit 2.
 * executeBindings takes and clears the flags under the lock, and if either bit is set, writes the
 * bean's city name into cityText, or null when there is no bean. mDirtyFlags starts at -1, so a
 * pass counts as pending until the constructor's invalidateAll sets it to 2.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renneto.common.entity.main.CityBean;

/**
 * Binding of item_city, a row of the city list: the city's name.
 */
public class ItemCityListBinding extends ViewDataBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final TextView cityText;
    @Nullable
    public CityBean mBean;
    /**
     * Bit 1 marks a new bean, bit 2 a full invalidate.
     */
    public long mDirtyFlags = -1L;

    public ItemCityListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root LinearLayout and 1 is the city TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludedLayouts, sViewsWithIds));
    }

    private ItemCityListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.cityText = (TextView) bindings[1];
        this.cityText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed: a full invalidate covers everything a new bean would.
            mDirtyFlags = 2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.bean == variableId) {
            // Returns true only for the bean id; a value of another type fails the cast with a
            // ClassCastException.
            setBean((CityBean) variable);
            return true;
        }
        return false;
    }

    public void setBean(@Nullable CityBean bean) {
        this.mBean = bean;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets a setBean that arrives during binding set bit 1 again
            // and trigger another pass.
            mDirtyFlags = 0L;
        }
        CityBean bean = this.mBean;
        if ((dirtyFlags & 3L) != 0L) {
            // A null bean clears the text rather than leaving the previous city's name in a
            // recycled row.
            TextViewBindingAdapter.setText(cityText, bean == null ? null : bean.getCity());
        }
    }
}
