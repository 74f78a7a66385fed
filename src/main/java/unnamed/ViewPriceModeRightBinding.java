/*
 * Keeps the click commands of the title bar's two texts in step with the view model. setViewModel
 * or invalidateAll sets a dirty bit and asks for a rebind. executeBindings then takes and clears
 * the bits under the lock and hands both commands to CommandBindingAdapter. When there is no view
 * model, it passes null for each command.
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

import com.renneTo.driving.bussiness.pricing.vm.PricingModeVM;

/**
 * Binding of view_price_mode_right, the right side of the mode editor's title bar: "说明" runs the
 * view model's explainCommand, actionView ("保存") its saveCommand.
 */
public class ViewPriceModeRightBinding extends ViewDataBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final TextView explainView;
    @NonNull
    public final TextView actionView;
    @Nullable
    public PricingModeVM mViewModel;
    /**
     * Bit 1 marks a new view model, bit 2 a full invalidate.
     */
    public long mDirtyFlags = -1L;

    public ViewPriceModeRightBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's three views into an array, which the private
        // constructor reads as 0 root, 1 explain and 2 action.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludedLayouts, sViewsWithIds));
    }

    private ViewPriceModeRightBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are registered, which is why onFieldChange always
        // declines.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.explainView = (TextView) bindings[1];
        this.explainView.setTag(null);
        this.actionView = (TextView) bindings[2];
        this.actionView.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with bit 2 alone and schedules the first binding, so the
        // commands get attached even if no view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        if (BR.viewModel == variableId) {
            setViewModel((PricingModeVM) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable PricingModeVM viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the bits in one locked step means a change that arrives during
        // binding sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PricingModeVM viewModel = this.mViewModel;
        // Mask 3 covers both bits: flags 1 after setViewModel or 2 after invalidateAll both
        // re-attach the commands.
        if ((dirtyFlags & 3L) != 0L) {
            CommandBindingAdapter.onClickCommand(explainView, viewModel == null ? null : viewModel.explainCommand, false);
            CommandBindingAdapter.onClickCommand(actionView, viewModel == null ? null : viewModel.saveCommand, true);
        }
    }
}
