/*
 * Binds the meter's left panel to a TaximeterVM. Seven observables, read from the view model and
 * its meter, each own one local field slot and the dirty bit of the same number. When one changes,
 * onFieldChange sets its bit, and its true answer lets the base class schedule a rebind.
 * executeBindings takes and clears the bits under the lock. It then refreshes only the sections
 * whose mask they hit, re-registering listeners on the current observables as it goes. A new view
 * model (bit 128) or a full invalidate (bit 256) is in every mask, so all sections refresh.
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
 * Binding of view_taxi_meter_left, the single meter's left panel: the rate and state flags (lit
 * while true), the speed and the GPS signal. Dirty bits: 1 darkStyle, 2 isNormalRate, 4 isPeakRate,
 * 8 isStopped, 16 meter.distanceExceeded, 32 speedText, 64 noneText, 128 view model replaced, 256
 * full rebind; local field ids 0 to 6 follow the same order.
 */
public class ViewTaxiMeterLeftBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView normalRateView;
    @NonNull
    public final TextView peakRateView;
    @NonNull
    public final TextView lowSpeedView;
    @NonNull
    public final TextView returnEmptyView;
    @NonNull
    public final TextView speedView;
    @NonNull
    public final TextView gnssView;
    @NonNull
    public final TextView speedLabel;
    @NonNull
    public final TextView gnssLabel;
    @Nullable
    public TaximeterVM viewModel;
    public long mDirtyFlags = -1L;

    public ViewTaxiMeterLeftBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine views are mapped with no included layouts and no id-only views; the indexes match
        // the constructor's casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, null));
    }

    private ViewTaxiMeterLeftBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 reserves the local field slots 0 to 6 that updateRegistration uses.
        super(bindingComponent, root, 7);
        this.rootLayout = (LinearLayout) bindings[0];
        this.normalRateView = (TextView) bindings[1];
        this.peakRateView = (TextView) bindings[2];
        this.lowSpeedView = (TextView) bindings[3];
        this.returnEmptyView = (TextView) bindings[4];
        this.speedView = (TextView) bindings[5];
        this.gnssView = (TextView) bindings[6];
        this.speedLabel = (TextView) bindings[7];
        this.gnssLabel = (TextView) bindings[8];
        // Clears the tags the inflated layout used to mark bound views; all nine entries of
        // bindings are views.
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(@Nullable TaximeterVM viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 128L;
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
            mDirtyFlags = 256L;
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
        // fieldId 0 is the change an ObservableBoolean or ObservableField reports on set. For
        // example, isStopped in slot 3 gives bit 1<<3 = 8, and only the 392 section rebinds
        // lowSpeedView. Any other fieldId or slot is ignored.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 6) {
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
        TaximeterVM vm = viewModel;
        // meter is re-read on each pass; only its distanceExceeded (slot 4) is watched, not the
        // meter reference itself.
        TaxiMeter meter = vm != null ? vm.meter : null;
        // 384: a new view model or a full rebind re-reads every field.
        if ((dirtyFlags & 385L) != 0L) {
            ObservableBoolean darkStyle = vm != null ? vm.darkStyle : null;
            // updateRegistration moves slot 0's listener to this observable, or drops it when
            // null, so a replaced view model stops feeding changes.
            updateRegistration(0, darkStyle);
            // No view model or a false flag gives the light colours; true picks the dark value and
            // unit colours and the dark typeface.
            boolean dark = darkStyle != null && darkStyle.get();
            int valueColor = getColorFromResource(speedView, dark ? R.color.text_meter_dark_value : R.color.text_main);
            int labelColor = getColorFromResource(speedLabel, dark ? R.color.text_meter_dark_unit : R.color.text_meter);
            TextBindingAdapters.setTextTypeFace(speedView, dark);
            TextBindingAdapters.setTextTypeFace(gnssView, dark);
            speedView.setTextColor(valueColor);
            gnssView.setTextColor(valueColor);
            speedLabel.setTextColor(labelColor);
            gnssLabel.setTextColor(labelColor);
        }
        if ((dirtyFlags & 386L) != 0L) {
            bindActivated(1, vm != null ? vm.isNormalRate : null, normalRateView);
        }
        if ((dirtyFlags & 388L) != 0L) {
            bindActivated(2, vm != null ? vm.isPeakRate : null, peakRateView);
        }
        if ((dirtyFlags & 392L) != 0L) {
            bindActivated(3, vm != null ? vm.isStopped : null, lowSpeedView);
        }
        if ((dirtyFlags & 400L) != 0L) {
            bindActivated(4, meter != null ? meter.distanceExceeded : null, returnEmptyView);
        }
        // 416 is 256 + 128 + 32, the speedText bit plus the two catch-all bits.
        if ((dirtyFlags & 416L) != 0L) {
            ObservableField<String> speedText = vm != null ? vm.speedText : null;
            updateRegistration(5, speedText);
            TextViewBindingAdapter.setText(speedView, speedText != null ? speedText.get() : null);
        }
        if ((dirtyFlags & 448L) != 0L) {
            ObservableField<String> noneText = vm != null ? vm.noneText : null;
            updateRegistration(6, noneText);
            TextViewBindingAdapter.setText(gnssView, noneText != null ? noneText.get() : null);
        }
    }

    /**
     * Registers the flag in its slot first so later changes come back through onFieldChange. It
     * then lights the view only when the flag exists and is true.
     */
    private void bindActivated(int localFieldId, ObservableBoolean flag, View view) {
        updateRegistration(localFieldId, flag);
        ActivatedBindingAdapter.view_activated(view, flag != null && flag.get());
    }
}
