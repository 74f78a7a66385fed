/*
 * Shows the advertising page, whose text and images all come from its layout. The code only hands
 * the base class the layout id and the binding variable id, and makes the title bar's left button
 * close the page through the base view model's finish.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.renneto.common.base.BaseFragment;
import com.renneto.common.base.BaseViewModel;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * The advertising page: how to place an advertisement in the app.
 */
public class MineAdFragment extends BaseFragment<FragmentMineAdBinding, BaseViewModel> {

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_mine_ad;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // Only the left button reacts; any other title bar action is ignored.
        binding.titleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                viewModel.finish();
            }
        });
    }
}
