/*
 * setBean stores the bean, sets bit 1 and asks for a rebind. invalidateAll sets bit 2.
 * executeBindings takes and clears the flags under the lock, then copies the bean's title, content
 * and remark into the three TextViews and hides content and remark when they are empty.
 * mDirtyFlags starts at -1, so bindings count as pending until the constructor's invalidateAll
 * replaces that value with 2.
 */
package unnamed;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renneTo.driving.bussiness.adjustprice.vo.AdustMainItemVo;

/**
 * Binding of item_adjust_price, one entry of the adjust-price tab or of the reward rules: its title,
 * its text and its note (variable bean, id 1); an empty text or note takes no room.
 */
public class ItemAdjustPriceBinding extends ViewDataBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView remarkText;

    @Bindable
    public AdustMainItemVo mBean;
    /**
     * Bit 1 marks a new bean, bit 2 a full invalidate.
     */
    public long mDirtyFlags = -1L;

    public ItemAdjustPriceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 the root, 1 title, 2 text, 3 note.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludedLayouts, sViewsWithIds));
    }

    private ItemAdjustPriceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view; the same is done for each bound
        // view.
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.contentText = (TextView) bindings[2];
        this.contentText.setTag(null);
        this.remarkText = (TextView) bindings[3];
        this.remarkText.setTag(null);
        this.setRootTag(root);
        // Schedules a first pass, so the views are filled, or cleared and hidden, even if no bean
        // is ever set.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs; a pending bean bit is lost, which is harmless because
            // executeBindings treats both bits alike through the mask 3.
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
        // Any other variable id returns false, telling the caller that this layout has no such
        // variable; a bean of another type would fail the cast.
        if (BR.bean == variableId) {
            this.setBean((AdustMainItemVo) variable);
            return true;
        }
        return false;
    }

    public void setBean(@Nullable AdustMainItemVo bean) {
        // The field is written outside the lock; executeBindings reads it only after taking the
        // flags.
        this.mBean = bean;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields (localFieldCount 0), nothing can report a change here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Flags are cleared under the lock before the views are written, so a setBean that
            // arrives during binding sets its bit again and gets another pass.
            this.mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 3L) == 0L) {
            return;
        }
        AdustMainItemVo bean = this.mBean;
        String title = null;
        String content = null;
        String remark = null;
        // A null bean leaves all three strings null: the title is cleared, and content and remark
        // are hidden because TextUtils.isEmpty(null) is true.
        if (bean != null) {
            title = bean.getTitle();
            content = bean.getContent();
            remark = bean.getRemark();
        }
        TextViewBindingAdapter.setText(this.titleText, title);
        TextViewBindingAdapter.setText(this.contentText, content);
        // GONE rather than INVISIBLE, so an empty text takes no room in the row.
        this.contentText.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        TextViewBindingAdapter.setText(this.remarkText, remark);
        this.remarkText.setVisibility(TextUtils.isEmpty(remark) ? View.GONE : View.VISIBLE);
    }
}
