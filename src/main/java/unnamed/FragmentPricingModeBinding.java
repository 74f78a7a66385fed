/*
 * Fills the PricingModeBinding views of the pricing mode editor from one layout. The root, the
 * title bar, the refresh layout and the item list are found when the binding is built and handed
 * to the superclass constructor. The view model given as the viewModel variable is only stored,
 * because no layout expression reads it, so this binding never has pending work.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renneTo.driving.bussiness.pricing.vm.PricingModeVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Binding of fragment_pricing_mode (the mode editor): title bar and item list in its refresh
 * layout. The view model variable is held; the layout binds no expression (explain and save sit in
 * view_price_mode_right, which the fragment puts on the title bar).
 */
public class FragmentPricingModeBinding extends PricingModeBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.refreshLayout, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
    }

    public FragmentPricingModeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: slot 0 is the root, and slots 1 to 3 are the views whose ids the static
        // table lists.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludedLayouts, sViewsWithIds));
    }

    private FragmentPricingModeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not the slot order: the list at
        // slot 3 comes before the refresh layout at slot 2.
        super(bindingComponent, root, 0, (View) bindings[0], (RecyclerView) bindings[3],
                (SmartRefreshLayout) bindings[2], (CommonTitleBar) bindings[1]);
        this.contentView.setTag(null);
        setRootTag(root);
    }

    @Override
    public void setViewModel(@Nullable PricingModeVM viewModel) {
        // Writes the superclass field only; no notification or rebind follows.
        this.mViewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((PricingModeVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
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
