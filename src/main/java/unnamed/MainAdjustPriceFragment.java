/*
 * Builds a fixed five-entry list for the adjust-price tab, shows it in a vertical recycler view
 * with dividers, and turns a tap on a row into opening a screen in a container activity. initData
 * fills entries and wires the adapter, whose click callback comes back to onItemClick with the
 * row's position and item. The position alone picks the screen, so the list order and the switch
 * cases must stay in step.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renneTo.driving.bussiness.adjustprice.vm.MainAdjustPriceVM;
import com.renneTo.driving.bussiness.adjustprice.vo.AdustMainItemVo;
import com.renneto.common.base.BaseFragment;

import java.util.ArrayList;

/**
 * The adjust-price tab: a fixed list of entries (item_adjust_price rows), each opening its
 * adjustment screen in a container activity.
 */
public class MainAdjustPriceFragment extends BaseFragment<FragmentMainAdjustPriceBinding, MainAdjustPriceVM>
        implements CommonAdapter.OnItemClickListener<AdustMainItemVo> {
    /**
     * Built in initData and handed to the adapter.
     */
    public ArrayList<AdustMainItemVo> entries;
    public CommonAdapter<AdustMainItemVo> adapter;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_main_adjust_price;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // The order is the order onItemClick reads.
        entries = new ArrayList<>();
        entries.add(AdustMainItemVo.creat(1, getString(R.string.adjust_my_title), getString(R.string.adjust_my_content), ""));
        entries.add(AdustMainItemVo.creat(1, getString(R.string.adjust_new_city_title), getString(R.string.adjust_new_city_content), ""));
        entries.add(AdustMainItemVo.creat(1, getString(R.string.adjust_edit_city_title), getString(R.string.adjust_edit_city_content), ""));
        entries.add(AdustMainItemVo.creat(1, getString(R.string.adjust_optimize_title), getString(R.string.adjust_optimize_content), ""));
        entries.add(AdustMainItemVo.creat(1, getString(R.string.adjust_rule_title), getString(R.string.adjust_rule_content), ""));
        // Each row inflates item_adjust_price and receives its entry through the BR.bean variable.
        adapter = new CommonAdapter<>(entries, R.layout.item_adjust_price, BR.bean);
        // Routes taps to this fragment's onItemClick.
        adapter.setOnClickListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Draws a divider line between rows.
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(int position, AdustMainItemVo item) {
        switch (position) {
            case 0:
                // Cases 0 to 3 open their screen with no arguments.
                startContainerActivity(AdjustMyFragment.class.getCanonicalName(), null);
                break;
            case 1:
                startContainerActivity(AdjustNewCityFragment.class.getCanonicalName(), null);
                break;
            case 2:
                startContainerActivity(AdjustEditCityFragment.class.getCanonicalName(), null);
                break;
            case 3:
                startContainerActivity(AdjustOptimizeFragment.class.getCanonicalName(), null);
                break;
            case 4:
                Bundle bundle = new Bundle();
                // Only the rule screen gets arguments: the tapped entry's title under
                // IntentKeys.titleKey.
                bundle.putString(IntentKeys.titleKey, item.getTitle());
                startContainerActivity(AdjustRuleFragment.class.getCanonicalName(), bundle);
                break;
            // Positions beyond 4 do nothing.
            default:
                break;
        }
    }
}
