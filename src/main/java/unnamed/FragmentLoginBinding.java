package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renneTo.driving.login.vm.LoginVM;

/**
 * Binding of fragment_login: the phone and code inputs both ways with the view model's phone and
 * code, "get code" and the three agreement links to its commands; the login button and the
 * agreement box are held for the fragment.
 * Bits of mDirtyFlags: 1 phone, 2 code (local field ids 0 and 1), 4 view model, 8 full invalidate.
 */
public class FragmentLoginBinding extends ViewDataBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludedLayouts;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final EditText etCode;
    @NonNull
    public final TextView tvGetCode;
    @NonNull
    public final TextView mboundView4;
    @NonNull
    public final TextView mboundView5;
    @NonNull
    public final TextView mboundView6;
    @NonNull
    public final Button btnLogin;
    @NonNull
    public final CheckBox cbAgreement;
    @Nullable
    public LoginVM mViewModel;
    public long mDirtyFlags = -1L;

    public FragmentLoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 the root, 1 to 6 the tagged views, 7 and 8 the button and box by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludedLayouts, sViewsWithIds));
    }

    private FragmentLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.etPhone = (EditText) bindings[1];
        this.etPhone.setTag(null);
        this.etCode = (EditText) bindings[2];
        this.etCode.setTag(null);
        this.tvGetCode = (TextView) bindings[3];
        this.tvGetCode.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.btnLogin = (Button) bindings[7];
        this.cbAgreement = (CheckBox) bindings[8];
        // The inputs write what is typed back to the view model's fields.
        this.etPhone.addTextChangedListener(new InverseText() {
            @Override
            ObservableField<String> field(LoginVM viewModel) {
                return viewModel.phone;
            }
        });
        this.etCode.addTextChangedListener(new InverseText() {
            @Override
            ObservableField<String> field(LoginVM viewModel) {
                return viewModel.code;
            }
        });
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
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
            this.setViewModel((LoginVM) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable LoginVM viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the phone, 1 the code; either one changing as a whole rebinds its text.
        if (fieldId != 0 || (localFieldId != 0 && localFieldId != 1)) {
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
        LoginVM viewModel = this.mViewModel;
        String phone = null;
        String code = null;
        if ((dirtyFlags & 13L) != 0L) {
            ObservableField<String> field = viewModel != null ? viewModel.phone : null;
            this.updateRegistration(0, field);
            if (field != null) {
                phone = field.get();
            }
            setInputText(this.etPhone, phone);
        }
        if ((dirtyFlags & 14L) != 0L) {
            ObservableField<String> field = viewModel != null ? viewModel.code : null;
            this.updateRegistration(1, field);
            if (field != null) {
                code = field.get();
            }
            setInputText(this.etCode, code);
        }
        // The click commands are set only for a new view model, so a field change does not make
        // "get code" clickable again during its countdown.
        if ((dirtyFlags & 12L) != 0L) {
            CommandBindingAdapter.onClickCommand(this.tvGetCode, viewModel != null ? viewModel.sendSmsCommand : null, false);
            CommandBindingAdapter.onClickCommand(this.mboundView4, viewModel != null ? viewModel.userAgreementCommand : null, false);
            CommandBindingAdapter.onClickCommand(this.mboundView5, viewModel != null ? viewModel.privacyPolicyCommand : null, false);
            CommandBindingAdapter.onClickCommand(this.mboundView6, viewModel != null ? viewModel.lawStatementCommand : null, false);
        }
    }

    /**
     * Sets an input's text only when the characters differ, so the text written back by the input
     * does not rebind it again and the cursor stays where it is.
     */
    private static void setInputText(EditText input, String text) {
        if (!TextUtils.equals(input.getText(), text == null ? "" : text)) {
            TextViewBindingAdapter.setText(input, text);
        }
    }

    /**
     * Writes an input's text to a field of the current view model when it differs.
     */
    private abstract class InverseText implements TextWatcher {
        abstract ObservableField<String> field(LoginVM viewModel);

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            LoginVM viewModel = mViewModel;
            ObservableField<String> field = viewModel != null ? field(viewModel) : null;
            if (field != null && !TextUtils.equals(field.get(), s)) {
                field.set(s.toString());
            }
        }
    }

    static {
        sIncludedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_login, 7);
        sViewsWithIds.put(R.id.cb_agreement, 8);
    }
}
