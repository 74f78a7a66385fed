/*
 * Shows the account tab. It binds the current user's info into the layout and wires seven entry
 * views, each of which opens its own screen in a container activity through open.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.renneto.common.base.BaseFragment;
import com.renneto.common.base.BaseViewModel;

/**
 * The account tab: the user's phone and the entries that open the account screens.
 */
public class MainMineFragment extends BaseFragment<FragmentMainMineBinding, BaseViewModel> {

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_main_mine;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // The user info is read from UserManager each time initData runs.
        binding.setUserInfo(UserManager.getInstance().getUserInfo());
        binding.settingView.setOnClickListener(v -> open(MineSettingFragment.class));
        binding.paymentView.setOnClickListener(v -> open(MinePaymentFragment.class));
        binding.investView.setOnClickListener(v -> open(InvestDetailFragment.class));
        binding.subordinateView.setOnClickListener(v -> open(MineSubordinateFragment.class));
        binding.qrcodeView.setOnClickListener(v -> open(MineQrcodeFragment.class));
        binding.aboutUsView.setOnClickListener(v -> open(MineAboutUsFragment.class));
        binding.adView.setOnClickListener(v -> open(MineAdFragment.class));
    }

    /**
     * Passes the fragment's canonical class name and no bundle, the same launch form the other
     * tabs use.
     */
    private void open(Class<?> fragment) {
        startContainerActivity(fragment.getCanonicalName(), null);
    }
}
