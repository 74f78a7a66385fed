/*
 * Holds the main screen's tab bar views and accepts a MainVM as its one variable. The constructor
 * casts the six mapped slots into the content frame and the four tab texts, clears only the root's
 * tag, then calls invalidateAll so that the first executeBindings resets the dirty bits.
 * setViewModel marks bit 1, notifies observers of the viewModel property and schedules a rebind,
 * yet executeBindings only resets the flags, because no view depends on the view model.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renneTo.driving.main.vm.MainVM;

/**
 * Binding of fragment_main: the tab content area and the four tab texts, with the main screen's
 * view model as its variable. No view reads the view model, so setting it only stores it.
 */
public class FragmentMainBinding extends ViewDataBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludedLayouts;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final FrameLayout tabContent;
    @NonNull
    public final TextView tabPricing;
    @NonNull
    public final TextView tabRecord;
    @NonNull
    public final TextView tabAdjustPrice;
    @NonNull
    public final TextView tabMine;
    @Nullable
    public MainVM mViewModel;
    /**
     * Bit 1 marks a changed view model and bit 2 a full invalidate.
     */
    public long mDirtyFlags = -1L;

    public FragmentMainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 the root, 1 the content area and 2 to 5 the tabs, all mapped by id below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludedLayouts, sViewsWithIds));
    }

    private FragmentMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields: nothing inside the view model is watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tabContent = (FrameLayout) bindings[1];
        // The content frame and the tabs keep their tags, since they were found by id; only the
        // root was tagged by the layout.
        this.tabPricing = (TextView) bindings[2];
        this.tabRecord = (TextView) bindings[3];
        this.tabAdjustPrice = (TextView) bindings[4];
        this.tabMine = (TextView) bindings[5];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed in, so a full invalidate replaces any pending view-model
            // bit.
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
        // BR.viewModel is the only id handled; any other id returns false, so the caller can tell
        // that the variable was not applied.
        if (BR.viewModel == variableId) {
            this.setViewModel((MainVM) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable MainVM viewModel) {
        // The field is written outside the lock; only the update of the dirty flags is
        // synchronized.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Observers of this binding's viewModel property hear of the change before the rebind is
        // queued.
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is pushed to the views; clearing the bits is what ends the pending state.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    static {
        // No included layouts; all five views other than the root come by id, in slots 1 to 5.
        sIncludedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_tab_content, 1);
        sViewsWithIds.put(R.id.main_tab_pricing, 2);
        sViewsWithIds.put(R.id.main_tab_record, 3);
        sViewsWithIds.put(R.id.main_tab_adjust_price, 4);
        sViewsWithIds.put(R.id.main_tab_mine, 5);
    }
}
