/*
 * Shows the cities and modes from MyCityVM in a RecyclerView and sends taps through dialogs to the
 * taximeter or the mode editor. One list, cityItems, is shared by the CommonAdapter, its
 * HeaderAdapter wrapper and the HeaderDecoration. When the view model's items change, the list is
 * refilled in place and all three are updated. Pull-to-refresh calls viewModel.onResume, and the
 * observer stops the spinner. The observer uses the list, adapters and decoration built in
 * initData, so those must exist before the first update arrives.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renneTo.driving.bussiness.enums.ArgModeFromAction;
import com.renneTo.driving.bussiness.pricing.TaximeterActivity;
import com.renneTo.driving.bussiness.pricing.vm.MyCityVM;
import com.renneTo.driving.bussiness.pricing.vo.ModeVo;
import com.renneTo.driving.bussiness.pricing.vo.MyCityItem;
import com.renneTo.driving.bussiness.pricing.vo.MyCityVo;
import com.renneto.common.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's cities and pricing modes. Tapping a mode with a nonzero id opens a menu, one
 * with id 0 its editor; a city asks for the meter model first.
 */
public class MyCityFragment extends BaseFragment<FragmentMyCityBinding, MyCityVM> implements CommonAdapter.OnItemClickListener<MyCityItem> {

    /**
     * The same instance is handed to the adapter and the decoration, so it is cleared and refilled
     * rather than replaced.
     */
    public List<MyCityItem> cityItems;
    public CommonAdapter cityAdapter;
    public HeaderAdapter wrapperAdapter;
    public HeaderDecoration headerDecoration;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_my_city;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        cityItems = new ArrayList<>();
        // Each row inflates item_my_mode and receives its item through the BR.bean variable.
        cityAdapter = new CommonAdapter(cityItems, R.layout.item_my_mode, BR.bean);
        cityAdapter.setOnClickListener(this);
        // Header rows get their data cast to String and shown in itemTitle, so header data must be
        // a String.
        wrapperAdapter = new HeaderAdapter(cityAdapter) {
            @Override
            public void onBindHeaderHolder(ItemViewHolder viewHolder, int position, int layoutId, Object data) {
                viewHolder.setText(R.id.itemTitle, (String) data);
            }
        };

        binding.swipeTarget.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.swipeTarget.setAdapter(wrapperAdapter);
        // The decoration reads the same list and is given the wrapper's header view count.
        binding.swipeTarget.addItemDecoration(headerDecoration =
                new HeaderDecoration(getContext(), cityItems).setHeaderViewCount(wrapperAdapter.getHeaderViewCount()));

