/*
 * Shows one trip record on a detail screen. Six texts are written from the bound RecordItemVo,
 * while the title bar and the two address texts are only exposed for the fragment to set. setBean
 * or setVariable stores the bean, sets bit 1 and schedules a rebind; executeBindings later reads
 * the bean once and writes all six texts together. The bean's own fields are not observed, so
 * changing a field on the same bean shows nothing until setBean is called again or the binding is
 * invalidated.
 */
package unnamed;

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

import com.renneTo.driving.bussiness.record.vo.RecordItemVo;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Binding of fragment_record_detail: one trip record's times, distance, durations and total
 * (variable bean, id 1), the title bar, and the start and end address texts that
 * RecordDetailFragment fills once the places are geocoded.
 */
public class FragmentRecordDetailBinding extends ViewDataBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final TextView beginTimeText;
    @NonNull
    public final TextView endTimeText;
    @NonNull
    public final TextView odoText;
    @NonNull
    public final TextView serveTimeText;
    @NonNull
    public final TextView waitTimeText;
    @NonNull
    public final TextView totalAmountText;
    @NonNull
    public final CommonTitleBar titleBar;
    @NonNull
    public final TextView startAddressText;
    @NonNull
    public final TextView endAddressText;

    @Bindable
    public RecordItemVo mBean;
    /**
     * Bit 1 marks a new bean, bit 2 a full invalidate.
     */
    public long mDirtyFlags = -1L;

    public FragmentRecordDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 the root, 1-6 the bound texts, 7 the title bar, 8 and 9 the address texts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludedLayouts, sViewsWithIds));
    }

    private FragmentRecordDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root and the six bound texts were found through layout tags, so their tags are
        // cleared after mapping; the three views found by id keep theirs.
        this.mboundView0.setTag(null);
        this.beginTimeText = (TextView) bindings[1];
        this.beginTimeText.setTag(null);
        this.endTimeText = (TextView) bindings[2];
        this.endTimeText.setTag(null);
        this.odoText = (TextView) bindings[3];
        this.odoText.setTag(null);
        this.serveTimeText = (TextView) bindings[4];
        this.serveTimeText.setTag(null);
        this.waitTimeText = (TextView) bindings[5];
        this.waitTimeText.setTag(null);
        this.totalAmountText = (TextView) bindings[6];
        this.totalAmountText.setTag(null);
        this.titleBar = (CommonTitleBar) bindings[7];
        this.startAddressText = (TextView) bindings[8];
        this.endAddressText = (TextView) bindings[9];
        this.setRootTag(root);
        // Sets bit 2, so the first executeBindings writes the texts even before any bean is set,
        // leaving them empty.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Any variable id other than BR.bean returns false and leaves the binding unchanged.
        if (BR.bean == variableId) {
            this.setBean((RecordItemVo) variable);
            return true;
        }
        return false;
    }

    public void setBean(@Nullable RecordItemVo bean) {
        // The bean is written outside the lock; only the dirty bits are guarded.
        this.mBean = bean;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are read and cleared in one locked step, so a setBean that arrives while
            // the texts are written sets a new bit and brings another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Mask 3 is bits 1 and 2; for example, after setBean the flags are 1, 1 & 3 is 1, and the
        // texts are rewritten.
        if ((dirtyFlags & 3L) == 0L) {
            return;
        }
        RecordItemVo bean = this.mBean;
        String beginTime = null;
        String endTime = null;
        String odo = null;
        String serveTime = null;
        String waitTime = null;
        String totalAmount = null;
        // A null bean leaves all six values null, which empties texts shown for an earlier bean.
        if (bean != null) {
            beginTime = bean.getBegin_time();
            endTime = bean.getEnd_time();
            odo = bean.getOdo();
            serveTime = bean.getServe_time();
            waitTime = bean.getWait_time();
            totalAmount = bean.getTotal_amount();
        }
        TextViewBindingAdapter.setText(this.beginTimeText, beginTime);
        TextViewBindingAdapter.setText(this.endTimeText, endTime);
        TextViewBindingAdapter.setText(this.odoText, odo);
        TextViewBindingAdapter.setText(this.serveTimeText, serveTime);
        TextViewBindingAdapter.setText(this.waitTimeText, waitTime);
        TextViewBindingAdapter.setText(this.totalAmountText, totalAmount);
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // Only these three views are looked up by id; the bound texts are found through their
        // layout tags at slots 1 to 6.
        sViewsWithIds.put(R.id.title_bar, 7);
        sViewsWithIds.put(R.id.start_address, 8);
        sViewsWithIds.put(R.id.end_address, 9);
    }
}
