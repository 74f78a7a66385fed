/*
 * Fills the referral screen from the view model's subordinate live data. The code and the counts
 * go into text views, with the numbers turned into text, and the referred users go into a
 * RecyclerView with vertical dividers. The adapter is created empty in initData and given a whole
 * new list on each response, so it must exist before the observer's first delivery.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renneTo.driving.bussiness.mine.vm.MineSubordinateVM;
import com.renneTo.driving.bussiness.mine.vo.MemberItemVo;
import com.renneto.common.base.BaseFragment;

import java.util.ArrayList;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * The referrals screen: the user's referral code, the counts, the rebate and the referred users.
 */
public class MineSubordinateFragment extends BaseFragment<FragmentMineSubordinateBinding, MineSubordinateVM> {

    private CommonAdapter<MemberItemVo> adapter;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_mine_subordinate;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        binding.titleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                viewModel.finish();
            }
        });
        // Starts with an empty list, so no rows show until the first response arrives.
        adapter = new CommonAdapter<>(new ArrayList<>(), R.layout.item_mine_subordinate, BR.bean);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.subordinateData.subordinate.observe(getViewLifecycleOwner(), rsp -> {
            // TextView shows a null text as empty, so a response without a code leaves this field
            // blank.
            binding.refText.setText(rsp.getRef());
            binding.numberText.setText(String.valueOf(rsp.getNumber()));
            binding.validNumberText.setText(String.valueOf(rsp.getValid_number()));
            binding.rateText.setText(String.valueOf(rsp.getRate()));
            binding.rebateText.setText(String.valueOf(rsp.getRebate()));
            // A missing user list clears the rows instead of keeping the previous response's
            // users.
            adapter.setDatas(rsp.getUser() != null ? rsp.getUser() : new ArrayList<>());
        });
    }
}
