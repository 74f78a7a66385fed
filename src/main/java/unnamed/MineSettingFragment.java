/*
 * Shows the settings screen. The code here only hands the base class the layout id and the binding
 * variable id for MineSettingVM, and makes the title bar's left button close the page through the
 * view model's finish.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.renneTo.driving.bussiness.mine.vm.MineSettingVM;
import com.renneto.common.base.BaseFragment;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * The settings screen: clearing recent cities, modes and records, closing the account, logout.
 */
public class MineSettingFragment extends BaseFragment<FragmentMineSettingBinding, MineSettingVM> {

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_mine_setting;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // Only the left button is handled; every other action on the title bar does nothing.
        binding.titleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                viewModel.finish();
            }
        });
    }
}
