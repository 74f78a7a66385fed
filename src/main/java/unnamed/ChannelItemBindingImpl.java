/*
 * Binds one ChannelItemVo to a channel row: the title, subtitle, count and action text views, and
 * the activated state of the inner ConstraintLayout. Pending work is kept as bits in mDirtyFlags:
 * 0x1 for the bean's isSelected observable, 0x2 for a new bean and 0x4 for a full invalidation.
 * Setters and observable callbacks set bits and request a rebind. executeBindings then takes and
 * clears the bits under the object lock and refreshes only the views those bits cover.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renneTo.driving.bussiness.mine.vo.ChannelItemVo;

public class ChannelItemBindingImpl extends ChannelItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray sparseIncludes = null;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final ConstraintLayout constraintLayout;

    public long mDirtyFlags = -1L;

    public ChannelItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings locates six views. Index 0 becomes frameLayout, 1 becomes constraintLayout,
        // and 2 to 5 are the four text views passed to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, sparseIncludes));
    }

    private ChannelItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
        );
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.constraintLayout = (ConstraintLayout) bindings[1];
        this.constraintLayout.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.count.setTag(null);
        this.action.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Because 0x4 lies inside both masks checked in
            // executeBindings, the next pass refreshes every view.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the bean's isSelected observable registered in executeBindings, is
        // tracked. Any other id causes no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeBeanIsSelected((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBeanIsSelected(ObservableBoolean beanIsSelected, int fieldId) {
        // field id 0 means "all properties changed"
        if (fieldId == 0) {
            synchronized (this) {
                // Marks only the selection bit, so the next executeBindings updates the activated
                // state but leaves the texts alone.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared together under the lock. A change that arrives during
            // the view updates sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChannelItemVo bean = this.mBean;
        int beanAmount = 0;
        String beanTitle = null;
        boolean beanIsSelectedGet = false;
        java.lang.String beanAmountText = null;
        ObservableBoolean beanIsSelected = null;

        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {
                // read bean.title and bean.amount
                if (bean != null) {
                    beanTitle = bean.getTitle();
                    beanAmount = bean.getAmount();
                }

                // With a null bean the amount stays 0, so count shows "0" and the title text is
                // null.
                beanAmountText = "" + (beanAmount);

            }

            if (bean != null) {
                // read bean.isSelected
                beanIsSelected = bean.isSelected;
            }

            // Registering again on every pass moves the listener to the current bean's observable,
            // or drops it when bean or isSelected is null.
            updateRegistration(0, beanIsSelected);


            if (beanIsSelected != null) {
                // read bean.isSelected.get()
                beanIsSelectedGet = beanIsSelected.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            ActivatedBindingAdapter.view_activated(this.constraintLayout, beanIsSelectedGet);
        }
        // Example: setBean alone gives flags 0x2, which passes both this mask and 0x7. An
        // isSelected change alone gives 0x1, which skips these text updates.
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.title, beanTitle);
            TextBindingAdapters.originalPrice(this.subtitle, beanTitle);
            TextViewBindingAdapter.setText(this.count, beanAmountText);

            TextBindingAdapters.countAverage(this.action, beanAmount, beanTitle);
        }
    }

    @Override
    public void setBean(@Nullable ChannelItemVo Bean) {
        this.mBean = Bean;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for any id other than BR.bean, so the caller knows the variable was not
        // taken.
        if (BR.bean == variableId) {
            setBean((ChannelItemVo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
