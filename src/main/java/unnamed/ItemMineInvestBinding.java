/*
 * setBean stores an InvestItemVo, sets bit 0x1 and requests a rebind. invalidateAll sets 0x2.
 * executeBindings takes and clears the flags under the lock, then writes the type name, creation
 * time and explanation directly into their TextViews, and passes the amount with the bean's
 * type_action to TextBindingAdapters.getTransAmount, which fills amountText. inflate and bind
 * create the binding for layout item_mine_invest with the default binding component.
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

import com.renneTo.driving.bussiness.mine.vo.InvestItemVo;

/**
 * Binding of a ledger row (item_mine_invest): kind, time, note and the signed amount of an
 * InvestItemVo.
 */
public class ItemMineInvestBinding extends ViewDataBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final TextView typeNameText;
    @NonNull
    public final TextView createTimeText;
    @NonNull
    public final TextView explainText;
    @NonNull
    public final TextView amountText;
    @Nullable
    public InvestItemVo mBean;
    /**
     * 0x1: bean replaced; 0x2: everything.
     */
    public long mDirtyFlags = -1L;

    public ItemMineInvestBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root LinearLayout, followed by the type, time, explanation and
        // amount TextViews.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludedLayouts, sViewsWithIds));
    }

    private ItemMineInvestBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.typeNameText = (TextView) bindings[1];
        this.typeNameText.setTag(null);
        this.createTimeText = (TextView) bindings[2];
        this.createTimeText.setTag(null);
        this.explainText = (TextView) bindings[3];
        this.explainText.setTag(null);
        this.amountText = (TextView) bindings[4];
        this.amountText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ItemMineInvestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates item_mine_invest and binds it in one step; attachToRoot is passed through, as
        // with LayoutInflater.
        return ViewDataBinding.<ItemMineInvestBinding>inflateInternal(inflater, R.layout.item_mine_invest, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMineInvestBinding bind(@NonNull View view) {
        // Binds a view that was already inflated from item_mine_invest; the cast assumes the view
        // came from that layout.
        return (ItemMineInvestBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_mine_invest);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, so a full pass replaces any pending bean bit; the mask
            // 0x3 in executeBindings accepts either bit.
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
            setBean((InvestItemVo) variable);
            return true;
        }
        return false;
    }

    /**
     * The field is written outside the lock; only the flag change is synchronized.
     */
    public void setBean(@Nullable InvestItemVo Bean) {
        mBean = Bean;
        synchronized (this) {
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
        InvestItemVo bean = mBean;
        // Both flags lead to the same full write of all four views; neither bit narrows the work.
        if ((dirtyFlags & 0x3L) != 0) {
            String typeName = null;
            String createTime = null;
            String explain = null;
            if (bean != null) {
                typeName = bean.getType_name();
                createTime = bean.getCreate_time();
                explain = bean.getExplain();
            }
            TextViewBindingAdapter.setText(typeNameText, typeName);
            TextViewBindingAdapter.setText(createTimeText, createTime);
            TextViewBindingAdapter.setText(explainText, explain);
            if (bean != null) {
                // The amount is shown through getTransAmount, which gets the action type along
                // with the value.
                TextBindingAdapters.getTransAmount(amountText, bean.getAmount(), bean.getType_action());
            } else {
                // Without a bean, the amount is cleared like the other texts, so a recycled row
                // keeps no old value.
                TextViewBindingAdapter.setText(amountText, null);
            }
        }
    }

    static {
        // The id table is empty but not null, so mapBindings receives a table with no entries and
        // finds views only through their binding tags.
        sViewsWithIds = new SparseIntArray();

    }
}
