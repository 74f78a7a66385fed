/*
 * Shows a pull-to-refresh, paged list of records fetched through MainRecordVM, twenty per page,
 * and opens a detail screen for a tapped item. Refresh, a record-save event and load-more all call
 * getRecordList. The records observer then either replaces or extends items depending on
 * hasMorePages, which also gates load-more. initData must run before records emits, because it
 * creates items and adapter.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renneTo.driving.bussiness.record.vm.MainRecordVM;
import com.renneTo.driving.bussiness.record.vo.RecordItemVo;
import com.renneto.common.base.BaseFragment;

import java.util.ArrayList;

public class RecordListFragment extends BaseFragment<FragmentRecordListBinding, MainRecordVM> implements CommonAdapter.OnItemClickListener<RecordItemVo> {
    public CommonAdapter<RecordItemVo> adapter;
    public ArrayList<RecordItemVo> items;
    /**
     * True only while the last page received was full; it decides both whether load-more may fetch
     * and whether the next result is appended or replaces the list.
     */
    public boolean hasMorePages = false;
    public int pageIndex = 1;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_main_record;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        this.pageIndex = 1;
        this.items = new ArrayList<>();
        this.adapter = new CommonAdapter<>(this.items, R.layout.item_main_record, BR.bean);
        this.adapter.setOnClickListener(this);
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.binding.recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        this.binding.recyclerView.setAdapter(this.adapter);
        this.binding.refreshLayout.setOnRefreshListener(refreshLayout -> refreshData());
        this.binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (this.hasMorePages) {
                this.pageIndex++;
                this.viewModel.getRecordList(this.pageIndex);
            }
        });
        EventCenter.getInstance().getRecordSave().observe(this, integer -> refreshData());
    }

    private void refreshData() {
        // Clearing hasMorePages before the request makes the observer treat the response as a
        // fresh first page and clear the list.
        this.pageIndex = 1;
        this.hasMorePages = false;
        this.viewModel.getRecordList(1);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        this.viewModel.recordHolder.records.observe(this, records -> {
            this.binding.refreshLayout.finishRefresh(true);
            this.binding.refreshLayout.finishLoadMore(true);
            if (!this.hasMorePages) {
                this.items.clear();
            }
            // A full page of 20 means more may follow. Example: page 1 returns 20, so load-more
            // fetches page 2. Page 2 returns 7 and is appended because the flag was still true,
            // giving 27 items; then the flag drops and load-more is disabled.
            this.hasMorePages = records.size() == 20;
            this.binding.refreshLayout.setEnableLoadMore(this.hasMorePages);
            this.items.addAll(records);
            this.adapter.notifyDataSetChanged();
        });
    }

    @Override
    public MainRecordVM initViewModel() {
        return new MainRecordVM(getActivity().getApplication());
    }

    @Override
    public void onItemClick(int position, RecordItemVo recordItemVo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(IntentKeys.serializableKey, recordItemVo);
        startContainerActivity(RecordDetailFragment.class.getCanonicalName(), bundle);
    }
}
