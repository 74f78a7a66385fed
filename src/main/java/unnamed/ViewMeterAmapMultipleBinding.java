/*
 * Binds one meter's city, state, total and distance, plus dark or non-dark styling, to two
 * variables set separately: the meter through setItemVo and the shared dark flag through
 * setDarkMode. Changes only set dirty bits under the lock; executeBindings takes and clears them
 * and reruns the style block, the city and each observable text according to their masks. The city
 * is read as a plain field, so it refreshes only on a new meter or a full rebind.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

/**
 * Binding of view_meter_amap_multiple, one of the four meters in short: its name, state, total
 * and distance. Local field 0 is darkMode, 1 to 3 the meter's statusText, totalAmountText and
 * odoText; dirty bit 1 << n follows field n, 16 marks a new meter and 32 a full rebind.
 */
public class ViewMeterAmapMultipleBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView labelView;
    @NonNull
    public final TextView statusView;
    @NonNull
    public final TextView totalAmountView;
    @NonNull
    public final TextView odoView;
    @Nullable
    public TaxiMeter itemVo;
    @Nullable
    public ObservableBoolean darkMode;
    /**
     * All bits set at first; the constructor's invalidateAll narrows this to 32.
     */
    public long mDirtyFlags = -1L;

    public ViewMeterAmapMultipleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, the root and four text views, none of them id-only.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private ViewMeterAmapMultipleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4);
        this.rootLayout = (LinearLayout) bindings[0];
        this.labelView = (TextView) bindings[1];
        this.statusView = (TextView) bindings[2];
        this.totalAmountView = (TextView) bindings[3];
        this.odoView = (TextView) bindings[4];
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    public void setItemVo(@Nullable TaxiMeter itemVo) {
        this.itemVo = itemVo;
        synchronized (this) {
            // Bit 16 is in the city mask 48 and in each text mask, but not in the style mask 33,
            // since the style block reads only darkMode.
            mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(BR.itemVo);
        super.requestRebind();
    }

    public void setDarkMode(@Nullable ObservableBoolean darkMode) {
        this.darkMode = darkMode;
        synchronized (this) {
            // Replacing the flag object uses bit 1, the same bit its own changes set, so both
            // paths rerun the style block.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.darkMode);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.itemVo == variableId) {
            setItemVo((TaxiMeter) variable);
        } else if (BR.darkMode == variableId) {
            setDarkMode((ObservableBoolean) variable);
        } else {
            // Unknown variable ids are refused.
            return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 alone is enough: it is in every mask.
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
        // Only whole-object changes of fields 0 to 3 count; returning true lets the library
        // schedule the rebind.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 3) {
            return false;
        }
        synchronized (this) {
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
        if ((dirtyFlags & 33L) != 0L) {
            // Registers whatever darkMode is set now on field 0, dropping the listener on a
            // replaced object; null gives the non-dark style.
            updateRegistration(0, darkMode);
            boolean dark = darkMode != null && darkMode.get();
            ViewBindingAdapter.setBackground(rootLayout, Converters.convertColorToDrawable(
                    getColorFromResource(rootLayout, dark ? R.color.meter_item_bg_dark : R.color.meter_item_bg)));
            int valueColor = getColorFromResource(rootLayout, dark ? R.color.text_meter_dark_value : R.color.text_main);
            for (TextView value : new TextView[]{labelView, statusView, totalAmountView, odoView}) {
                TextBindingAdapters.setTextTypeFace(value, dark);
                value.setTextColor(valueColor);
            }
        }
        if ((dirtyFlags & 48L) != 0L) {
            TextViewBindingAdapter.setText(labelView, meter != null ? meter.city : null);
        }
        // Without a meter, three nulls unregister the old meter's texts and clear the views.
        ObservableField<?>[] texts = meter == null ? new ObservableField<?>[3]
                : new ObservableField<?>[]{meter.statusText, meter.totalAmountText, meter.odoText};
        TextView[] views = {statusView, totalAmountView, odoView};
        // Example: totalAmountText changes, onFieldChange(2) sets bit 4, so at i = 1 the mask 48 |
        // 4 matches and only totalAmountView is rewritten; a new meter (16) rewrites all three.
        for (int i = 0; i < texts.length; i++) {
            int localFieldId = i + 1;
            if ((dirtyFlags & (48L | (1L << localFieldId))) != 0L) {
                updateRegistration(localFieldId, texts[i]);
                TextViewBindingAdapter.setText(views[i], texts[i] != null ? (String) texts[i].get() : null);
            }
        }
    }
}
