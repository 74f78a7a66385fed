package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renneTo.driving.bussiness.adjustprice.vm.AdjustOptimizeVM;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Binding of fragment_adjust_optimize, the optimise-city request (variable viewModel, id 8): the
 * picked city (citySelectHint; a tap runs cityClickCommand) and the description, bound both ways to
 * cityName.
 */
public class FragmentAdjustOptimizeBinding extends ViewDataBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final TextView cityLabel;
    @NonNull
    public final TextView cityText;
    @NonNull
    public final TextView descriptionLabel;
    @NonNull
    public final EditText descriptionInput;
    @NonNull
    public final CommonTitleBar titleBar;

    @Bindable
    public AdjustOptimizeVM mViewModel;
    /**
     * 0x1 citySelectHint, 0x2 cityName (local fields 0 and 1), 0x4 viewModel, 0x8 a full invalidate.
     */
    public long mDirtyFlags = -1L;

    public FragmentAdjustOptimizeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 the root, 1 city label, 2 city, 3 description label, 4 description, 5 title bar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludedLayouts, sViewsWithIds));
    }

    private FragmentAdjustOptimizeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.cityLabel = (TextView) bindings[1];
        this.cityLabel.setTag(null);
        this.cityText = (TextView) bindings[2];
        this.cityText.setTag(null);
        this.descriptionLabel = (TextView) bindings[3];
        this.descriptionLabel.setTag(null);
        this.descriptionInput = (EditText) bindings[4];
        this.descriptionInput.setTag(null);
        this.titleBar = (CommonTitleBar) bindings[5];
        // Two-way: the typed description goes back into cityName.
        this.descriptionInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                AdjustOptimizeVM viewModel = mViewModel;
                if (viewModel != null && viewModel.cityName != null && !TextUtils.equals(s, viewModel.cityName.get())) {
                    viewModel.cityName.set(s.toString());
                }
            }
        });
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x8L;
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
        if (BR.viewModel == variableId) {
            this.setViewModel((AdjustOptimizeVM) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable AdjustOptimizeVM viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId < 0 || localFieldId > 1 || fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        AdjustOptimizeVM viewModel = this.mViewModel;
        if ((dirtyFlags & 0xcL) != 0L) {
            TextViewBindingAdapter.setText(this.cityLabel, viewModel == null ? null : viewModel.optimizeCityText);
            TextViewBindingAdapter.setText(this.descriptionLabel, viewModel == null ? null : viewModel.optimizeDescriptionText);
            CommandBindingAdapter.onClickCommand(this.cityText, viewModel == null ? null : viewModel.cityClickCommand, false);
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            updateRegistration(0, viewModel == null ? null : viewModel.citySelectHint);
            TextViewBindingAdapter.setText(this.cityText, viewModel == null || viewModel.citySelectHint == null ? null : viewModel.citySelectHint.get());
        }
        if ((dirtyFlags & 0xeL) != 0L) {
            updateRegistration(1, viewModel == null ? null : viewModel.cityName);
            String cityName = viewModel == null || viewModel.cityName == null ? null : viewModel.cityName.get();
            // An input already showing these characters keeps its cursor.
            if (!TextUtils.equals(this.descriptionInput.getText(), cityName == null ? "" : cityName)) {
                TextViewBindingAdapter.setText(this.descriptionInput, cityName);
            }
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 5);
    }
}
