/*
 * Copies id, mode and title from the arguments into TaximeterMultipleVM and titles the page with
 * the record name. Binds one item_meter row for each entry in viewModel.meters; each row's two
 * buttons pass that row's meterType to the view model. Back, from the title bar or the system key,
 * asks for the end dialog instead of leaving at once. The runEvent observer starts the focus
 * service and hands the view model to the meter service while a meter runs, and stops the focus
 * service once runningMeters is empty.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renneTo.driving.base.FocusService;
import com.renneTo.driving.bussiness.pricing.vm.TaximeterMultipleVM;
import com.renneTo.driving.service.MeterServices;
import com.renneto.common.base.BaseFragment;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * The four-meter page, opened by TaximeterActivity when the launch bundle asks for several meters:
 * each row (item_meter) starts or ends and pauses or continues its own meter.
 */
public class MultipleMeterFragment extends BaseFragment<TaximeterMultipleBinding, TaximeterMultipleVM> {

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_taxi_meter_multiple;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        Bundle arguments = getArguments();
        // Without arguments the view model keeps whatever id, mode and recordNo it already holds.
        if (arguments != null) {
            viewModel.setId(arguments.getInt(IntentKeys.idKey));
            viewModel.setMode(arguments.getString(IntentKeys.modeKey));
            // The records of this page are named after it, as the single meter's are.
            viewModel.recordNo = arguments.getString(IntentKeys.titleKey);
        }
        // The layout's own title stays unless a record name was given.
        if (viewModel.recordNo != null) {
            binding.titleView.getCenterTextView().setText(viewModel.recordNo);
        }
        binding.titleView.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                // The same call as isBackPressed, so both ways back lead to the end dialog with
                // the same arguments.
                viewModel.showEndDialog(true, -1);
            }
        });
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(false);
        binding.detailRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter works on the view model's meters list and styleFlag.
        binding.detailRecycler.setAdapter(new SelectableBindingAdapter(viewModel.meters, viewModel.styleFlag,
                R.layout.item_meter, BR.itemVo) {
            @Override
            public void addListener(ViewDataBinding binding, ViewHolder holder, Object item, int position) {
                super.addListener(binding, holder, item, position);
                // Casts to AbstractItemBinding and TaxiMeter. meterType is read at each bind, so a
                // recycled row's buttons act on the meter the row now shows.
                AbstractItemBinding row = (AbstractItemBinding) binding;
                int meterType = ((TaxiMeter) item).meterType;
                row.startOrFinishButton.setOnClickListener(v -> viewModel.startOrFinish(meterType));
                row.stopOrContinueButton.setOnClickListener(v -> viewModel.onStopOrContinue(meterType));
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // While any meter runs, the notification leads back here and the meter service can reopen
        // this page from its float window.
        viewModel.events.runEvent.observe(getViewLifecycleOwner(), running -> {
            if (running) {
                FocusService.start(requireContext());
                MeterServices services = MeterServices.getINSTANCE();
                // A null service instance is skipped; the focus service has already been started
                // either way.
                if (services != null) {
                    services.setViewModel(viewModel);
                }
            } else if (viewModel.runningMeters.isEmpty()) {
                FocusService.stop(requireContext());
            }
        });
        // GPS status changes are shown through the view model's unitText field.
        EventCenter.getInstance().getGpsStatusChange().observe(getViewLifecycleOwner(), status ->
                viewModel.unitText.set(status));
    }

    @Override
    public boolean isBackPressed() {
        // Back opens the same end dialog as the title bar's left button.
        viewModel.showEndDialog(true, -1);
        return true;
    }
}
