/*
 * Collects a new city's name, province and price-website link through the view model, and checks
 * them when the title bar's right text is tapped. If all three are filled in, it opens the
 * pricing-mode screen and passes along the entered data. The title bar's left button finishes
 * through the view model. The fragment also closes its host activity when the shared
 * adjust-success event emits true.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.renneTo.driving.bussiness.adjustprice.vm.AdjustNewCityVM;
import com.renneTo.driving.bussiness.enums.ArgModeFromAction;
import com.renneto.common.base.BaseFragment;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class AdjustNewCityFragment extends BaseFragment<FragmentAdjustNewCityBinding, AdjustNewCityVM> {
    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_adjust_new_city;
    }

    @Override
    public void initData() {
        super.initData();
        initDatas();
    }

    private void initDatas() {
        // Only the left button and right text actions are handled; any other title bar action
        // falls through and does nothing.
        binding.titleBar.setListener((v, action, extra) -> {
            switch (action) {
                case CommonTitleBar.ACTION_LEFT_BUTTON:
                    viewModel.finish();
                    break;
                case CommonTitleBar.ACTION_RIGHT_TEXT:
                    boolean res = generatInput();
                    // Returning here keeps the user on this page after a failed check, so
                    // navigation happens only when every field is filled.
                    if (!res) {
                        return;
                    }
                    toModeFragment();
                    break;
            }
        });
    }

    /**
     * Checks city, then province, then link, and stops at the first empty one so only one toast
     * shows. The message is that field's label with full-width colons removed plus "cannot be
     * empty", so a label "X：" gives "X不能为空".
     */
    private boolean generatInput() {
        if (ObjectUtils.isLengthEmpty(viewModel.adjustNewCity.city.get())) {
            ToastUtils.showShort(viewModel.mainTitle.replaceAll("：", "") + "不能为空");
            return false;
        }
        if (ObjectUtils.isLengthEmpty(viewModel.adjustNewCity.province.get())) {
            ToastUtils.showShort(viewModel.provinceSubTitle.replaceAll("：", "") + "不能为空");
            return false;
        }
        if (ObjectUtils.isLengthEmpty(viewModel.adjustNewCity.url.get())) {
            ToastUtils.showShort(viewModel.priceWebsiteLinkText.replaceAll("：", "") + "不能为空");
            return false;
        }
        return true;
    }


    private void toModeFragment() {
        Bundle bundle = new Bundle();
        bundle.putString(IntentKeys.titleKey, viewModel.adjustNewCity.city.get());
        // The whole input object is sent as a Serializable, and the city name is also sent
        // separately as the target's title.
        bundle.putSerializable(IntentKeys.dataVoKey, viewModel.adjustNewCity);
        // Tells the pricing-mode screen that it was opened from the add-new-city flow.
        bundle.putSerializable(IntentKeys.fromActionKey, ArgModeFromAction.ACTION_ADJUST_NEW_CITY);
        startContainerActivity(PricingModeFragment.class.getCanonicalName(), bundle);
    }


    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // 调价成功，返回上一张页面
        EventCenter.getInstance().getAdjustSuccess().observe(this, value -> {
            if (value) {
                getActivity().finish();
            }
        });
    }
}
