/*
 * Shows a paged list of cash-out records under a balance header, with pull-to-refresh and
 * load-more. initData builds the list, wraps the record adapter in a HeaderAdapter and wires the
 * refresh and load-more listeners to viewModel.getCashOutRecord(page). initViewObservable receives
 * each page from accountDetailEvent and merges it into the shared records list. The page and
 * hasMore fields carry state from the listeners to the observer: hasMore false means the next
 * result replaces the list, and true means it is appended.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renneto.common.base.BaseFragment;
import com.renneTo.driving.bussiness.mine.vm.MineCashOutRecordVM;
import com.renneTo.driving.bussiness.mine.vo.InvestItemVo;

import java.util.ArrayList;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class CashOutRecordFragment extends BaseFragment<FragmentMineCashOutRecordBinding, MineCashOutRecordVM> implements CommonAdapter.OnItemClickListener {
    public CommonAdapter recordAdapter;
    public HeaderAdapter headerAdapter;
    /**
     * Backing list shared with recordAdapter; the observer changes it in place, so it must stay
     * the instance the adapter was built with.
     */
    public ArrayList<InvestItemVo> records;
    /**
     * True when the last page came back full; it also tells the observer whether to append (true)
     * or replace (false).
     */
    public boolean hasMore = false;
    /**
     * Page number sent to getCashOutRecord, starting at 1; reset to 1 on refresh and
     * pre-incremented on load-more.
     */
    public int page = 1;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_mine_cash_out_record;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }


    @Override
    public void initData() {
        super.initData();
        binding.titleBar.setListener((view, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                viewModel.finish();
            }
        });
        page = 1;
        records = new ArrayList<>();
        recordAdapter = new CommonAdapter<>(records, R.layout.item_mine_invest, BR.bean);
        headerAdapter = new HeaderAdapter(recordAdapter) {
            @Override
            public void onBindHeaderHolder(ItemViewHolder holder,
                                                int headerPos, int layoutResId, Object header) {
                // The header object is the string passed to setHeaderView, shown in the R.id.name
                // view.
                holder.setText(R.id.name, (String) header);
            }
        };
        headerAdapter.setHeaderView(R.layout.header_invest, "余额￥888.00");
        recordAdapter.setOnClickListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        binding.recyclerView.setAdapter(headerAdapter);
        // hasMore is reset before the request so that the observer clears the old records instead
        // of appending to them.
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            hasMore = false;
            page = 1;
            viewModel.getCashOutRecord(page);
        });
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Load-more is ignored after a short page, and page only advances when a request is
            // actually sent.
            if (hasMore) {
                viewModel.getCashOutRecord(++page);
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.uiChange.accountDetailEvent.observe(this, data -> {
            binding.refreshLayout.finishRefresh(true);
            binding.refreshLayout.finishLoadMore(true);
            // Example: a refresh sets hasMore false, so the list is cleared; a load-more after a
            // full page of 20 keeps hasMore true, so the next 20 are appended, giving 40.
            if (!hasMore) {
                records.clear();
            }
            // 满一页(20条)时才允许继续加载
            hasMore = data.getData().size() == 20;
            binding.refreshLayout.setEnableLoadMore(hasMore);
            records.addAll(data.getData());
            // The RecyclerView's adapter is headerAdapter, so it is the one notified.
            headerAdapter.notifyDataSetChanged();
            if (!records.isEmpty()) {
                // Replaces header 0 with the balance of the first record; on an empty result the
                // header keeps its previous text.
                headerAdapter.setHeaderView(0, R.layout.header_invest, String.format("余额￥%s", records.get(0).getBalance()));
            }
        });
    }

    @Override
    public void onItemClick(int position, Object data) {

    }
}
