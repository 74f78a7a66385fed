/*
 * Binds the payment QR code screen: the trip total, the WeChat and Alipay titles and upload
 * buttons, and the two QR images, all read from a QrcodeVM. Three observable fields of the view
 * model are registered as local fields 0 to 2, so a change to one of them sets only its own dirty
 * bit. Replacing the view model or invalidating sets bits that rerun every block. executeBindings
 * takes and clears the bits under the lock, then runs each block whose mask meets them,
 * re-registering the observables it reads.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renneTo.driving.bussiness.common.PicktureViewActivity;
import com.renneTo.driving.bussiness.pricing.vm.QrcodeVM;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;


/**
 * Binding of fragment_show_qrcode: the trip's total, the WeChat and Alipay titles, the two QR
 * images (the placeholders until a picture has loaded) and the two upload buttons bound to the view
 * model's commands. Dirty bits: 1 totalAmount (local field 0), 2 view model replaced, 4 full
 * rebind, 8 wxImagePath (local field 1), 16 alipayImagePath (local field 2).
 */
public class FragmentShowQrcodeBinding extends QrcodeLayoutBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView totalAmountView;
    @NonNull
    public final TextView wxTitleView;
    @NonNull
    public final Button wxUploadButton;
    @NonNull
    public final TextView alipayTitleView;
    @NonNull
    public final Button alipayUploadButton;
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 6);
        sViewsWithIds.put(R.id.iv_wx, 7);
        sViewsWithIds.put(R.id.iv_alipay, 8);
    }

    public FragmentShowQrcodeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 to 5 are the tagged root, texts and buttons, and 6 to 8 are the title bar
        // and both images found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private FragmentShowQrcodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields are tracked; the superclass receives the title bar and images in its
        // own parameter order, slot 8 before slot 7.
        super(bindingComponent, root, 3, (CommonTitleBar) bindings[6], (ImageView) bindings[8],
                (ImageView) bindings[7]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.totalAmountView = (TextView) bindings[1];
        this.wxTitleView = (TextView) bindings[2];
        this.wxUploadButton = (Button) bindings[3];
        this.alipayTitleView = (TextView) bindings[4];
        this.alipayUploadButton = (Button) bindings[5];
        for (int i = 0; i <= 5; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable QrcodeVM viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((QrcodeVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // fieldId 0 is the whole-object change an ObservableField reports on set. For example,
        // setting wxImagePath calls onFieldChange(1, field, 0), which sets bit 8, and the next
        // pass runs only the block with mask 14.
        if (localFieldId <= 2 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= localFieldId == 0 ? 1L : localFieldId == 1 ? 8L : 16L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        QrcodeVM vm = mViewModel;
        // Mask 7 covers a totalAmount change, a new view model and a full rebind.
        if ((dirtyFlags & 7L) != 0L) {
            ObservableField<String> totalAmount = vm != null ? vm.totalAmount : null;
            // Registering local field 0 moves the change listener to the current view model's
            // field, or drops it when vm is null.
            updateRegistration(0, totalAmount);
            TextViewBindingAdapter.setText(totalAmountView, totalAmount != null ? totalAmount.get() : null);
        }
        // Mask 6 runs only for a new view model or a full rebind, because the titles and commands
        // are plain fields with no change notification.
        if ((dirtyFlags & 6L) != 0L) {
            // A null view model sets both titles to null; otherwise the resource ids are turned
            // into strings through each view's resources.
            TextViewBindingAdapter.setText(wxTitleView, vm != null ? wxTitleView.getResources().getString(vm.wxTitleResId) : null);
            TextViewBindingAdapter.setText(alipayTitleView, vm != null ? alipayTitleView.getResources().getString(vm.alipayTitleResId) : null);
            CommandBindingAdapter.onClickCommand(wxUploadButton, vm != null ? vm.wxCommand : null, true);
            CommandBindingAdapter.onClickCommand(alipayUploadButton, vm != null ? vm.alipayCommand : null, true);
        }
        // Mask 14 is bits 2, 4 and 8, and mask 22 below is bits 2, 4 and 16, so a new wx path
        // leaves the Alipay image untouched.
        if ((dirtyFlags & 14L) != 0L) {
            ObservableField<String> wxImagePath = vm != null ? vm.wxImagePath : null;
            updateRegistration(1, wxImagePath);
            showImage(ivWx, wxImagePath != null ? wxImagePath.get() : null);
        }
        if ((dirtyFlags & 22L) != 0L) {
            ObservableField<String> alipayImagePath = vm != null ? vm.alipayImagePath : null;
            updateRegistration(2, alipayImagePath);
            showImage(ivAlipay, alipayImagePath != null ? alipayImagePath.get() : null);
        }
    }

    /** Loads the picture at a web address or in a file into the view, as the picture screen does. */
    private static void showImage(ImageView view, String path) {
        // A null or empty path returns before loading, so the view keeps whatever it already
        // shows, such as its placeholder.
        if (path == null || path.isEmpty()) {
            return;
        }
        // The bitmap is set when the load delivers it; a failed load is logged and leaves the view
        // unchanged.
        PicktureViewActivity.loadPicture(path).subscribe(view::setImageBitmap, e -> LogUtil.e("FragmentShowQrcodeBinding", "showImage: ", e));
    }
}
