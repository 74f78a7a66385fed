/*
 * Holds the pull-to-refresh layout of the city screen and the RecyclerView inside it, and keeps
 * whatever MyCityVM is set as the viewModel variable. Nothing in the layout reads that variable,
 * so there are no dirty bits: invalidation and execution do nothing, and no binding is ever
 * pending.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renneTo.driving.bussiness.pricing.vm.MyCityVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding of fragment_my_city (my modes and recent cities): the list inside its pull-to-refresh
 * layout. The view model variable is held; the layout binds no expression.
 */
public class FragmentMyCityBinding extends ViewDataBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipeTarget, 1);
    }

    @NonNull
    public final SmartRefreshLayout swipeRefreshLayout;
    @NonNull
    public final RecyclerView swipeTarget;
    @Nullable
    public MyCityVM viewModel;

    public FragmentMyCityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: slot 0 is the refresh layout at the root, and slot 1 is the list found
        // through its id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludedLayouts, sViewsWithIds));
    }

    private FragmentMyCityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.swipeRefreshLayout = (SmartRefreshLayout) bindings[0];
        // Clears the root's layout tag once it has been mapped.
        this.swipeRefreshLayout.setTag(null);
        this.swipeTarget = (RecyclerView) bindings[1];
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, so pending-binding passes skip executeBindings.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            // Stored without notifying or requesting a rebind, since no view depends on it.
            this.viewModel = (MyCityVM) variable;
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
