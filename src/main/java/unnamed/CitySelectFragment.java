/*
 * Shows a city list with a side index bar. Tapping a city either opens a taximeter for it or hands
 * it back to the calling activity. initData builds a HeaderAdapter around a CommonAdapter over one
 * shared cityList, wires the index bar and pull-to-refresh, and reads the launch mode from the
 * arguments. The observer in initViewObservable refills that same list whenever the view model
 * publishes cities, so it relies on the objects initData creates. onItemClick picks its action
 * from fromAction.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renneTo.driving.bussiness.enums.FromAction;
import com.renneTo.driving.bussiness.pricing.TaximeterActivity;
import com.renneTo.driving.bussiness.pricing.vm.AllCityVM;
import com.renneto.common.base.BaseFragment;
import com.renneto.common.entity.main.CityBean;

import java.util.ArrayList;
import java.util.List;

public class CitySelectFragment extends BaseFragment<CityFragmentBinding, AllCityVM>
        implements CommonAdapter.OnItemClickListener<CityBean> {
    /**
     * Stays ACTION_NORMAL when the fragment has no arguments or the arguments lack the action key.
     */
    public FromAction fromAction = FromAction.ACTION_NORMAL;
    public CommonAdapter<CityBean> cityAdapter;
    public HeaderAdapter headerAdapter;
    public HeaderDecoration headerDecoration;
    public LinearLayoutManager layoutManager;
    /**
     * One list instance is shared by the adapter, the header decoration and the index bar. The
     * observer clears and refills it in place, so all three keep seeing current data.
     */
    public List<CityBean> cityList;

    /**
     * Returns early without touching fromAction if there is no bundle or no action key.
     */
    private void parstArguments() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        if (!bundle.containsKey(IntentKeys.fromActionKey)) {
            return;
        }
        fromAction = (FromAction) bundle.getSerializable(IntentKeys.fromActionKey);
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_all_city;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public AllCityVM initViewModel() {
        return new AllCityVM(getActivity().getApplication());
    }

    @Override
    public void initData() {
        cityList = new ArrayList<>();
        cityAdapter = new CommonAdapter<>(cityList, R.layout.item_city, BR.bean);
        cityAdapter.setOnClickListener(this);
        // The wrapper adds header rows ahead of the city items; each header object is cast to
        // String and shown in R.id.name.
        headerAdapter = new HeaderAdapter(cityAdapter) {
            @Override
            public void onBindHeaderHolder(ItemViewHolder holder, int position, int layoutResId, Object header) {
                holder.setText(R.id.name, (String) header);
            }
        };
        layoutManager = new LinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(headerAdapter);
        // The header count is read once here, at setup, and given to the decoration.
        headerDecoration = new HeaderDecoration(getContext(), cityList)
                .setHeaderViewCount(headerAdapter.getHeaderViewCount());
        binding.recyclerView.addItemDecoration(headerDecoration);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        // The index bar scrolls through the same layout manager as the list and shows the pressed
        // index in tvSideBarHint.
        binding.indexBar.setmPressedShowTextView(binding.tvSideBarHint)
                .setNeedRealIndex(true)
                .setmLayoutManager(layoutManager);

        // A pull only asks the view model to reload; the refresh indicator is finished in the
        // cities observer, when new data arrives.
        binding.refreshLayout.setOnRefreshListener(it -> {
            viewModel.getAllCity();
        });
        // Parsed last because fromAction is only read later, when an item is clicked.
        parstArguments();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each emission replaces the list contents, then pushes the same list to the index bar,
        // adapter and decoration.
        viewModel.uiState.cities.observe(this, data -> {
            binding.refreshLayout.finishRefresh(true);
            cityList.clear();
            cityList.addAll(data);
            binding.indexBar.setDataHelper(new CityDataHelper());
            // The cities are used in the order the view model delivers them; the index bar is told
            // not to sort them itself.
            binding.indexBar.setSourceDatasAlreadySorted(true);
            binding.indexBar.setmSourceDatas(cityList)
                    .setHeaderViewCount(headerAdapter.getHeaderViewCount())
                    .invalidate();
            cityAdapter.setDatas(cityList);
            // The wrapper is notified rather than cityAdapter, because the wrapper is the adapter
            // attached to the RecyclerView.
            headerAdapter.notifyDataSetChanged();
            headerDecoration.setmDatas(cityList);
        });
    }

    @Override
    public void onItemClick(int position, CityBean item) {
        // Any other FromAction value makes a click do nothing.
        switch (fromAction) {
            case ACTION_NORMAL:
                // The meter opens once its model is chosen: "标准模式" (0) is one meter, "合乘模式"
                // (1) four; "取消" only closes the dialog.
                showSelectDialog((dialog, model) -> {
                    if (model < 2) toTaximeter(item, model == 1);
                }, item.getCity());
                break;
            // The tapped city goes back as a serializable extra with RESULT_OK, and the host
            // activity then finishes.
            case ACTION_FOR_RESULT:
                Intent intent = new Intent();
                intent.putExtra(IntentKeys.serializableKey, item);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    private void showSelectDialog(DialogInterface.OnClickListener itemsOnClick, String title) {
        // The dialog is built on the app manager's current activity, not on this fragment's
        // context.
        AlertDialog.Builder builder = new AlertDialog.Builder(AppManagerHolder.getAppManager().currentActivity());
        String[] items = new String[]{"标准模式", "合乘模式", "取消"};
        builder.setTitle(title);
        builder.setItems(items, itemsOnClick);
        builder.show();
    }

    /**
     * 开启计价器
     */
    private void toTaximeter(CityBean cityBean, boolean isMultiple) {
        // The meter receives the city id, the city name as its title, and the multiple-meter flag
        // from the chosen dialog item.
        Bundle bundle = new Bundle();
        bundle.putInt(IntentKeys.idKey, cityBean.getId());
        bundle.putString(IntentKeys.titleKey, cityBean.getCity());
        bundle.putBoolean(IntentKeys.multipleMeterTypeKey, isMultiple);
        TaximeterActivity.requestPermissionsAndStartMeter(getContext(), bundle);
    }

}
