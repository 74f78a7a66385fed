/*
 * Shows one TaxiMeter's four observable texts in four text views under a root layout and keeps
 * each view current as its field changes. setItemVo swaps the meter and sets bit 16, and
 * onFieldChange turns a change of field n into bit 1 << n. executeBindings takes and clears the
 * bits under the lock and rewrites only the views whose own bit, or bit 16 or 32, is set. Before
 * writing a view it re-registers that slot's listener, so later changes come back through
 * onFieldChange.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binding of item_view_multiple_meter_bottom, the foot of one of the four meters: waiting time and
 * fee, service time and fee. Local fields 0 to 3 are the meter's waitTimeText, waitPriceText,
 * serviceTimeText and serviceFeeText; dirty bit 1 << n follows field n, 16 marks a new meter and 32
 * a full rebind.
 */
public class ItemViewMultipleMeterBottomBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView waitTimeView;
    @NonNull
    public final TextView waitPriceView;
    @NonNull
    public final TextView serviceTimeView;
    @NonNull
    public final TextView serviceFeeView;
    @Nullable
    public TaxiMeter itemVo;
    public long mDirtyFlags = -1L;

    public ItemViewMultipleMeterBottomBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private ItemViewMultipleMeterBottomBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are four local fields, one per observable text, and their slots 0 to 3 match the
        // array order in executeBindings.
        super(bindingComponent, root, 4);
        this.rootLayout = (LinearLayout) bindings[0];
        this.waitTimeView = (TextView) bindings[1];
        this.waitPriceView = (TextView) bindings[2];
        this.serviceTimeView = (TextView) bindings[3];
        this.serviceFeeView = (TextView) bindings[4];
        // All five mapped views, the root included, drop their binding tags.
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    public void setItemVo(@Nullable TaxiMeter itemVo) {
        this.itemVo = itemVo;
        synchronized (this) {
            mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(BR.itemVo);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.itemVo == variableId) {
            setItemVo((TaxiMeter) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 32L;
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
        // Only change reports with field id 0 from slots 0 to 3 count; anything else leaves the
        // flags alone and returns false.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 3) {
            return false;
        }
        synchronized (this) {
            // Example: a change in slot 2, serviceTimeText, sets bit 4, so only serviceTimeView is
            // rewritten on the next pass.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        TaxiMeter meter = itemVo;
        // With no meter the array holds four nulls, so each slot's registration is dropped and
        // each view gets null text.
        ObservableField<?>[] texts = meter == null ? new ObservableField<?>[4] : new ObservableField<?>[]{
                meter.waitTimeText, meter.waitPriceText, meter.serviceTimeText, meter.serviceFeeText};
        TextView[] views = {waitTimeView, waitPriceView, serviceTimeView, serviceFeeView};
        for (int i = 0; i < texts.length; i++) {
            // 48 is 16 | 32, so a new meter or a full rebind rewrites all four views.
            if ((dirtyFlags & (48L | (1L << i))) != 0L) {
                updateRegistration(i, texts[i]);
                TextViewBindingAdapter.setText(views[i], texts[i] != null ? (String) texts[i].get() : null);
            }
        }
    }
}
