/*
 * Maps the my-QR-codes layout and attaches MineQrcodeVM's two tab commands to the WeChat and
 * Alipay tab texts. The image, upload button and switch are handed out as fields with no binding
 * of their own. Only two dirty bits exist: setViewModel raises 0x1 and invalidateAll raises 0x2.
 * Either bit makes executeBindings reattach both tab commands from the current model.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renneTo.driving.bussiness.mine.vm.MineQrcodeVM;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Binding of the my-QR-codes screen (fragment_mine_qrcode): the WeChat and Alipay tabs run
 * MineQrcodeVM's tab commands; the fragment drives the image, the upload button and the switch.
 */
public class FragmentMineQrcodeBinding extends ViewDataBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final TextView wxTab;
    @NonNull
    public final TextView alipayTab;
    @NonNull
    public final CommonTitleBar titleBar;
    @NonNull
    public final ImageView qrcodeImage;
    @NonNull
    public final Button uploadButton;
    @NonNull
    public final Switch showQrcodeSwitch;
    @Nullable
    public MineQrcodeVM mViewModel;
    /**
     * 0x1: viewModel replaced; 0x2: everything.
     */
    public long mDirtyFlags = -1L;

    public FragmentMineQrcodeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0, the two tabs at 1 and 2 through their tags, and 3 to 6 from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludedLayouts, sViewsWithIds));
    }

    private FragmentMineQrcodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observables are registered, because the binding reads only the command fields and
        // none of them is observed.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.wxTab = (TextView) bindings[1];
        // The tab's binding tag is cleared after mapping, as with the other tagged views.
        this.wxTab.setTag(null);
        this.alipayTab = (TextView) bindings[2];
        this.alipayTab.setTag(null);
        this.titleBar = (CommonTitleBar) bindings[3];
        this.qrcodeImage = (ImageView) bindings[4];
        this.uploadButton = (Button) bindings[5];
        this.showQrcodeSwitch = (Switch) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FragmentMineQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentMineQrcodeBinding>inflateInternal(inflater, R.layout.fragment_mine_qrcode, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMineQrcodeBinding bind(@NonNull View view) {
        return (FragmentMineQrcodeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_mine_qrcode);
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
        if (BR.viewModel == variableId) {
            // A non-null object that is not a MineQrcodeVM fails the cast; other variable ids
            // return false.
            setViewModel((MineQrcodeVM) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable MineQrcodeVM ViewModel) {
        // Replacing the model does not rewire the tabs at once; the new commands are attached when
        // the scheduled pass runs.
        mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is watched, so every notification is refused.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are read and zeroed in one step under the lock, so a setViewModel during
            // the pass queues another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        MineQrcodeVM viewModel = mViewModel;
        // 0x3 is both bits, so any pass with pending work rewires the tabs, and a pass with no
        // bits does nothing.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingCommand firstTab = null;
            BindingCommand secondTab = null;
            // With a null model both tabs receive null commands.
            if (viewModel != null) {
                firstTab = viewModel.firstTabCommand;
                secondTab = viewModel.secondTabCommand;
            }
            CommandBindingAdapter.onClickCommand(wxTab, firstTab, false);
            CommandBindingAdapter.onClickCommand(alipayTab, secondTab, false);
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // These four views are found only by id, at indices 3 to 6.
        sViewsWithIds.put(R.id.title_bar, 3);
        sViewsWithIds.put(R.id.qrcode_image, 4);
        sViewsWithIds.put(R.id.upload_button, 5);
        sViewsWithIds.put(R.id.show_qrcode_switch, 6);
    }
}
