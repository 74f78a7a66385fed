/*
 * Shows the AdjustMyVM list in a vertical RecyclerView with dividers, one item_adjust_my row per
 * AdjustMyItemVo bound as BR.bean. The view model's listHolder.list feeds the adapter, and the
 * title bar's left button finishes through the view model.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renneTo.driving.bussiness.adjustprice.vm.AdjustMyVM;
import com.renneTo.driving.bussiness.adjustprice.vo.AdjustMyItemVo;
import com.renneto.common.base.BaseFragment;

import java.util.ArrayList;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * My adjustments: the user's price-adjustment requests as the server lists them, each with its
 * city, type and review state.
 */
public class AdjustMyFragment extends BaseFragment<FragmentAdjustMyBinding, AdjustMyVM> {
    public CommonAdapter<AdjustMyItemVo> adapter;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_adjust_my;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // The adapter starts with an empty list, so nothing shows until the first list arrives.
        adapter = new CommonAdapter<>(new ArrayList<>(), R.layout.item_adjust_my, BR.bean);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        binding.recyclerView.setAdapter(adapter);
        binding.titleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                viewModel.finish();
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Every new list from the view model goes to the adapter; observing with this fragment as
        // owner ties the updates to its lifecycle.
        viewModel.listHolder.list.observe(this, list -> adapter.setDatas(list));
    }
}
