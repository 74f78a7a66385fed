/*
 * Shows a list of pricing mode items grouped under tag names, with a title bar and an optional
 * city header row. initViewModel reads the entry id from the arguments. initData reads the action,
 * group JSON and title, then builds the adapters, so the action chooses between an editable list
 * with an import header and a read-only one. Items come either from the group JSON, flattened by
 * transDatas, or from the view model's items LiveData. Both routes go through updateDatas, which
 * refills the one modeItems list shared by the adapter and the item decoration. Picking a city
 * starts another activity for a result that sets the city name and requests that city's data.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renneTo.driving.bussiness.adjustprice.vo.AdjustCityVo;
import com.renneTo.driving.bussiness.adjustprice.vo.AdjustNewCityVo;
import com.renneTo.driving.bussiness.enums.ArgModeFromAction;
import com.renneTo.driving.bussiness.enums.FromAction;
import com.renneTo.driving.bussiness.enums.ModeIGroup;
import com.renneTo.driving.bussiness.enums.ModeInputType;
import com.renneTo.driving.bussiness.enums.ModeItemVo;
import com.renneTo.driving.bussiness.pricing.vm.PricingModeVM;
import com.renneTo.driving.main.view.AllCityActivity;
import com.renneto.common.base.BaseFragment;
import com.renneto.common.entity.main.CityBean;

import java.util.ArrayList;
import java.util.List;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class PricingModeFragment extends BaseFragment<PricingModeBinding, PricingModeVM> {

    /**
     * Ties the request made by selectCity to the check in onActivityResult.
     */
    public final int requestCode = 101;

    public HeaderDecoration itemDecoration;
    public ViewPriceModeRightBinding headerBinding;

    public HeaderAdapter headerAdapter;
    public CommonAdapter adapter;
    /**
     * The single list instance given to both the adapter and the decoration; it is refilled in
     * place and never replaced.
     */
    public List<ModeItemVo> modeItems;

    public int entryId;
    /**
     * Group JSON taken from the arguments and parsed at the end of initData, once the list exists.
     */
    public String groupJson;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container,
                               @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_pricing_mode;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public PricingModeVM initViewModel() {
        // getArguments must be non-null here, unlike in parstArguments, which returns early on a
        // missing bundle.
        entryId = getArguments().getInt(IntentKeys.idKey);
        return new PricingModeVM(getActivity().getApplication(), entryId);
    }

    @Override
    public void initData() {
        super.initData();
        // Arguments are read first because the header and editable setup below depend on
        // viewModel.action.
        parstArguments();
        binding.titleBar.setListener((view, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                viewModel.finish();
            }
        });
        // The right-hand title-bar view is inflated without a parent, bound, and given the same
        // view model as the fragment.
        headerBinding = DataBindingUtil.bind(View.inflate(getContext(), R.layout.view_price_mode_right, null));
        binding.titleBar.setRightView(headerBinding.getRoot());
        headerBinding.setViewModel(viewModel);
        modeItems = new ArrayList<>();
        adapter = new CommonAdapter(modeItems, R.layout.item_city_mode, BR.bean) {
            @Override
            public void addListener(ViewDataBinding binding, BaseBindingAdapter.ViewHolder holder, Object item, int position) {
                super.addListener(binding, holder, item, position);
                ItemCityModeBinding itemBinding = (ItemCityModeBinding) binding;
                ModeItemVo modeItemVo = modeItems.get(position);
                // Boolean items are driven by the switch; other input types copy strValue into
                // value each time strValue changes.
                if (modeItemVo.geModeInputType() == ModeInputType.TYPE_BOOL) {
                    // The row's own listener comes first, so a recycled row's listener never
                    // receives this item's state.
                    itemBinding.switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            modeItemVo.setValue(isChecked);
                        }

                    });
                    // The cast needs a non-null Boolean value, since a null value fails on
                    // unboxing.
                    itemBinding.switchView.setChecked((boolean) modeItemVo.getValue());
                } else {
                    modeItemVo.strValue.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                        @Override
                        public void onPropertyChanged(Observable sender, int propertyId) {
                            modeItemVo.setValue(modeItemVo.strValue.get());
                        }
                    });
                }
                // Every row gets the adapter's same editable observable, which is set a few lines
                // below from the action.
                binding.setVariable(BR.ediable, editable);
            }
        };

        headerAdapter = new HeaderAdapter(adapter) {
            @Override
            public void onBindHeaderHolder(ItemViewHolder holder, int headerPos, int layoutResId, Object model) {
                // In show mode the header only displays the city name; in any other mode, tapping
                // its title opens the city picker.
                if (viewModel.action == ArgModeFromAction.ACTION_SHOW) {
                    holder.setText(R.id.header_city_title, viewModel.state.cityName.getValue());
                } else {
                    holder.setOnClickListener(R.id.header_city_title, v -> selectCity());
                }
            }
        };
        // Any action other than ACTION_SHOW is treated as editing: an import header, a visible
        // title-bar action and editable rows.
        if (viewModel.action != ArgModeFromAction.ACTION_SHOW) {
            headerAdapter.setHeaderView(R.layout.header_suspension_layout, "导入");
            headerBinding.actionView.setVisibility(View.VISIBLE);
            adapter.editable.set(true);
        } else {
            headerBinding.actionView.setVisibility(View.GONE);
            adapter.editable.set(false);
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(headerAdapter);
        // The decoration receives the same modeItems list and the header count at this moment.
        binding.recyclerView.addItemDecoration(itemDecoration = new HeaderDecoration(getContext(), modeItems).setHeaderViewCount(headerAdapter.getHeaderViewCount()));
        // Pull-to-refresh is off; the items observer still finishes any refresh that is in
        // progress.
        binding.refreshLayout.setEnableRefresh(false);
        // The group json read by parstArguments fills the list once the list exists. Empty json
        // leaves the list as it is.
        if (!TextUtils.isEmpty(groupJson)) {
            transDatas(JsonUtils.jsonStringListToJsonList(groupJson, ModeIGroup.class));
        }
    }

    private void parstArguments() {
        Bundle bundle = getArguments();
        // Without arguments the view model's action and groupJson keep their earlier values.
        if (bundle == null) {
            return;
        }
        if (bundle.containsKey(IntentKeys.fromActionKey)) {
            viewModel.action = (ArgModeFromAction) bundle.getSerializable(IntentKeys.fromActionKey);
            // The action decides which type is read from dataVoKey: a new-city vo for
            // ACTION_ADJUST_NEW_CITY, and an existing city vo for edit and optimize.
            switch (viewModel.action) {
                case ACTION_ADJUST_NEW_CITY:
                    viewModel.newCity = (AdjustNewCityVo) bundle.getSerializable(IntentKeys.dataVoKey);
                    break;
                case ACTION_ADJUST_EDIT_CITY:
                case ACTION_ADJUST_OPTIMIZE:
                    viewModel.adjustCity = (AdjustCityVo) bundle.getSerializable(IntentKeys.dataVoKey);
                    break;
                default:
                    break;
            }

        }
        // The title key gates all three reads: mode name, group JSON and title text.
        if (bundle.containsKey(IntentKeys.titleKey)) {
            viewModel.modeName = getArguments().getString(IntentKeys.modeKey);
            groupJson = getArguments().getString(IntentKeys.dataJsonKey);
            binding.titleBar.getCenterTextView().setText(getArguments().getString(IntentKeys.titleKey));
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each new list from the view model replaces the displayed items.
        viewModel.state.items.observe(this, modeItemVos -> {
            binding.refreshLayout.finishRefresh(true);
            updateDatas(modeItemVos);
        });
        viewModel.state.cityName.observe(this, s -> {
            // A non-empty city name inserts the city header at position 0 and redraws the whole
            // list.
            if (!TextUtils.isEmpty(s)) {
                headerAdapter.setHeaderView(0, R.layout.header_city_layout, null);
                headerAdapter.notifyDataSetChanged();
            }
        });
    }

    private void selectCity() {
        Intent intent = new Intent(getContext(), AllCityActivity.class);
        intent.putExtra(IntentKeys.fromActionKey, FromAction.ACTION_FOR_RESULT);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // data is only read for the matching request with RESULT_OK; a missing city leaves
        // everything unchanged.
        if (resultCode == Activity.RESULT_OK && reqCode == requestCode) {
            CityBean city = (CityBean) data.getSerializableExtra(IntentKeys.serializableKey);
            if (city == null) return;
            // Setting cityName also fires the observer that inserts the city header.
            viewModel.state.cityName.setValue(city.getCity());
            viewModel.get_city_config_detail(city.getId());
        }
    }

    private void transDatas(List<ModeIGroup> modeGroups) {
        // A null list changes nothing, while an empty list clears the items through updateDatas.
        if (modeGroups == null) return;
        List<ModeItemVo> datas = new ArrayList<>();
        if (modeGroups.size() > 0) {
            for (int i = 0; i < modeGroups.size(); i++) {
                ModeIGroup modeIGroup = modeGroups.get(i);
                // Null or empty groups are skipped. Example: groups A [a1, a2], B [] and C [c1]
                // give [a1, a2, c1], tagged A, A and C.
                if (modeIGroup == null || modeIGroup.getGroup() == null || modeIGroup.getGroup().size() <= 0)
                    continue;
                for (int j = 0; j < modeIGroup.getGroup().size(); j++) {
                    ModeItemVo itemVo = modeIGroup.getGroup().get(j);
                    itemVo.setSuspensionTag(modeIGroup.getName());
                    datas.add(itemVo);
                }
            }
        }
        updateDatas(datas);
    }

    private void updateDatas(List<ModeItemVo> dataList) {
        // Needs the adapter, headerAdapter and itemDecoration from initData. The adapter and the
        // decoration keep pointing at modeItems, which is emptied and refilled in place.
        modeItems.clear();
        modeItems.addAll(dataList);
        adapter.setDatas(modeItems);
        headerAdapter.notifyDataSetChanged();
        itemDecoration.setmDatas(modeItems);
    }

}
