/*
 * Binds the single meter page's root background, button backgrounds, two button texts and four
 * click commands to a TaximeterVM. Setters and observable changes only set dirty bits under the
 * object's lock and request a rebind; executeBindings later takes and clears those bits and reruns
 * only the sections whose mask they hit. updateRegistration moves the listeners onto the current
 * view model's fields, so a replaced view model stops driving the page.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.renneTo.driving.bussiness.pricing.vm.TaximeterVM;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Binding of fragment_taxi_meter, the single meter's page: the title bar, the two panels the
 * fragment fills (view_taxi_meter_left, view_meter_amap) and the four buttons bound to the view
 * model's commands. Dirty bits: 1 darkStyle, 2 meter.statusText, 4 meter.stopButtonText, 8 view
 * model replaced, 16 full rebind; local field ids 0 to 2 follow the first three.
 */
public class TaximeterPageBinding extends ViewDataBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the three id-only views to slots 5 to 7 of the bindings array; slots 0 to 4 hold the
     * bound views, whose tags the constructor clears.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final CommonTitleBar titleBar;
    @NonNull
    public final FrameLayout leftContainer;
    @NonNull
    public final FrameLayout meterContainer;
    @NonNull
    public final Button endMeterButton;
    @NonNull
    public final Button toggleCountButton;
    @NonNull
    public final Button qrcodeButton;
    @NonNull
    public final Button styleButton;
    @Nullable
    public TaximeterVM viewModel;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with the
     * full-rebind bit 16.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 5);
        sViewsWithIds.put(R.id.meter_left_container, 6);
        sViewsWithIds.put(R.id.meter_amap_container, 7);
    }

    public TaximeterPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: five bound views plus the three listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private TaximeterPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields: darkStyle, statusText and stopButtonText, observed through ids 0 to
        // 2.
        super(bindingComponent, root, 3);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.endMeterButton = (Button) bindings[1];
        this.endMeterButton.setTag(null);
        this.toggleCountButton = (Button) bindings[2];
        this.toggleCountButton.setTag(null);
        this.qrcodeButton = (Button) bindings[3];
        this.qrcodeButton.setTag(null);
        this.styleButton = (Button) bindings[4];
        this.styleButton.setTag(null);
        this.titleBar = (CommonTitleBar) bindings[5];
        this.leftContainer = (FrameLayout) bindings[6];
        this.meterContainer = (FrameLayout) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(@Nullable TaximeterVM viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 8 reruns the darkStyle section, both text sections and the commands, since all
            // four masks include it.
            mDirtyFlags |= 8L;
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
            // Assignment, not OR: bit 16 alone is enough because every section's mask includes it.
            mDirtyFlags = 16L;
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
        // Only whole-object changes (field id 0, which ObservableBoolean and ObservableField
        // report) of local fields 0 to 2 count; returning true lets the library schedule the
        // rebind.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 2) {
            return false;
        }
        synchronized (this) {
            // Field n maps to bit 1 << n: statusText, id 1, sets 2.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the bits in one locked step means a change arriving during
            // binding sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        TaximeterVM vm = viewModel;
        TaxiMeter meter = vm != null ? vm.meter : null;

        // 25 = 16 | 8 | 1: full rebind, new view model or darkStyle change. Toggling darkStyle
        // sets only bit 1, so 1 & 26 and 1 & 28 are zero and the texts stay untouched.
        if ((dirtyFlags & 25L) != 0L) {
            ObservableBoolean darkStyle = vm != null ? vm.darkStyle : null;
            // Registers the current darkStyle on field 0, replacing any earlier one; with no view
            // model, null unregisters it and the non-dark colors apply.
            updateRegistration(0, darkStyle);
            boolean dark = darkStyle != null && darkStyle.get();
            ViewBindingAdapter.setBackground(rootLayout, Converters.convertColorToDrawable(
                    getColorFromResource(rootLayout, dark ? R.color.meter_item_bg_dark : R.color.meter_item_bg)));
            for (Button button : new Button[]{endMeterButton, toggleCountButton, qrcodeButton, styleButton}) {
                ViewBindingAdapter.setBackground(button, AppCompatResources.getDrawable(button.getContext(),
                        dark ? R.drawable.bg_meter_button_dark : R.drawable.bg_meter_button));
            }
        }
        // 26 = 16 | 8 | 2 and below 28 = 16 | 8 | 4: each text follows its own field bit plus the
        // two rebind bits.
        if ((dirtyFlags & 26L) != 0L) {
            ObservableField<String> statusText = meter != null ? meter.statusText : null;
            updateRegistration(1, statusText);
            TextViewBindingAdapter.setText(endMeterButton, statusText != null ? statusText.get() : null);
        }
        if ((dirtyFlags & 28L) != 0L) {
            ObservableField<String> stopButtonText = meter != null ? meter.stopButtonText : null;
            updateRegistration(2, stopButtonText);
            TextViewBindingAdapter.setText(toggleCountButton, stopButtonText != null ? stopButtonText.get() : null);
        }
        // 24 = 16 | 8: commands are rebound only for a new view model or a full rebind, never on
        // observable changes.
        if ((dirtyFlags & 24L) != 0L) {
            CommandBindingAdapter.onClickCommand(endMeterButton, vm != null ? vm.endMeterCommand : null, true);
            CommandBindingAdapter.onClickCommand(toggleCountButton, vm != null ? vm.toggleCountCommand : null, true);
            CommandBindingAdapter.onClickCommand(qrcodeButton, vm != null ? vm.showQrCommand : null, true);
            CommandBindingAdapter.onClickCommand(styleButton, vm != null ? vm.toggleStyleCommand : null, false);
        }
    }
}
