/*
 * Shows the user's phone number in phoneText and exposes the entry rows of the account tab as
 * fields. inflate and bind build it through the data binding runtime with the default component.
 * setUserInfo stores the user, marks bit 1 and schedules a rebind. executeBindings then reads the
 * phone from the stored UserInfo, falls back to a string resource when either the user or the
 * phone is null, and writes the result to phoneText. The rows are only held; nothing is bound to
 * them.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renneto.common.user.UserInfo;

/**
 * Binding of the account tab (fragment_main_mine): the user's phone from userInfo, and the entry
 * rows.
 */
public class FragmentMainMineBinding extends ViewDataBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ScrollView mboundView0;
    @NonNull
    public final TextView phoneText;
    @NonNull
    public final TextView settingView;
    @NonNull
    public final TextView paymentView;
    @NonNull
    public final TextView investView;
    @NonNull
    public final TextView subordinateView;
    @NonNull
    public final TextView qrcodeView;
    @NonNull
    public final TextView aboutUsView;
    @NonNull
    public final TextView adView;
    @Nullable
    public UserInfo mUserInfo;
    /**
     * 0x1: userInfo replaced; 0x2: everything.
     */
    public long mDirtyFlags = -1L;

    /**
     * Nine slots: 0 the root, 1 the phone text found by its binding tag, and 2 to 8 the rows
     * mapped by id.
     */
    public FragmentMainMineBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludedLayouts, sViewsWithIds));
    }

    private FragmentMainMineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.phoneText = (TextView) bindings[1];
        // Only the root and phoneText carry binding tags, so only those two tags are cleared; the
        // rows were found by id.
        this.phoneText.setTag(null);
        this.settingView = (TextView) bindings[2];
        this.paymentView = (TextView) bindings[3];
        this.investView = (TextView) bindings[4];
        this.subordinateView = (TextView) bindings[5];
        this.qrcodeView = (TextView) bindings[6];
        this.aboutUsView = (TextView) bindings[7];
        this.adView = (TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FragmentMainMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates fragment_main_mine and returns its binding; with attachToRoot false the parent
        // is used only for layout parameters.
        return ViewDataBinding.<FragmentMainMineBinding>inflateInternal(inflater, R.layout.fragment_main_mine, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMainMineBinding bind(@NonNull View view) {
        // Binds a view that is already inflated; the cast assumes that the view comes from
        // fragment_main_mine.
        return (FragmentMainMineBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_main_mine);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is a full refresh; executeBindings treats it the same as bit 1 through the 0x3
            // mask.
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
        // BR.userInfo is the only variable id; the cast throws if the object passed is not a
        // UserInfo.
        if (BR.userInfo == variableId) {
            setUserInfo((UserInfo) variable);
            return true;
        }
        return false;
    }

    public void setUserInfo(@Nullable UserInfo UserInfo) {
        mUserInfo = UserInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.userInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared under the lock, so a setUserInfo made during the pass
            // sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        UserInfo userInfo = mUserInfo;
        // Either a new user (0x1) or a full refresh (0x2) rewrites the phone; with both bits clear
        // the text is left alone.
        if ((dirtyFlags & 0x3L) != 0) {
            // userInfo.phone ?? @string/mine_phone_none
            String phone = userInfo != null ? userInfo.getPhone() : null;
            // A null user and a null phone both end here. For example, after setUserInfo(null) the
            // placeholder mine_phone_none is shown, while an empty phone string is kept as it is.
            if (phone == null) {
                phone = phoneText.getResources().getString(R.string.mine_phone_none);
            }
            TextViewBindingAdapter.setText(phoneText, phone);
        }
    }

    static {
        // phoneText, in slot 1, is not listed: it has a binding expression and is found by its
        // tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mine_setting_view, 2);
        sViewsWithIds.put(R.id.mine_payment_view, 3);
        sViewsWithIds.put(R.id.mine_invest_view, 4);
        sViewsWithIds.put(R.id.mine_subordinate_view, 5);
        sViewsWithIds.put(R.id.mine_qrcode_view, 6);
        sViewsWithIds.put(R.id.mine_about_us_view, 7);
        sViewsWithIds.put(R.id.mine_ad_view, 8);
    }
}
