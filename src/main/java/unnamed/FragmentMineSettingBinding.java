/*
 * Ties the settings layout's rows to MineSettingVM: the four text rows and the logout button each
 * get one of the view model's five commands. Nothing is observed, so the only triggers are
 * setViewModel, which raises 0x1, and invalidateAll, which raises 0x2. Either bit makes
 * executeBindings reassign all five click commands from the model held at that moment. The title
 * bar is reached by id and left unbound.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renneTo.driving.bussiness.mine.vm.MineSettingVM;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Binding of the settings screen (fragment_mine_setting): each row runs its command of
 * MineSettingVM.
 */
public class FragmentMineSettingBinding extends ViewDataBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final TextView clearCityView;
    @NonNull
    public final TextView clearModeView;
    @NonNull
    public final TextView clearRecordView;
    @NonNull
    public final TextView closeAccountView;
    @NonNull
    public final Button logoutButton;
    @NonNull
    public final CommonTitleBar titleBar;
    @Nullable
    public MineSettingVM mViewModel;
    /**
     * 0x1: viewModel replaced; 0x2: everything.
     */
    public long mDirtyFlags = -1L;

    public FragmentMineSettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0, the five clickable views at 1 to 5 through their binding
        // tags, and the title bar at 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludedLayouts, sViewsWithIds));
    }

    private FragmentMineSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is zero: the commands are plain references taken once per pass,
        // not observables.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.clearCityView = (TextView) bindings[1];
        this.clearCityView.setTag(null);
        this.clearModeView = (TextView) bindings[2];
        this.clearModeView.setTag(null);
        this.clearRecordView = (TextView) bindings[3];
        this.clearRecordView.setTag(null);
        this.closeAccountView = (TextView) bindings[4];
        this.closeAccountView.setTag(null);
        this.logoutButton = (Button) bindings[5];
        // Each tagged view loses its binding tag after mapping. The title bar needs no such step,
        // since it is matched by id.
        this.logoutButton.setTag(null);
        this.titleBar = (CommonTitleBar) bindings[6];
        setRootTag(root);
        // Raises the catch-all bit so the first scheduled pass runs the command block. With no
        // model yet, each view gets a null command.
        invalidateAll();
    }

    @NonNull
    public static FragmentMineSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentMineSettingBinding>inflateInternal(inflater, R.layout.fragment_mine_setting, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMineSettingBinding bind(@NonNull View view) {
        return (FragmentMineSettingBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_mine_setting);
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
            setViewModel((MineSettingVM) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable MineSettingVM ViewModel) {
        // A later change to a command field inside the same model is not seen until setViewModel
        // or invalidateAll runs again, because no field is observed.
        mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With nothing registered, no field notification can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The copy and the reset happen together under the lock, so bits set while the
            // commands are being attached go to the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        MineSettingVM viewModel = mViewModel;
        // The mask covers both known bits, so the command block runs on any pass that has pending
        // work.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingCommand clearCity = null;
            BindingCommand clearMode = null;
            BindingCommand clearRecord = null;
            BindingCommand closeAccount = null;
            BindingCommand logout = null;
            // Without a model every view gets a null command.
            if (viewModel != null) {
                clearCity = viewModel.clearCityCommand;
                clearMode = viewModel.clearModeCommand;
                clearRecord = viewModel.clearRecordCommand;
                closeAccount = viewModel.closeAccountCommand;
                logout = viewModel.logoutCommand;
            }
            CommandBindingAdapter.onClickCommand(clearCityView, clearCity, false);
            CommandBindingAdapter.onClickCommand(clearModeView, clearMode, false);
            CommandBindingAdapter.onClickCommand(clearRecordView, clearRecord, false);
            CommandBindingAdapter.onClickCommand(closeAccountView, closeAccount, false);
            CommandBindingAdapter.onClickCommand(logoutButton, logout, false);
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the title bar is looked up by id; the other views are found through their binding
        // tags.
        sViewsWithIds.put(R.id.title_bar, 6);
    }
}
