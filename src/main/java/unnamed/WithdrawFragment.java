/*
 * Fills the cash-out view model from the screen's arguments and wires the title bar after the base
 * fragment's own initData.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.renneTo.driving.bussiness.mine.vm.MineCashOutVM;
import com.renneto.common.base.BaseFragment;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * The withdraw screen: the balance passed in as "balance", the amount and payout accounts, the
 * rules; the title bar's right text opens the cash-out records.
 */
public class WithdrawFragment extends BaseFragment<FragmentMineCashOutBinding, MineCashOutVM> {

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_mine_cash_out;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        Bundle argument = getArguments();
        // Without a "balance" argument, the view model's balance keeps whatever value it already
        // held.
        if (argument != null && argument.containsKey("balance")) {
            viewModel.balance.set(argument.getString("balance"));
        }
        // The left button closes the screen through the view model. The right text starts
        // CashOutRecordFragment in a container activity with no arguments. Other actions do
        // nothing.
        binding.titleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                viewModel.finish();
            } else if (action == CommonTitleBar.ACTION_RIGHT_TEXT) {
                startContainerActivity(CashOutRecordFragment.class.getCanonicalName(), null);
            }
        });
    }
}
