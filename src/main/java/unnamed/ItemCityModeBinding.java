package unnamed;

import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renneTo.driving.bussiness.enums.ModeInputType;
import com.renneTo.driving.bussiness.enums.ModeItemVo;

/**
 * Binding of item_city_mode, a row of the mode editor: the item's name and unit, and its value as
 * the item's input type asks: a switch for TYPE_BOOL (its checked state is the fragment's), else a
 * field for a whole number, a decimal or text, bound both ways to the item's strValue. Both are
 * enabled only while the ediable flag is on.
 */
public class ItemCityModeBinding extends ViewDataBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final EditText valueEdit;
    @NonNull
    public final Switch switchView;
    @NonNull
    public final TextView unitText;
    @Nullable
    public ModeItemVo mBean;
    @Nullable
    public ObservableBoolean mEdiable;
    /**
     * Bit 1: the bean's strValue changed; 2: ediable changed; 4: a new bean; 8: a new ediable
     * flag; 16: a full invalidate.
     */
    public long mDirtyFlags = -1L;

    public ItemCityModeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludedLayouts, sViewsWithIds));
    }

    private ItemCityModeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: slot 0 the bean's strValue, slot 1 the ediable flag.
        super(bindingComponent, root, 2);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.valueEdit = (EditText) bindings[2];
        this.valueEdit.setTag(null);
        this.switchView = (Switch) bindings[3];
        this.switchView.setTag(null);
        this.unitText = (TextView) bindings[4];
        this.unitText.setTag(null);
        // The field's side of the two-way binding: what is typed goes into strValue.
        this.valueEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                ModeItemVo bean = mBean;
                // Only what was typed: the text the binding itself sets is the value already.
                if (bean != null && !TextUtils.equals(s, bean.strValue.get())) {
                    bean.strValue.set(s.toString());
                }
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 16L;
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
            setBean((ModeItemVo) variable);
            return true;
        }
        if (BR.ediable == variableId) {
            setEdiable((ObservableBoolean) variable);
            return true;
        }
        return false;
    }

    public void setBean(@Nullable ModeItemVo bean) {
        this.mBean = bean;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    public void setEdiable(@Nullable ObservableBoolean ediable) {
        this.mEdiable = ediable;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(BR.ediable);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 || localFieldId == 1) {
            synchronized (this) {
                mDirtyFlags |= localFieldId == 0 ? 1L : 2L;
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
        ModeItemVo bean = this.mBean;
        ObservableBoolean ediable = this.mEdiable;
        if ((dirtyFlags & 20L) != 0L) {
            ModeInputType type = bean == null ? null : bean.geModeInputType();
            boolean isBool = type == ModeInputType.TYPE_BOOL;
            TextViewBindingAdapter.setText(nameText, bean == null ? null : bean.getName());
            TextViewBindingAdapter.setText(unitText, bean == null ? null : bean.getUnit());
            switchView.setVisibility(isBool ? View.VISIBLE : View.GONE);
            valueEdit.setVisibility(isBool ? View.GONE : View.VISIBLE);
            int inputType = inputTypeOf(type);
            if (!isBool && valueEdit.getInputType() != inputType) {
                valueEdit.setInputType(inputType);
            }
        }
        if ((dirtyFlags & 21L) != 0L) {
            ObservableField<String> strValue = bean == null ? null : bean.strValue;
            updateRegistration(0, strValue);
            String text = strValue == null ? null : strValue.get();
            // An edited field is left as it is when it already reads the value (keeps the cursor).
            if (!TextUtils.equals(valueEdit.getText(), text == null ? "" : text)) {
                TextViewBindingAdapter.setText(valueEdit, text);
            }
        }
        if ((dirtyFlags & 26L) != 0L) {
            updateRegistration(1, ediable);
            boolean enabled = ediable != null && ediable.get();
            valueEdit.setEnabled(enabled);
            switchView.setEnabled(enabled);
        }
    }

    private static int inputTypeOf(ModeInputType type) {
        if (type == ModeInputType.TYPE_INT) {
            return InputType.TYPE_CLASS_NUMBER;
        }
        if (type == ModeInputType.TYPE_FLOAT) {
            return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
        }
        return InputType.TYPE_CLASS_TEXT;
    }
}
