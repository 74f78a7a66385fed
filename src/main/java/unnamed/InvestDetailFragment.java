/*
 * Shows paged account-detail rows under a header line that displays the balance, with
 * pull-to-refresh and load-more. initData builds the list, the adapters and the listeners, and
 * each listener asks the view model for a page through account_detail. initViewObservable handles
 * every response: it clears or appends rows, updates the balance header and decides whether
 * another page may load. The page, hasMore and balance fields are shared between these two paths.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renneTo.driving.bussiness.mine.vm.MineInvestVM;
import com.renneTo.driving.bussiness.mine.vo.InvestItemVo;
import com.renneto.common.base.BaseFragment;

import java.util.ArrayList;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class InvestDetailFragment extends BaseFragment<FragmentMineInvestBinding, MineInvestVM> implements CommonAdapter.OnItemClickListener{

    public ArrayList<InvestItemVo> investList;
    public CommonAdapter adapter;
    public HeaderAdapter headerAdapter;
    /**
     * Also acts as the append flag: when false, the next response replaces the list instead of
     * extending it.
     */
    public boolean hasMore = false;
    public int page = 1;
    public double balance = 0.0;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_mine_invest;
    }

    @Override
    public void initData() {
        super.initData();
        Bundle argument = getArguments();
        if (argument != null && argument.containsKey(IntentKeys.titleKey)){
            String title = argument.getString(IntentKeys.titleKey);
            binding.titleBar.getCenterTextView().setText(title);
        }
        binding.titleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) viewModel.finish();
            else if (action == CommonTitleBar.ACTION_RIGHT_TEXT){
                Bundle bundle = new Bundle();
                // The balance sent is the one from the latest response, or 0.0 before any response
                // has arrived.
                bundle.putString("balance", balance + "");
                startContainerActivity(WithdrawFragment.class.getCanonicalName(), bundle);
            }
        });

        page = 1;
        investList = new ArrayList<>();
        adapter = new CommonAdapter<>(investList, R.layout.item_mine_invest, BR.bean);
        headerAdapter = new HeaderAdapter(adapter) {
            @Override
            public void onBindHeaderHolder(ItemViewHolder holder, int headerPos, int layoutResId, Object data) {
                holder.setText(R.id.name, (String)data);
            }
        };
        // On a fresh fragment balance is still 0.0 here, so the header shows a zero balance until
        // the first response replaces header 0.
        headerAdapter.setHeaderView(R.layout.header_invest, "余额￥" + balance);
        adapter.setOnClickListener(this);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        binding.recyclerView.setAdapter(headerAdapter);
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Clearing hasMore before asking for page 1 makes the observer clear the old rows
            // instead of appending to them.
            hasMore = false;
            page = 1;
            viewModel.account_detail(page);
        });
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page advances only while the last response was full; the observer also disables
            // load-more once hasMore is false.
            if (hasMore) {
                page++;
                viewModel.account_detail(page);
            }
        });
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.detailState.detail.observe(this, response -> {
            binding.refreshLayout.finishRefresh(true);
            binding.refreshLayout.finishLoadMore(true);
            if (!hasMore) {
                investList.clear();
            }
            balance = response.getAmount();
            // A page counts as full at exactly 20 rows: 20 rows keeps paging on, while 19 or fewer
            // ends it.
            hasMore = response.getData().size() == 20;
            binding.refreshLayout.setEnableLoadMore(hasMore);
            investList.addAll(response.getData());
            headerAdapter.notifyDataSetChanged();
            // Header 0 is replaced with the new balance; %s of the double prints e.g. 12.5 as
            // "12.5".
            headerAdapter.setHeaderView(0, R.layout.header_invest, String.format("余额￥%s",balance));

        });
    }

    @Override
    public void onItemClick(int position, Object data) {

    }

    @Override
    public MineInvestVM initViewModel() {
        return new MineInvestVM(getActivity().getApplication());
    }
}
