/*
 * Lists the packages from the view model's channel response in a RecyclerView and keeps at most
 * one marked, storing its index in the view model. The radio group picks the pay channel. Each
 * response clears and refills a list shared with the adapter, reapplies the earlier choice clamped
 * to the new size, redraws the rows and sets the balance text. initData must run before the
 * observer delivers anything, because it creates the adapter that the observer redraws.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renneTo.driving.bussiness.enums.PayChannel;
import com.renneTo.driving.bussiness.mine.vm.MinePaymentVM;
import com.renneTo.driving.bussiness.mine.vo.ChannelItemVo;
import com.renneto.common.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * The membership screen: the packages with their prices, one chosen at a time, the pay channel
 * (WeChat or balance), the referrer code, pay and the service agreement.
 */
public class MinePaymentFragment extends BaseFragment<FragmentMinePaymentBinding, MinePaymentVM>
        implements CommonAdapter.OnItemClickListener<ChannelItemVo> {

    /**
     * This same list is given to the adapter. The observer clears and refills it in place and then
     * calls notifyDataSetChanged, so the adapter sees each new response.
     */
    private final List<ChannelItemVo> channels = new ArrayList<>();
    private CommonAdapter<ChannelItemVo> adapter;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_mine_payment;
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
        adapter = new CommonAdapter<>(channels, R.layout.item_payment_time, BR.bean);
        adapter.setOnClickListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        // Any checked id other than balance_radio maps to WeChat, including -1, which RadioGroup
        // reports when the check is cleared.
        binding.channelGroup.setOnCheckedChangeListener((group, checkedId) ->
                viewModel.channel = checkedId == R.id.balance_radio ? PayChannel.CHANNEL_BALANCE : PayChannel.CHANNEL_WECHAT);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.channelState.channels.observe(getViewLifecycleOwner(), rsp -> {
            channels.clear();
            // A null package list leaves the list empty, so no row is shown, but the balance is
            // still updated below.
            if (rsp.getChannel() != null) {
                channels.addAll(rsp.getChannel());
            }
            if (!channels.isEmpty()) {
                // Clamps the remembered index to the new list. With channelIndex 3 and two
                // packages, index 1 is chosen. An empty list skips this and leaves channelIndex
                // unchanged.
                select(Math.min(viewModel.channelIndex, channels.size() - 1));
            }
            adapter.notifyDataSetChanged();
            binding.balanceText.setText(getString(R.string.payment_balance, String.valueOf(rsp.getAvailable_amount())));
        });
    }

    @Override
    public void onItemClick(int position, ChannelItemVo item) {
        // indexOf matches by equals. An item not in the list gives -1, which clears every mark and
        // stores -1 as channelIndex.
        select(channels.indexOf(item));
    }

    /** Marks the package at index as the chosen one; pay uses it. */
    private void select(int index) {
        // Every flag is rewritten, not only the new one, so the row chosen before is unmarked.
        for (int i = 0; i < channels.size(); i++) {
            channels.get(i).isSelected.set(i == index);
        }
        viewModel.channelIndex = index;
    }
}
