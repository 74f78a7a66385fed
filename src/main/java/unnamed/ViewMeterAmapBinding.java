/*
 * Binds seven meter figures and their seven labels to a TaximeterVM, restyling colors, typeface
 * and total size for the dark style. Setters and observable changes only set dirty bits under the
 * lock; executeBindings takes and clears them, reruns the style block when darkStyle or a rebind
 * bit is set, and reapplies each figure only when its own bit or a rebind bit is set. Each
 * figure's observable is re-registered on its local field, so a new meter's fields replace the old
 * ones.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renneTo.driving.bussiness.pricing.vm.TaximeterVM;

/**
 * Binding of view_meter_amap, the single meter's figures: total, distance, unit price, waiting
 * time and fee, service time and fee, each under its label. Local field 0 is darkStyle, 1 to 7 the
 * meter's texts in that order; dirty bit 1 << n follows field n, 256 marks a new view model and 512
 * a full rebind.
 */
public class ViewMeterAmapBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView totalAmountView;
    @NonNull
    public final TextView odoView;
    @NonNull
    public final TextView unitPriceView;
    @NonNull
    public final TextView waitTimeView;
    @NonNull
    public final TextView waitPriceView;
    @NonNull
    public final TextView serviceTimeView;
    @NonNull
    public final TextView serviceFeeView;
    /** The labels, in the order of the values. */
    @NonNull
    public final TextView[] labels = new TextView[7];
    @Nullable
    public TaximeterVM viewModel;
    /**
     * All bits set at first; the constructor's invalidateAll narrows this to 512.
     */
    public long mDirtyFlags = -1L;

    public ViewMeterAmapBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: the root, seven value views and seven labels; no id-only views or
        // includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, null));
    }

    private ViewMeterAmapBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 8);
        this.rootLayout = (LinearLayout) bindings[0];
        this.totalAmountView = (TextView) bindings[1];
        this.odoView = (TextView) bindings[2];
        this.unitPriceView = (TextView) bindings[3];
        this.waitTimeView = (TextView) bindings[4];
        this.waitPriceView = (TextView) bindings[5];
        this.serviceTimeView = (TextView) bindings[6];
        this.serviceFeeView = (TextView) bindings[7];
        // Labels fill slots 8 to 14, in the same order as the values in slots 1 to 7.
        for (int i = 0; i < labels.length; i++) {
            labels[i] = (TextView) bindings[8 + i];
        }
        // Every slot is dereferenced here, so each must hold a view.
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(@Nullable TaximeterVM viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 256 lies in the 768 part of every mask, so a new view model rebinds everything.
            mDirtyFlags |= 256L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((TaximeterVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment: 512 alone rebinds every section.
            mDirtyFlags = 512L;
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
        // Only whole-object changes (field id 0) of fields 0 to 7 count; returning true lets the
        // library schedule the rebind.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 7) {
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
            // Read and zeroed in one locked step so changes during binding wait for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        TaximeterVM vm = viewModel;
        TaxiMeter meter = vm != null ? vm.meter : null;
        // Must stay in the order of texts below: values[i] shows the field registered on local id
        // i + 1.
        TextView[] values = {totalAmountView, odoView, unitPriceView, waitTimeView, waitPriceView,
                serviceTimeView, serviceFeeView};
        // 768: a new view model or a full rebind re-reads every field.
        if ((dirtyFlags & 769L) != 0L) {
            ObservableBoolean darkStyle = vm != null ? vm.darkStyle : null;
            updateRegistration(0, darkStyle);
            boolean dark = darkStyle != null && darkStyle.get();
            int valueColor = getColorFromResource(rootLayout, dark ? R.color.text_meter_dark_value : R.color.text_main);
            int labelColor = getColorFromResource(rootLayout, dark ? R.color.text_meter_dark_unit : R.color.text_meter);
            for (TextView value : values) {
                TextBindingAdapters.setTextTypeFace(value, dark);
                value.setTextColor(valueColor);
            }
            // Set after the loop, so the total's own color overrides valueColor.
            totalAmountView.setTextColor(getColorFromResource(rootLayout, dark ? R.color.text_meter_dark_value : R.color.text_red));
            // getDimension returns pixels, and this adapter applies the size in pixels.
            TextViewBindingAdapter.setTextSize(totalAmountView, totalAmountView.getResources()
                    .getDimension(dark ? R.dimen.meter_dark_amount_size : R.dimen.meter_amount_size));
            for (TextView label : labels) {
                label.setTextColor(labelColor);
            }
        }
        // Without a meter, seven nulls keep the loop the same length; registering null drops each
        // old listener and the views are cleared.
        ObservableField<?>[] texts = meter == null ? new ObservableField<?>[7] : new ObservableField<?>[]{
                meter.totalAmountText, meter.odoText, meter.unitPriceText, meter.waitTimeText,
                meter.waitPriceText, meter.serviceTimeText, meter.serviceFeeText};
        for (int i = 0; i < texts.length; i++) {
            int localFieldId = i + 1;
            // Example: odoText changes, onFieldChange(2) sets bit 4, and at i = 1 the mask 768 | 4
            // matches, so only odoView is rewritten.
            if ((dirtyFlags & (768L | (1L << localFieldId))) != 0L) {
                updateRegistration(localFieldId, texts[i]);
                TextViewBindingAdapter.setText(values[i], texts[i] != null ? (String) texts[i].get() : null);
            }
        }
    }
}
