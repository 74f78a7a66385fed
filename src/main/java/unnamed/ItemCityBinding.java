/*
 * Binds a city row: the bean's show name goes into mboundView1 and its tip text into tvTip.
 * setBean and invalidateAll each set their own dirty bit, and executeBindings reads and clears
 * both under the lock before writing the texts.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renneTo.driving.bussiness.pricing.vo.MyCityItem;

public class ItemCityBinding extends ItemMyModeBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludedLayouts;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final FrameLayout mboundView0;
    @NonNull
    public final TextView mboundView1;
    public long mDirtyFlags = -1L;

    public ItemCityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps four view slots: 0 is the FrameLayout root, 1 is the name TextView, and 2 and 3 are
        // passed to the parent binding, with 3 being iv_right.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludedLayouts, sViewsWithIds));
    }

    private ItemCityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[3], (TextView) bindings[2]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvTip.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full rebind and is separate from the bean bit 1, so both fall inside
            // the mask that executeBindings checks.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.bean is accepted; for any other id it returns false and nothing is stored.
        if (BR.bean == variableId) {
            this.setBean((MyCityItem) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setBean(@Nullable MyCityItem Bean) {
        this.mBean = Bean;
        synchronized (this) {
            // Bit 1 is ORed in, so a pending full-rebind bit is kept.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        MyCityItem Bean = this.mBean;
        String tipString = null;
        // The mask 3 covers both bits. After invalidateAll, flags are 2 and 2 & 3 is non-zero, so
        // the texts are rewritten. With flags 0, nothing changes.
        long dirtyFlagsForBean = dirtyFlags & 3L;
        String beanShowName = null;
        // A null bean leaves both strings null, so both TextViews are set to null text.
        if (dirtyFlagsForBean != 0L && Bean != null) {
            tipString = Bean.getTipText();
            beanShowName = Bean.getShowName();
        }

        if (dirtyFlagsForBean != 0L) {
            TextViewBindingAdapter.setText(this.mboundView1, beanShowName);
            TextViewBindingAdapter.setText(this.tvTip, tipString);
        }

    }

    static {
        sIncludedLayouts = null;
        // Only iv_right is registered by id, and it is mapped to slot 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_right, 3);
    }
}
