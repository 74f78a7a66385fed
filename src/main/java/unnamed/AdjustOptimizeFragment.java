/*
 * Collects a city choice and an explanation for a price adjustment, checks both when the title
 * bar's right text is tapped, and then opens the pricing mode screen in a container activity,
 * passing along the filled adjustCity object. The city arrives through onActivityResult, which
 * stores the chosen CityBean on the view model and shows its name as the hint. That hint later
 * becomes the next screen's title. An adjust-success event from EventCenter closes the hosting
 * activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.renneTo.driving.bussiness.adjustprice.vm.AdjustOptimizeVM;
import com.renneTo.driving.bussiness.enums.ArgModeFromAction;
import com.renneto.common.base.BaseFragment;
import com.renneto.common.entity.main.CityBean;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class AdjustOptimizeFragment extends BaseFragment<FragmentAdjustOptimizeBinding, AdjustOptimizeVM> {

    /**
     * Checks the city before the explanation, so with both missing only the city toast appears.
     * Each message takes the field's label, strips full-width colons and appends a
     * must-not-be-empty suffix.
     */
    private boolean generatInput() {
        if (this.viewModel.city == null) {
            ToastUtils.showShort(this.viewModel.optimizeCityText.replaceAll("：", "") + "不能为空");
            return false;
        }
        if (ObjectUtils.isLengthEmpty(this.viewModel.cityName.get())) {
            ToastUtils.showShort(this.viewModel.optimizeDescriptionText.replaceAll("：", "") + "不能为空");
            return false;
        }
        return true;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_adjust_optimize;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        initDatas();
    }

    private void initDatas() {
        // The right text validates and then navigates, the left button finishes through the view
        // model, and any other action is ignored.
        binding.titleBar.setListener((v, action, extra) -> {
            switch (action) {
                case CommonTitleBar.ACTION_RIGHT_TEXT:
                    if (generatInput()) {
                        toModeFragment();
                    }
                    break;
                case CommonTitleBar.ACTION_LEFT_BUTTON:
                    viewModel.finish();
                    break;
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Observed with this fragment as lifecycle owner; a false value leaves the screen open.
        EventCenter.getInstance().getAdjustSuccess().observe(this, flag -> {
            if (flag) {
                getActivity().finish();
            }
        });
    }


    private void toModeFragment() {
        // Depends on generatInput having confirmed that city is non-null; otherwise getId would
        // throw a NullPointerException.
        viewModel.adjustCity.setId(viewModel.city.getId());
        viewModel.adjustCity.setExplain(viewModel.cityName.get());
        Bundle bundle = new Bundle();
        bundle.putString(IntentKeys.titleKey, viewModel.citySelectHint.get());
        bundle.putSerializable(IntentKeys.dataVoKey, viewModel.adjustCity);
        // Tells the pricing mode screen which flow opened it.
        bundle.putSerializable(IntentKeys.fromActionKey, ArgModeFromAction.ACTION_ADJUST_OPTIMIZE);
        startContainerActivity(PricingModeFragment.class.getCanonicalName(), bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Only a successful result for request code 101 is handled. A null extra leaves city
            // null and the hint unchanged, so validation keeps failing until a city is picked.
            if (requestCode == 101) {
                this.viewModel.city = (CityBean) data.getSerializableExtra(IntentKeys.serializableKey);
                if (this.viewModel.city == null) {
                    return;
                }
                this.viewModel.citySelectHint.set(this.viewModel.city.getCity());
            }
        }
    }
}
