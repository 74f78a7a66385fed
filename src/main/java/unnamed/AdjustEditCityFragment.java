/*
 * Wires the fragment_adjust_edit_city layout to AdjustEditCityVM under BR.viewModel. The view
 * model's city field is the shared state: onActivityResult fills it from the city list's answer,
 * and checkInput refuses to go on while it is null. toModeFragment then copies the city's id, with
 * the typed link, into adjustCity before handing that object on.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.renneTo.driving.bussiness.adjustprice.vm.AdjustEditCityVM;
import com.renneTo.driving.bussiness.enums.ArgModeFromAction;
import com.renneto.common.base.BaseFragment;
import com.renneto.common.entity.main.CityBean;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Edit a city's prices: the city is picked on the city list (AdjustEditCityVM.cityClickCommand,
 * answered in onActivityResult), the link to the published prices is typed; the right text opens the
 * mode editor for that city with ACTION_ADJUST_EDIT_CITY. A saved adjustment closes the screen.
 */
public class AdjustEditCityFragment extends BaseFragment<FragmentAdjustEditCityBinding, AdjustEditCityVM> {

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_adjust_edit_city;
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
            } else if (action == CommonTitleBar.ACTION_RIGHT_TEXT && checkInput()) {
                toModeFragment();
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        EventCenter.getInstance().getAdjustSuccess().observe(this, success -> {
            if (success) {
                getActivity().finish();
            }
        });
    }

    /**
     * False, with a toast naming the first missing one, until a city is picked and the link typed.
     */
    private boolean checkInput() {
        if (viewModel.city == null) {
            // The label text has its full-width colons removed, so the toast names the field
            // without the colon that ends the label.
            ToastUtils.showShort(getString(R.string.adjust_input_empty, viewModel.pricingModeText.replaceAll("：", "")));
            return false;
        }
        // The typed link is read from cityName, the same value toModeFragment stores as the
        // adjustment's explain.
        if (ObjectUtils.isLengthEmpty(viewModel.cityName.get())) {
            ToastUtils.showShort(getString(R.string.adjust_input_empty, viewModel.websiteLinkText.replaceAll("：", "")));
            return false;
        }
        return true;
    }

    private void toModeFragment() {
        // Both fields are set before the object goes into the bundle, so the mode editor receives
        // the chosen city id and the link.
        viewModel.adjustCity.setId(viewModel.city.getId());
        viewModel.adjustCity.setExplain(viewModel.cityName.get());
        Bundle bundle = new Bundle();
        // The city hint, set to the picked city's name in onActivityResult, becomes the editor's
        // title.
        bundle.putString(IntentKeys.titleKey, viewModel.citySelectHint.get());
        bundle.putSerializable(IntentKeys.dataVoKey, viewModel.adjustCity);
        bundle.putSerializable(IntentKeys.fromActionKey, ArgModeFromAction.ACTION_ADJUST_EDIT_CITY);
        startContainerActivity(PricingModeFragment.class.getCanonicalName(), bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, answers to other request codes and empty intents are ignored, leaving
        // the previous city in place.
        if (resultCode != Activity.RESULT_OK || requestCode != viewModel.requestCode || data == null) {
            return;
        }
        CityBean city = (CityBean) data.getSerializableExtra(IntentKeys.serializableKey);
        if (city == null) {
            return;
        }
        viewModel.city = city;
        viewModel.citySelectHint.set(city.getCity());
    }
}
