/*
 * Binds one MemberItemVo to a row made of a linear layout and two text views, showing its user
 * name and member time. setBean stores the item, marks it dirty and asks for a rebind, and
 * executeBindings later copies both strings into the views. mDirtyFlags is the state those calls
 * share: setBean and invalidateAll set bits under the binding's lock, and executeBindings takes
 * and clears them under the same lock before it touches any view.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renneTo.driving.bussiness.mine.vo.MemberItemVo;

/**
 * Binding of a referred user's row (item_mine_subordinate): user name and membership time of a
 * MemberItemVo.
 */
public class ItemMineSubordinateBinding extends ViewDataBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    /**
     * Filled by the static block with no entries, so mapBindings looks up no view by id.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final TextView usernameText;
    @NonNull
    public final TextView memberTimeText;
    @Nullable
    public MemberItemVo mBean;
    /**
     * 0x1: bean replaced; 0x2: everything.
     */
    public long mDirtyFlags = -1L;

    /**
     * mapBindings collects three views in slot order (root layout, user name, member time), which
     * the private constructor casts.
     */
    public ItemMineSubordinateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludedLayouts, sViewsWithIds));
    }

    private ItemMineSubordinateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means the row observes nothing, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.usernameText = (TextView) bindings[1];
        this.usernameText.setTag(null);
        this.memberTimeText = (TextView) bindings[2];
        this.memberTimeText.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit, so the first executeBindings fills both views even if setBean
        // is never called.
        invalidateAll();
    }

    @NonNull
    public static ItemMineSubordinateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ItemMineSubordinateBinding>inflateInternal(inflater, R.layout.item_mine_subordinate, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMineSubordinateBinding bind(@NonNull View view) {
        return (ItemMineSubordinateBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_mine_subordinate);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 replaces any pending bits rather than adding to them, and the 0x3 mask in
            // executeBindings still covers it.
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
        if (BR.bean == variableId) {
            setBean((MemberItemVo) variable);
            return true;
        }
        return false;
    }

    public void setBean(@Nullable MemberItemVo Bean) {
        mBean = Bean;
        synchronized (this) {
            // Example: with no pending work the flags go from 0 to 0x1, and the next
            // executeBindings sees that 0x1 & 0x3 is nonzero and rewrites both text views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bean);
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
            mDirtyFlags = 0L;
        }
        MemberItemVo bean = mBean;
        // Both views are always rewritten together, and a null bean passes null text to each.
        if ((dirtyFlags & 0x3L) != 0) {
            String username = null;
            String memberTime = null;
            if (bean != null) {
                username = bean.getUsername();
                memberTime = bean.getMember_time();
            }
            TextViewBindingAdapter.setText(usernameText, username);
            TextViewBindingAdapter.setText(memberTimeText, memberTime);
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();

    }
}
