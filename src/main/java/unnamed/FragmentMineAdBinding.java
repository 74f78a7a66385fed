/*
 * Holds the views of the advertising page layout and keeps the data-binding bookkeeping for it,
 * though no value is ever bound into any view. The public constructor maps the inflated tree into
 * a two-slot array. The private one takes the root and the title bar from that array, and
 * invalidateAll then marks a first pass that executeBindings only clears.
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

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Binding of the advertising page (fragment_mine_ad): its title bar; it has no variables.
 */
public class FragmentMineAdBinding extends ViewDataBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final CommonTitleBar titleBar;
    /**
     * Nothing is bound; 0x1 only marks the first pass.
     */
    public long mDirtyFlags = -1L;

    public FragmentMineAdBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a two-slot array: index 0 is the root, found through its binding tag,
        // and index 1 is the title bar, found through sViewsWithIds. The count passed in must be
        // greater than the highest index used.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludedLayouts, sViewsWithIds));
    }

    private FragmentMineAdBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is zero, so no observable is ever registered and onFieldChange has
        // nothing to report.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the binding tag that mapBindings used to find the root, so it does not stay on
        // the view.
        this.mboundView0.setTag(null);
        this.titleBar = (CommonTitleBar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FragmentMineAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentMineAdBinding>inflateInternal(inflater, R.layout.fragment_mine_ad, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMineAdBinding bind(@NonNull View view) {
        return (FragmentMineAdBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_mine_ad);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True only between invalidateAll and the next executeBindings, since nothing else
            // here sets a bit.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
    }
}
