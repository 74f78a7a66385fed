/*
 * Exposes the views of the city picker screen: the title bar, the refresh layout, the city list,
 * the side IndexBar and the hint text beside it, all found by id when the binding is built. The
 * AllCityVM given as the viewModel variable is stored without notifying anyone. Since no layout
 * expression reads it, invalidation and execution do nothing, and no binding is ever pending.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renneTo.driving.bussiness.pricing.vm.AllCityVM;
import com.renneto.common.widget.IndexBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Binding of fragment_select_city (the city picker screen): title bar, city list in its refresh
 * layout, letter index and pressed-letter hint. The view model variable is held; the layout binds
 * no expression.
 */
public class FragmentSelectCityBinding extends ViewDataBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 5 must match the order of the casts in the private constructor; slot 0 is the
        // root.
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.refreshLayout, 2);
        sViewsWithIds.put(R.id.rvCity, 3);
        sViewsWithIds.put(R.id.indexBar, 4);
        sViewsWithIds.put(R.id.tvSideHint, 5);
    }

    @NonNull
    public final CommonTitleBar titleBar;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView rvCity;
    @NonNull
    public final IndexBar indexBar;
    @NonNull
    public final TextView tvSideHint;
    @Nullable
    public AllCityVM viewModel;

    public FragmentSelectCityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 plus the five listed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludedLayouts, sViewsWithIds));
    }

    private FragmentSelectCityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.titleBar = (CommonTitleBar) bindings[1];
        this.refreshLayout = (SmartRefreshLayout) bindings[2];
        this.rvCity = (RecyclerView) bindings[3];
        this.indexBar = (IndexBar) bindings[4];
        this.tvSideHint = (TextView) bindings[5];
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
            // Stored without a rebind, since no view depends on it.
            this.viewModel = (AllCityVM) variable;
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
