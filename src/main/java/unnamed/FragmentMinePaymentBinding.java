/*
 * Links the membership layout to a MinePaymentVM. executeBindings shows agentId in the referrer
 * input and wires the pay button and agreement text to the view model's pay and agreement
 * commands, while a text watcher writes typed text back into agentId. The list, balance text and
 * channel radios are only exposed as fields for other code to drive. Dirty bits come from three
 * sources: the observed agentId through onFieldChange, setViewModel and invalidateAll. Each pass
 * refreshes only the views whose mask the collected bits hit.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.renneTo.driving.bussiness.mine.vm.MinePaymentVM;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Binding of the membership screen (fragment_mine_payment): the referrer code (both ways with
 * MinePaymentVM.agentId), the pay button and the agreement link; the fragment fills the package
 * list, the balance and the pay channel.
 */
public class FragmentMinePaymentBinding extends ViewDataBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final EditText agentEdit;
    @NonNull
    public final Button payButton;
    @NonNull
    public final TextView agreementText;
    @NonNull
    public final CommonTitleBar titleBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView balanceText;
    @NonNull
    public final RadioGroup channelGroup;
    @NonNull
    public final RadioButton wechatRadio;
    @NonNull
    public final RadioButton balanceRadio;
    @Nullable
    public MinePaymentVM mViewModel;
    /**
     * 0x1: viewModel.agentId changed; 0x2: viewModel replaced; 0x4: everything.
     */
    public long mDirtyFlags = -1L;

    public FragmentMinePaymentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 0 is the root, 1 to 3 are the tagged input, button and agreement text, and 4
        // to 9 are the views listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludedLayouts, sViewsWithIds));
    }

    private FragmentMinePaymentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, local id 0, which is agentId.
        super(bindingComponent, root, 1);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.agentEdit = (EditText) bindings[1];
        this.agentEdit.setTag(null);
        this.payButton = (Button) bindings[2];
        this.payButton.setTag(null);
        this.agreementText = (TextView) bindings[3];
        this.agreementText.setTag(null);
        this.titleBar = (CommonTitleBar) bindings[4];
        this.recyclerView = (RecyclerView) bindings[5];
        this.balanceText = (TextView) bindings[6];
        this.channelGroup = (RadioGroup) bindings[7];
        this.wechatRadio = (RadioButton) bindings[8];
        this.balanceRadio = (RadioButton) bindings[9];
        // What the user types goes back into viewModel.agentId.
        this.agentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The model is read at typing time; if none is set, the text exists only in the
                // EditText.
                MinePaymentVM viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.agentId.set(s.toString());
                }
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FragmentMinePaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentMinePaymentBinding>inflateInternal(inflater, R.layout.fragment_mine_payment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMinePaymentBinding bind(@NonNull View view) {
        return (FragmentMinePaymentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_mine_payment);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 makes every block of executeBindings run on the next pass.
            mDirtyFlags = 0x4L;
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
            setViewModel((MinePaymentVM) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable MinePaymentVM ViewModel) {
        mViewModel = ViewModel;
        synchronized (this) {
            // Marks a new model so that both the text and the click commands are taken from it on
            // the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any other local id, or a notification naming a single property, is ignored and returns
        // false.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the bits inside the lock keeps a change that lands during the
            // pass for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        MinePaymentVM viewModel = mViewModel;
        ObservableField<String> agentId = null;
        BindingCommand payCommand = null;
        BindingCommand agreementCommand = null;
        if (viewModel != null) {
            agentId = viewModel.agentId;
            payCommand = viewModel.payCommand;
            agreementCommand = viewModel.agreementCommand;
        }
        // 0x7 covers all three bits. A change to agentId alone (0x1) refreshes only the text,
        // because 0x1 & 0x6 is 0 and the command block below is skipped.
        if ((dirtyFlags & 0x7L) != 0) {
            // Moves the listener to the current agentId, or removes it when the model is null, so
            // later set calls come back through onFieldChange.
            updateRegistration(0, agentId);
            // When the user typed the text, the written-back value matches the EditText and the
            // adapter leaves it unchanged, which stops the round trip.
            TextViewBindingAdapter.setText(agentEdit, agentId != null ? agentId.get() : null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The pay button passes true as the last argument and the agreement text passes false.
            // With a null model both get a null command.
            CommandBindingAdapter.onClickCommand(payButton, payCommand, true);
            CommandBindingAdapter.onClickCommand(agreementText, agreementCommand, false);
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // Indices 4 to 9 here, plus 0 to 3 from the binding tags, fill the ten slots requested
        // from mapBindings.
        sViewsWithIds.put(R.id.title_bar, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.balance_text, 6);
        sViewsWithIds.put(R.id.channel_group, 7);
        sViewsWithIds.put(R.id.wechat_radio, 8);
        sViewsWithIds.put(R.id.balance_radio, 9);
    }
}
