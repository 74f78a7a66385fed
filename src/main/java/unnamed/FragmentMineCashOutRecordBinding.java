/*
 * Gives typed access to the cash-out record layout's title bar, refresh layout and list, and holds
 * a MineCashOutRecordVM reference that no binding pass reads. The constructors map the four views
 * and mark a first pass. setViewModel and invalidateAll only raise dirty bits and schedule a
 * rebind, and executeBindings clears those bits without touching any view.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renneTo.driving.bussiness.mine.vm.MineCashOutRecordVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Binding of the cash-out records (fragment_mine_cash_out_record): the title bar, the refresh
 * layout and the list, which the fragment fills.
 */
public class FragmentMineCashOutRecordBinding extends ViewDataBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final CommonTitleBar titleBar;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @Nullable
    public MineCashOutRecordVM mViewModel;
    /**
     * 0x1: viewModel replaced; 0x2: everything.
     */
    public long mDirtyFlags = -1L;

    public FragmentMineCashOutRecordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root, found through its tag, and 1 to 3 are the title bar, refresh
        // layout and list, as listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludedLayouts, sViewsWithIds));
    }

    private FragmentMineCashOutRecordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are registered, so onFieldChange has nothing to report and always
        // returns false.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleBar = (CommonTitleBar) bindings[1];
        // These three views are matched by id rather than by a binding tag, so no tag is cleared
        // for them.
        this.refreshLayout = (SmartRefreshLayout) bindings[2];
        this.recyclerView = (RecyclerView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FragmentMineCashOutRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentMineCashOutRecordBinding>inflateInternal(inflater, R.layout.fragment_mine_cash_out_record, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMineCashOutRecordBinding bind(@NonNull View view) {
        return (FragmentMineCashOutRecordBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_mine_cash_out_record);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        // Any other variable id is rejected with false, and the binding stays unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((MineCashOutRecordVM) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable MineCashOutRecordVM ViewModel) {
        // The model is kept for callers, but executeBindings reads nothing from it. The 0x1 bit
        // only keeps hasPendingBindings true until the next pass.
        mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the binding are still told about the new model through BR.viewModel.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing every bit is the only effect of this pass.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    static {
        // Ids map to slot indices, and each index must stay below the count of four passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }
}
