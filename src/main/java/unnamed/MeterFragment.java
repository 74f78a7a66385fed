package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.renneTo.driving.base.FocusService;
import com.renneTo.driving.bussiness.pricing.vm.TaximeterVM;
import com.renneTo.driving.service.MeterServices;
import com.renneto.common.base.BaseFragment;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * The single meter's page, opened by TaximeterActivity with the launch bundle as arguments (mode
 * id, mode code, title). Its left panel and figures are view_taxi_meter_left and view_meter_amap,
 * bound to the same view model.
 */
public class MeterFragment extends BaseFragment<TaximeterPageBinding, TaximeterVM> {

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_taxi_meter;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // Read before the view model's own initData, which loads the mode or city they name.
        viewModel.parstArguments(getArguments());
        if (viewModel.recordNo != null) {
            binding.titleBar.getCenterTextView().setText(viewModel.recordNo);
        }
        binding.titleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                viewModel.showEndDialog(true);
            }
        });
        ViewTaxiMeterLeftBinding left = DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.view_taxi_meter_left, binding.leftContainer, true);
        left.setViewModel(viewModel);
        ViewMeterAmapBinding figures = DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.view_meter_amap, binding.meterContainer, true);
        figures.setViewModel(viewModel);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.uiEvents.showQrcodeEvent.observe(getViewLifecycleOwner(), show -> {
            Bundle bundle = new Bundle();
            bundle.putString("total_amount", viewModel.meter.totalAmountText.get());
            startContainerActivity(QrcodeFragment.class.getCanonicalName(), bundle);
        });
        viewModel.uiEvents.styleEvent.observe(getViewLifecycleOwner(), dark ->
                binding.titleBar.setBackgroundColor(ContextCompat.getColor(requireContext(),
                        dark ? R.color.meter_item_bg_dark : R.color.main_green)));
        // While the meter runs, the notification leads back here and the meter service can reopen
        // this page from its float window.
        viewModel.uiEvents.meterStateEvent.observe(getViewLifecycleOwner(), running -> {
            if (running) {
                FocusService.start(requireContext());
                MeterServices services = MeterServices.getINSTANCE();
                if (services != null) {
                    services.setViewModel(viewModel);
                }
            } else {
                FocusService.stop(requireContext());
            }
        });
        EventCenter.getInstance().getGpsStatusChange().observe(getViewLifecycleOwner(), status ->
                viewModel.noneText.set(status));
    }

    @Override
    public boolean isBackPressed() {
        viewModel.showEndDialog(true);
        return true;
    }
}
