/*
 * Shows a pull-to-refresh list of cities from the view model, grouped under header rows and paired
 * with a side index bar, and handles a tap in one of two ways: it opens the meter screen, or it
 * returns the city to the calling activity. initData builds the adapter chain, the decorations and
 * the listeners, then reads the launch arguments into `action`. initViewObservable then refills
 * the one shared `cities` list each time the view model publishes. The same list instance is
 * handed to the adapter, the header decoration and the index bar, so it is cleared and refilled in
 * place rather than replaced.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renneTo.driving.bussiness.enums.FromAction;
import com.renneTo.driving.bussiness.pricing.TaximeterActivity;
import com.renneTo.driving.bussiness.pricing.vm.AllCityVM;
import com.renneto.common.base.BaseFragment;
import com.renneto.common.entity.main.CityBean;

import java.util.ArrayList;
import java.util.List;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class CityListFragment extends BaseFragment<FragmentSelectCityBinding, AllCityVM> implements CommonAdapter.OnItemClickListener<CityBean> {

    public List<CityBean> cities;
    public HeaderAdapter headerAdapter;
    public HeaderDecoration decoration;
    public CommonAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * Stays ACTION_NORMAL unless the fragment arguments carry a FromAction under the from-action
     * key.
     */
    public FromAction action = FromAction.ACTION_NORMAL;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_select_city;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        cities = new ArrayList<>();
        // The list adapter binds each CityBean to an item_city row through the BR.bean variable.
        adapter = new CommonAdapter<>(cities, R.layout.item_city, BR.bean);
        adapter.setOnClickListener(this);
        // Wraps the list adapter to add header rows. Each header object is cast to String, so a
        // header of any other type throws here.
        headerAdapter = new HeaderAdapter(adapter) {
            @Override
            public void onBindHeaderHolder(ItemViewHolder holder, int position, int layoutResId, Object header) {
                holder.setText(R.id.tag, (String) header);
            }
        };

        layoutManager = new LinearLayoutManager(getContext());
        // The RecyclerView gets the wrapping header adapter, not the plain list adapter. Later
        // data changes must therefore be notified on headerAdapter.
        binding.rvCity.setLayoutManager(layoutManager);
        binding.rvCity.setAdapter(headerAdapter);
        decoration = new HeaderDecoration(getContext(), cities);
        // The decoration and the index bar (in the observer) both get the header count, so both
        // can account for header rows at the top of the list.
        decoration.setHeaderViewCount(headerAdapter.getHeaderViewCount());
        binding.rvCity.addItemDecoration(decoration);
        binding.rvCity.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // The index bar moves the list through the same layout manager the RecyclerView uses.
        binding.indexBar.setmPressedShowTextView(binding.tvSideHint)//设置字母提示控件
                .setNeedRealIndex(true)
                .setmLayoutManager(layoutManager);//设置RecyclerView的LayoutManager
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            // A refresh reloads through the view model. The observer below ends the refresh
            // spinner when the new list arrives.
            viewModel.getAllCity();
        });
        binding.refreshLayout.setEnableRefresh(false);
        binding.titleBar.setListener((view, action, extra) -> {
            // Only the title bar's left button closes the screen. Other actions are ignored.
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                viewModel.finish();
            }
        });
        // Runs after all views are wired, and before any item can be tapped, so onItemClick sees
        // the final action.
        parstArguments();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.uiState.cities.observe(this, new Observer<List<CityBean>>() {
            @Override
            public void onChanged(List<CityBean> cityBeans) {
                // The refresh is finished before the list is rebuilt, so the spinner stops on each
                // delivery.
                binding.refreshLayout.finishRefresh(true);
                // Clears and refills the shared list instead of replacing it, so the index bar,
                // adapter and decoration all stay on the same instance.
                cities.clear();
                cities.addAll(cityBeans);
                binding.indexBar
                        .setmSourceDatas(cities)
                        .setHeaderViewCount(headerAdapter.getHeaderViewCount())
                        .invalidate();
                adapter.setDatas(cities);
                // Notifies the outer adapter, because it is the one attached to the RecyclerView.
                headerAdapter.notifyDataSetChanged();
                decoration.setmDatas(cities);
            }
        });
    }

    @Override
    public AllCityVM initViewModel() {
        return new AllCityVM(getActivity().getApplication());
    }

    @Override
    public void onItemClick(int position, CityBean item) {
        // Any action value other than these two cases makes a tap do nothing.
        switch (action) {
            case ACTION_NORMAL:
                toTaximeter(item);
                break;
            case ACTION_FOR_RESULT:
                // In result mode, the whole CityBean goes back as a serializable extra with
                // RESULT_OK, and the host activity closes.
                Intent intent = new Intent();
                intent.putExtra(IntentKeys.serializableKey, item);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
                break;
        }
    }

    private void parstArguments() {
        Bundle bundle = getArguments();
        // With no arguments, or no from-action key, action keeps its default.
        if (bundle == null) return;
        if (!bundle.containsKey(IntentKeys.fromActionKey)) return;
        action = (FromAction) bundle.getSerializable(IntentKeys.fromActionKey);
    }

    private void toTaximeter(CityBean item) {
        // The meter screen receives the city's id, and its name as the title. It is started
        // through a helper that also requests permissions.
        Bundle bundle = new Bundle();
        bundle.putInt(IntentKeys.idKey, item.getId());
        bundle.putString(IntentKeys.titleKey, item.getCity());
        TaximeterActivity.requestPermissionsAndStartMeter(getContext(), bundle);
    }
}
