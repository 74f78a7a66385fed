/*
 * Fills the reward-rules screen's bindings through MainPresentingVipBinding, whose constructor
 * receives the content frame, the list and the title bar from slots 2, 3 and 1. The subclass keeps
 * only the root and its own dirty flags. setViewModel stores the view model in the inherited
 * mViewModel field, marks bit 1 and requests a rebind. executeBindings only clears the flags,
 * since no expression reads the view model.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renneTo.driving.bussiness.mine.vm.MainPresentingVipVM;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Binding of fragment_main_presenting_vip, the reward rules: title bar and the list of rules. The
 * view model (variable viewModel, id 8) is held for the screen; the layout shows none of its fields.
 */
public class FragmentMainPresentingVipBinding extends MainPresentingVipBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout mboundView0;
    public long mDirtyFlags = -1L;

    public FragmentMainPresentingVipBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 the root, 1 the title bar, 2 the content frame, 3 the list.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludedLayouts, sViewsWithIds));
    }

    private FragmentMainPresentingVipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, which is content view, list, then title
        // bar, so the slot numbers are not in sequence.
        super(bindingComponent, root, 0, (View) bindings[2], (RecyclerView) bindings[3], (CommonTitleBar) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-refresh flag; bit 1 is set by setViewModel.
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
        // BR.viewModel is the only id handled; any other id returns false and leaves the binding
        // unchanged.
        if (BR.viewModel == variableId) {
            this.setViewModel((MainPresentingVipVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable MainPresentingVipVM viewModel) {
        // mViewModel belongs to MainPresentingVipBinding, so code that holds the parent type reads
        // the same value.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is no view to update; resetting the flags ends the pending state.
            this.mDirtyFlags = 0L;
        }
    }

    static {
        // All three child views come by id; the root at slot 0 is the only view with a binding
        // tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.content_view, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }
}
