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

/**
 * Paged record list: a refresh replaces the items, a load-more appends the next page, and a page
 * of 20 items counts as full.
 */
public class RecordListFragment extends BaseFragment<FragmentRecordListBinding, MainRecordVM> implements CommonAdapter.OnItemClickListener<RecordItemVo> {
    public CommonAdapter<RecordItemVo> adapter;
    public ArrayList<RecordItemVo> items;
    public boolean hasMorePages = false;
    public int pageIndex = 1;

    @Override // com.renneto.common.base.BaseFragment
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_main_record;
    }

    @Override // com.renneto.common.base.BaseFragment
    public int initVariableId() {
        // Data-binding variable id that binds the view model into the layout.
        return BR.viewModel;
    }

    @Override // com.renneto.common.base.BaseFragment
    public void initData() {
        super.initData();
        this.pageIndex = 1;
        ArrayList<RecordItemVo> arrayList = new ArrayList<>();
        this.items = arrayList;
        CommonAdapter<RecordItemVo> commonAdapter = new CommonAdapter<>(arrayList, R.layout.item_main_record, BR.bean);
        this.adapter = commonAdapter;
        commonAdapter.setOnClickListener(this);
        ((FragmentRecordListBinding) this.binding).recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ((FragmentRecordListBinding) this.binding).recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        ((FragmentRecordListBinding) this.binding).recyclerView.setAdapter(this.adapter);
        ((FragmentRecordListBinding) this.binding).refreshLayout.setOnRefreshListener(refreshLayout -> refreshData());
        ((FragmentRecordListBinding) this.binding).refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Load-more only requests a page after a full one; otherwise the listener does
            // nothing.
            if (this.hasMorePages) {
                int i = this.pageIndex + 1;
                this.pageIndex = i;
                ((MainRecordVM) this.viewModel).getRecordList(i);
            }
        });
        // A saved record reloads the list from page 1.
        EventCenter.getInstance().getRecordSave().observe(this, integer -> refreshData());
    }

    /**
     * Clearing hasMorePages makes the next response replace the list instead of appending to it.
     */
    private void refreshData() {
        this.pageIndex = 1;
        this.hasMorePages = false;
        ((MainRecordVM) this.viewModel).getRecordList(1);
    }

    @Override // com.renneto.common.base.BaseFragment
    public void initViewObservable() {
        super.initViewObservable();
        ((MainRecordVM) this.viewModel).recordHolder.records.observe(this, items2 -> {
            ((FragmentRecordListBinding) this.binding).refreshLayout.finishRefresh(true);
            ((FragmentRecordListBinding) this.binding).refreshLayout.finishLoadMore(true);
            // hasMorePages is still false only for a first-page response, so old rows are dropped
            // here.
            if (!this.hasMorePages) {
                this.items.clear();
            }
            RecordListFragment recordListFragment = this;
            boolean z = true;
            // Exactly 20 items enables load-more, so a final full page leads to one more request,
            // which then comes back short and disables it.
            if (items2.size() != 20) {
                z = false;
            }
            recordListFragment.hasMorePages = z;
            ((FragmentRecordListBinding) recordListFragment.binding).refreshLayout.setEnableLoadMore(z);
            this.items.addAll(items2);
            this.adapter.notifyDataSetChanged();
        });
    }

    @Override // com.renneto.common.base.BaseFragment
    public MainRecordVM initViewModel() {
        return new MainRecordVM(getActivity().getApplication());
    }

    @Override // unnamed.CommonAdapter.OnItemClickListener
    public void onItemClick(int integer, RecordItemVo recordItemVo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(IntentKeys.serializableKey, recordItemVo);
        startContainerActivity(RecordDetailFragment.class.getCanonicalName(), bundle);
    }
}
