/*
 * Data binding for a layout whose ConstraintLayout root holds a refresh layout, a RecyclerView, an
 * index side bar and a progress TextView. The constructor collects the root and these four views
 * into one array by their ids and passes them to CityFragmentBinding. No view here reads the view
 * model: executeBindings only clears the dirty flags, and setting the model stores it without
 * requesting a rebind.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renneTo.driving.bussiness.pricing.vm.AllCityVM;

public class AllCityBinding extends CityFragmentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIndexById;
    static {
        includedLayouts = null;
        // Each id maps to its slot in the bindings array; the constructor reads slot 0 as the root
        // layout, which has no entry here.
        viewIndexById = new SparseIntArray();
        viewIndexById.put(R.id.swipeRefreshLayout, 1);
        viewIndexById.put(R.id.swipeTarget, 2);
        viewIndexById.put(R.id.sideBar, 3);
        viewIndexById.put(R.id.progress, 4);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public AllCityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array size: the root plus the four ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIndexById));
    }
    private AllCityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed (the 0), which matches onFieldChange always returning
        // false.
        super(bindingComponent, root, 0
            , (com.renneto.common.widget.IndexBar) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the pending flag and requests a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                // With nothing to bind, a run only marks the binding clean.
                dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true; 0x2L is the only bit
                // this class sets.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int bindingId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only BR.viewModel is accepted; other ids return false, and a value that is not an
            // AllCityVM throws ClassCastException.
            if (BR.viewModel == variableId) {
                setViewModel((AllCityVM) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AllCityVM ViewModel) {
        this.viewModel = ViewModel;
    }

    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
