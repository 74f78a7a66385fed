/*
 * Connects the two page labels of the pricing tab to the view model's selectedIndex command. The
 * parent MainPricingBinding receives the root, both labels, the title bar and the pager from the
 * five slots, and it holds the viewModel field. Whenever a view model is set or everything is
 * invalidated, executeBindings replaces each label's click listener: the first label runs the
 * command with 0, the second with 1. With no view model or no command, both listeners are set to
 * null.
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
import androidx.viewpager.widget.ViewPager;

import com.renneTo.driving.bussiness.pricing.vm.MainPricingVM;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Binding of fragment_main_pricing (the pricing tab): a tap on a page label (recyclerView: my modes
 * and cities, titleTextView: all cities) hands its index to the view model's selectedIndex.
 */
public class FragmentMainPricingBinding extends MainPricingBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 3);
        sViewsWithIds.put(R.id.viewPager, 4);
    }

    /**
     * Bit 1 marks a new view model, bit 2 a full invalidate.
     */
    public long mDirtyFlags = -1L;

    public FragmentMainPricingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 the root, 1 and 2 the page labels, 3 the title bar and 4 the pager by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludedLayouts, sViewsWithIds));
    }

    private FragmentMainPricingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent stores these views in its fields, so the tag clearing below reaches them
        // through those fields.
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (TextView) bindings[1],
                (TextView) bindings[2], (CommonTitleBar) bindings[3], (ViewPager) bindings[4]);
        // Only the three views found by binding tag are cleared; the title bar and the pager came
        // by id.
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.titleTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed in: a full refresh replaces any pending view-model bit.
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
            setViewModel((MainPricingVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable MainPricingVM viewModel) {
        // This writes the parent's viewModel field, which the next executeBindings reads.
        this.viewModel = viewModel;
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and cleared under the lock, so a setViewModel made during the
            // pass schedules another pass instead of being lost.
            mDirtyFlags = 0L;
        }
        MainPricingVM viewModel = this.viewModel;
        // Mask 3 covers both a new view model and a full invalidate; either one rebuilds both
        // listeners.
        if ((dirtyFlags & 3L) != 0L) {
            // The command is captured in a local, so each lambda keeps the one present at bind
            // time; a later setViewModel installs new listeners on the next pass.
            BindingCommand<Integer> select = viewModel == null ? null : viewModel.selectedIndex;
            // For example, a tap on recyclerView calls select.execute(0) and a tap on
            // titleTextView calls execute(1); a null command sets a null listener, which drops any
            // earlier one.
            recyclerView.setOnClickListener(select == null ? null : v -> select.execute(0));
            titleTextView.setOnClickListener(select == null ? null : v -> select.execute(1));
        }
    }
}