        binding.swipeRefreshLayout.setOnRefreshListener((refreshLayout) -> {
            // A pull reloads through the view model; the spinner is stopped in the items observer,
            // not here.
            viewModel.onResume();
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.state.items.observe(this, cities -> {
            // finishRefresh(true) also runs for updates that no pull started.
            binding.swipeRefreshLayout.finishRefresh(true);
            cityItems.clear();
            cityItems.addAll(cities);
            //通知更新界面了。
            cityAdapter.setDatas(cityItems);
            // The RecyclerView holds the wrapper, so the wrapper is the adapter that is notified.
            wrapperAdapter.notifyDataSetChanged();
            headerDecoration.setmDatas(cityItems);
        });
    }


    @Override
    public void onItemClick(int position, MyCityItem item) {
        if (item instanceof ModeVo) {
            ModeVo mode = (ModeVo) item;
            // Example: a mode with id 5 opens the four-item menu, while one with id 0 goes
            // straight to toModeDetail.
            if (mode.getId() != 0) {
                showSelectDialog(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index into the items array of showSelectDialog; index 3
                        // (cancel) matches no case and only dismisses.
                        switch (which) {
                            case 0:
                                // The meter opens once its model is chosen: "标准模式" (0) is one
                                // meter; "取消" only closes the dialog.
                                showSelectModelDialog((d, model) -> {
                                    // Only index 0 of the model dialog starts the meter, always
                                    // with isMultiple false.
                                    if (model == 0) toTaximeter(mode, false);
                                }, mode.getShowName());
                                break;
                            case 1:
                                showInputTextDialog(mode);
                                break;
                            case 2:
                                toModeDetail(mode);
                                break;
                        }
                        // Dismissal runs for every choice, including after the nested model dialog
                        // has been shown.
                        dialog.dismiss();
                    }
                }, mode.getShowName());
            } else {
                toModeDetail(mode);
            }
        } else if (item instanceof MyCityVo) {
            MyCityVo cityVo = (MyCityVo) item;
            // Cities get the same model choice but use the MyCityVo overload of toTaximeter, which
            // sends no mode name.
            showSelectModelDialog((d, model) -> {
                if (model == 0) toTaximeter(cityVo, false);
            }, cityVo.getShowName());
        }
    }


    /**
     * 设置名字
     *
     * @param mode
     */
    private void showInputTextDialog(ModeVo mode) {
        // setMaxEms caps the field's width in ems; it does not limit how many characters can be
        // typed.
        final EditText input = new EditText(getContext());
        input.setMaxEms(20);
        // All dialogs here take the app manager's current activity as their context, not
        // getContext().
        AlertDialog.Builder alert = new AlertDialog.Builder(AppManagerHolder.getAppManager().currentActivity());
        alert.setTitle(mode.getShowName())
                .setView(input);
        alert.setPositiveButton("保存", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                String value = input.getText().toString().trim();
                // When the trimmed text counts as empty, the dialog closes and nothing is saved.
                if (ObjectUtils.isEmpty(value)) {
                    return;
                }
                // The new name is sent to the view model with the mode's id.
                viewModel.editeName(mode.getId(), value);
            }
        }).show();
    }


    /**
     * 选择dialog
     *
     * @param title
     */
    private void showSelectDialog(DialogInterface.OnClickListener listener, String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(AppManagerHolder.getAppManager().currentActivity());
        // The order of these labels defines the which values handled in onItemClick, so reordering
        // them means changing that switch.
        final String[] items = new String[]{"使用", "修改名称", "设置参数", "取消"};
        builder.setTitle(title);
        builder.setItems(items, listener);
        builder.show();
    }

    private void showSelectModelDialog(DialogInterface.OnClickListener listener, String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(AppManagerHolder.getAppManager().currentActivity());
        // Callers act only on index 0; index 1 just closes the dialog.
        final String[] items = new String[]{"标准模式", "取消"};
        builder.setTitle(title);
        builder.setItems(items, listener);
        builder.show();
    }


    /**
     * 跳转计价器
     *
     * @param mode
     * @param isMultiple
     */
    private void toTaximeter(ModeVo mode, boolean isMultiple) {
        // Carries id, title, mode name and the isMultiple flag to TaximeterActivity.
        Bundle bundle = new Bundle();
        bundle.putInt(IntentKeys.idKey, mode.getId());
        bundle.putString(IntentKeys.titleKey, mode.getShowName());
        bundle.putString(IntentKeys.modeKey, mode.getName());
        bundle.putBoolean(IntentKeys.multipleMeterTypeKey, isMultiple);
        TaximeterActivity.requestPermissionsAndStartMeter(getContext(), bundle);
    }

    /**
     * 计价器
     *
     * @param vo
     * @param isMultiple
     */
    private void toTaximeter(MyCityVo vo, boolean isMultiple) {
        // Unlike the ModeVo overload, this one puts no modeKey in the bundle.
        Bundle bundle = new Bundle();
        bundle.putInt(IntentKeys.idKey, vo.getId());
        bundle.putString(IntentKeys.titleKey, vo.getShowName());
        bundle.putBoolean(IntentKeys.multipleMeterTypeKey, isMultiple);
        TaximeterActivity.requestPermissionsAndStartMeter(getContext(), bundle);
    }

    /**
     * 跳转模式界面
     *
     * @param mode
     */
    private void toModeDetail(ModeVo mode) {
        Bundle bundle = new Bundle();
        bundle.putInt(IntentKeys.idKey, mode.getId());
        bundle.putString(IntentKeys.titleKey, mode.getShowName());
        bundle.putString(IntentKeys.modeKey, mode.getName());
        // ACTION_EDIT is passed as the from-action for PricingModeFragment.
        bundle.putSerializable(IntentKeys.fromActionKey, ArgModeFromAction.ACTION_EDIT);
        // The fragment is named by its canonical class name and opened inside a container
        // activity.
        startContainerActivity(PricingModeFragment.class.getCanonicalName(), bundle);
    }

    @Override
    public MyCityVM initViewModel() {
        // Needs getActivity() to be non-null when the view model is created.
        return new MyCityVM(getActivity().getApplication());
    }
}
