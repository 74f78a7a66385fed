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
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renneTo.driving.bussiness.adjustprice.vm.AdjustNewCityVM;
import com.renneTo.driving.bussiness.adjustprice.vo.AdjustNewCityVo;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Binding of fragment_adjust_new_city, the new-city request: the labels of the view model (variable
 * viewModel, id 8) and three inputs bound both ways to its form adjustNewCity (city, province, the
 * link to the published prices).
 */
public class FragmentAdjustNewCityBinding extends ViewDataBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final TextView cityLabel;
    @NonNull
    public final TextView provinceLabel;
    @NonNull
    public final TextView urlLabel;
    @NonNull
    public final EditText cityInput;
    @NonNull
    public final EditText provinceInput;
    @NonNull
    public final EditText urlInput;
    @NonNull
    public final CommonTitleBar titleBar;

    @Bindable
    public AdjustNewCityVM mViewModel;
    /**
     * 0x1 form city, 0x2 form province, 0x4 form url (local fields 0-2), 0x8 viewModel, 0x10 a full
     * invalidate.
     */
    public long mDirtyFlags = -1L;

    public FragmentAdjustNewCityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 the root, 1-3 the labels, 4-6 the inputs, 7 the title bar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludedLayouts, sViewsWithIds));
    }

    private FragmentAdjustNewCityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.cityLabel = (TextView) bindings[1];
        this.cityLabel.setTag(null);
        this.provinceLabel = (TextView) bindings[2];
        this.provinceLabel.setTag(null);
        this.urlLabel = (TextView) bindings[3];
        this.urlLabel.setTag(null);
        this.cityInput = (EditText) bindings[4];
        this.cityInput.setTag(null);
        this.provinceInput = (EditText) bindings[5];
        this.provinceInput.setTag(null);
        this.urlInput = (EditText) bindings[6];
        this.urlInput.setTag(null);
        this.titleBar = (CommonTitleBar) bindings[7];
        // Two-way: what the user types goes back into the form.
        this.cityInput.addTextChangedListener(new InputWatcher(0));
        this.provinceInput.addTextChangedListener(new InputWatcher(1));
        this.urlInput.addTextChangedListener(new InputWatcher(2));
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x10L;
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
            this.setViewModel((AdjustNewCityVM) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable AdjustNewCityVM viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId < 0 || localFieldId > 2 || fieldId != BR._all) {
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
        AdjustNewCityVM viewModel = this.mViewModel;
        AdjustNewCityVo form = viewModel == null ? null : viewModel.adjustNewCity;
        if ((dirtyFlags & 0x18L) != 0L) {
            TextViewBindingAdapter.setText(this.cityLabel, viewModel == null ? null : viewModel.mainTitle);
            TextViewBindingAdapter.setText(this.provinceLabel, viewModel == null ? null : viewModel.provinceSubTitle);
            TextViewBindingAdapter.setText(this.urlLabel, viewModel == null ? null : viewModel.priceWebsiteLinkText);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            bindInput(0, form == null ? null : form.city, this.cityInput);
        }
        if ((dirtyFlags & 0x1aL) != 0L) {
            bindInput(1, form == null ? null : form.province, this.provinceInput);
        }
        if ((dirtyFlags & 0x1cL) != 0L) {
            bindInput(2, form == null ? null : form.url, this.urlInput);
        }
    }

    private void bindInput(int localFieldId, ObservableField<String> field, EditText input) {
        updateRegistration(localFieldId, field);
        String text = field == null ? null : field.get();
        // An input already showing these characters keeps its cursor.
        if (!TextUtils.equals(input.getText(), text == null ? "" : text)) {
            TextViewBindingAdapter.setText(input, text);
        }
    }

    private ObservableField<String> formField(int localFieldId) {
        AdjustNewCityVM viewModel = this.mViewModel;
        if (viewModel == null || viewModel.adjustNewCity == null) {
            return null;
        }
        switch (localFieldId) {
            case 0:
                return viewModel.adjustNewCity.city;
            case 1:
                return viewModel.adjustNewCity.province;
            default:
                return viewModel.adjustNewCity.url;
        }
    }

    /**
     * Writes an input's text into its form field.
     */
    private final class InputWatcher implements TextWatcher {
        private final int localFieldId;

        InputWatcher(int localFieldId) {
            this.localFieldId = localFieldId;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            ObservableField<String> field = formField(localFieldId);
            if (field != null && !TextUtils.equals(s, field.get())) {
                field.set(s.toString());
            }
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 7);
    }
}
