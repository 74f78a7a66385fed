/*
 * Holds the views of the referrals screen for a fragment to fill directly: the title bar, five
 * summary texts and a RecyclerView, all found once when the binding is built. A view model can be
 * attached through setVariable or setViewModel, which sets a dirty bit and schedules a rebind.
 * executeBindings then only clears the pending bits, because no view here reads the view model.
 * The bits in mDirtyFlags are shared under the binding's own lock by the setter, invalidateAll,
 * hasPendingBindings and executeBindings.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renneTo.driving.bussiness.mine.vm.MineSubordinateVM;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Binding of the referrals screen (fragment_mine_subordinate): the summary texts and the list of
 * referred users, which the fragment fills.
 */
public class FragmentMineSubordinateBinding extends ViewDataBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final CommonTitleBar titleBar;
    @NonNull
    public final TextView refText;
    @NonNull
    public final TextView numberText;
    @NonNull
    public final TextView validNumberText;
    @NonNull
    public final TextView rateText;
    @NonNull
    public final TextView rebateText;
    @NonNull
    public final RecyclerView recyclerView;
    @Nullable
    public MineSubordinateVM mViewModel;
    /**
     * 0x1: viewModel replaced; 0x2: everything.
     */
    public long mDirtyFlags = -1L;

    /**
     * Maps eight slots: slot 0 is the root layout, found by its layout tag, and slots 1 to 7 are
     * the views whose ids the static table lists; the array then feeds the private constructor.
     */
    public FragmentMineSubordinateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludedLayouts, sViewsWithIds));
    }

    private FragmentMineSubordinateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Only the root carries a binding tag, so only its tag is cleared; the other views were
        // found by id and keep their own tags.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleBar = (CommonTitleBar) bindings[1];
        this.refText = (TextView) bindings[2];
        this.numberText = (TextView) bindings[3];
        this.validNumberText = (TextView) bindings[4];
        this.rateText = (TextView) bindings[5];
        this.rebateText = (TextView) bindings[6];
        this.recyclerView = (RecyclerView) bindings[7];
        // Stores this binding on the root view, so looking up the binding of that view returns
        // this object instead of binding it again.
        setRootTag(root);
        // Starts with every bit pending, so the first frame runs executeBindings once.
        invalidateAll();
    }

    @NonNull
    public static FragmentMineSubordinateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentMineSubordinateBinding>inflateInternal(inflater, R.layout.fragment_mine_subordinate, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMineSubordinateBinding bind(@NonNull View view) {
        // Binds a view already inflated from fragment_mine_subordinate; a view of another layout
        // makes the cast fail.
        return (FragmentMineSubordinateBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_mine_subordinate);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, because bit 0x2 already covers everything the 0x1 bit
            // stands for.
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
        if (BR.viewModel == variableId) {
            setViewModel((MineSubordinateVM) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable MineSubordinateVM ViewModel) {
        // The field is written outside the lock; only the dirty bits are guarded.
        mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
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
        synchronized (this) {
            // Clears all pending bits without writing to any view, so hasPendingBindings returns
            // false until the next change.
            mDirtyFlags = 0L;
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.ref_text, 2);
        sViewsWithIds.put(R.id.number_text, 3);
        sViewsWithIds.put(R.id.valid_number_text, 4);
        sViewsWithIds.put(R.id.rate_text, 5);
        sViewsWithIds.put(R.id.rebate_text, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
    }
}
