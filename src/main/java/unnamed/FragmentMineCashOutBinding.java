/*
 * Connects the withdraw layout to a MineCashOutVM in both directions. executeBindings pushes the
 * balance, amount and two account strings into their views and wires the submit button to the view
 * model's withdraw command, while text watchers copy what the user types back into the matching
 * fields. Changes arrive as bits in mDirtyFlags: setViewModel sets the replace bit, onFieldChange
 * sets one bit per observed field and invalidateAll sets the catch-all bit, and each of these
 * schedules a rebind. executeBindings takes and clears the bits under the lock and refreshes only
 * the views whose mask they hit.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renneTo.driving.bussiness.mine.vm.MineCashOutVM;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Binding of the withdraw screen (fragment_mine_cash_out): the balance, the amount and the two
 * payout accounts of MineCashOutVM (the three inputs both ways), and the submit button.
 */
public class FragmentMineCashOutBinding extends ViewDataBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final TextView balanceText;
    @NonNull
    public final EditText amountEdit;
    @NonNull
    public final EditText alipayEdit;
    @NonNull
    public final EditText wechatEdit;
    @NonNull
    public final Button withdrawButton;
    @NonNull
    public final CommonTitleBar titleBar;
    @Nullable
    public MineCashOutVM mViewModel;
    /**
     * 0x1: viewModel.balance changed; 0x2: viewModel.amount; 0x4: viewModel.alipayAccount;
     * 0x8: viewModel.wechatAccount; 0x10: viewModel replaced; 0x20: everything.
     */
    public long mDirtyFlags = -1L;

    public FragmentMineCashOutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root, 1 to 5 are the tagged views in the order the private
        // constructor reads them, and 6 is the title bar from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludedLayouts, sViewsWithIds));
    }

    private FragmentMineCashOutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observed fields: balance, amount, alipayAccount, wechatAccount.
        super(bindingComponent, root, 4);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.balanceText = (TextView) bindings[1];
        this.balanceText.setTag(null);
        this.amountEdit = (EditText) bindings[2];
        this.amountEdit.setTag(null);
        this.alipayEdit = (EditText) bindings[3];
        this.alipayEdit.setTag(null);
        this.wechatEdit = (EditText) bindings[4];
        this.wechatEdit.setTag(null);
        this.withdrawButton = (Button) bindings[5];
        this.withdrawButton.setTag(null);
        this.titleBar = (CommonTitleBar) bindings[6];
        // What the user types goes back into the view model's fields.
        this.amountEdit.addTextChangedListener(new InverseText() {
            @Override
            ObservableField<String> field(MineCashOutVM viewModel) {
                return viewModel.amount;
            }
        });
        this.alipayEdit.addTextChangedListener(new InverseText() {
            @Override
            ObservableField<String> field(MineCashOutVM viewModel) {
                return viewModel.alipayAccount;
            }
        });
        this.wechatEdit.addTextChangedListener(new InverseText() {
            @Override
            ObservableField<String> field(MineCashOutVM viewModel) {
                return viewModel.wechatAccount;
            }
        });
        setRootTag(root);
        // Sets the catch-all bit so the first pass fills every view, even before a view model is
        // set.
        invalidateAll();
    }

    @NonNull
    public static FragmentMineCashOutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentMineCashOutBinding>inflateInternal(inflater, R.layout.fragment_mine_cash_out, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMineCashOutBinding bind(@NonNull View view) {
        return (FragmentMineCashOutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_mine_cash_out);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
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
            setViewModel((MineCashOutVM) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable MineCashOutVM ViewModel) {
        mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        // Tells observers of this binding that viewModel changed. requestRebind then schedules
        // executeBindings, which reads the new model's fields.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Accepts only whole-field notifications for local ids 0 to 3; anything else returns false
        // and marks nothing. Example: a change to alipayAccount, registered as id 2, sets bit 1 <<
        // 2 = 0x4.
        if (fieldId != BR._all || localFieldId < 0 || localFieldId > 3) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing the bits under the lock means a change that arrives during the
            // pass sets fresh bits, so the next pass picks it up instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        MineCashOutVM viewModel = mViewModel;
        ObservableField<String> balance = null;
        ObservableField<String> amount = null;
        ObservableField<String> alipayAccount = null;
        ObservableField<String> wechatAccount = null;
        BindingCommand withdrawCommand = null;
        // With no view model every local stays null, so the views get null text and the button
        // gets a null command.
        if (viewModel != null) {
            balance = viewModel.balance;
            amount = viewModel.amount;
            alipayAccount = viewModel.alipayAccount;
            wechatAccount = viewModel.wechatAccount;
            withdrawCommand = viewModel.withdrawCommand;
        }
        // 0x31 is the balance bit 0x1 plus the replace bit 0x10 and the catch-all bit 0x20. The
        // three masks below follow the same pattern with 0x2, 0x4 and 0x8.
        if ((dirtyFlags & 0x31L) != 0) {
            // updateRegistration listens to the current field under local id 0 and drops the
            // listener on the field it replaces, or listens to nothing when balance is null.
            updateRegistration(0, balance);
            TextViewBindingAdapter.setText(balanceText, balance != null ? balance.get() : null);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            updateRegistration(1, amount);
            // When the user typed this text, the watcher's write-back notifies this binding again.
            // The adapter leaves the EditText untouched when its contents already match, which
            // ends that round trip.
            TextViewBindingAdapter.setText(amountEdit, amount != null ? amount.get() : null);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            updateRegistration(2, alipayAccount);
            TextViewBindingAdapter.setText(alipayEdit, alipayAccount != null ? alipayAccount.get() : null);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            updateRegistration(3, wechatAccount);
            TextViewBindingAdapter.setText(wechatEdit, wechatAccount != null ? wechatAccount.get() : null);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Only the replace and catch-all bits reach this block, because withdrawCommand is a
            // plain field that is never observed.
            CommandBindingAdapter.onClickCommand(withdrawButton, withdrawCommand, false);
        }
    }

    /**
     * Writes an input's text into the view model field it is bound to.
     */
    private abstract class InverseText implements TextWatcher {
        abstract ObservableField<String> field(MineCashOutVM viewModel);

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads mViewModel at the moment of typing, so after a replacement the text goes to
            // the new model. With no model set, the typed text is not stored.
            MineCashOutVM viewModel = mViewModel;
            if (viewModel != null) {
                field(viewModel).set(s.toString());
            }
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the title bar is found by id; the other views are located through their binding
        // tags.
        sViewsWithIds.put(R.id.title_bar, 6);
    }
}
