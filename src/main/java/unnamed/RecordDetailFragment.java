/*
 * Shows one driving record taken from the fragment arguments and turns its start and end places
 * into readable addresses. initData binds the record and starts a worker thread that fills
 * startAddress and endAddress. That thread then messages fragmentWeakHandler, whose callback hides
 * the progress dialog and sets both address texts.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.renneTo.driving.bussiness.record.vm.RecordDetailVM;
import com.renneTo.driving.bussiness.record.vo.RecordItemVo;
import com.renneto.common.base.BaseFragment;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class RecordDetailFragment extends BaseFragment<FragmentRecordDetailBinding, RecordDetailVM> {


    /**
     * Written on the worker thread before the message is sent, and read only in the handler
     * callback.
     */
    public String startAddress;
    public String endAddress;

    public WeakHandler<RecordDetailFragment> fragmentWeakHandler = new WeakHandler<>(this, new HandlerCallback() {
        @Override
        public void handlerMessage(Message msg) {
            // getString needs an attached fragment, so the update is skipped if the fragment has
            // lost its context while the slow lookup ran.
            if (fragmentWeakHandler.reference.get().getContext() == null) return;
            dismissDialog();
            binding.startAddressText.setText(String.format(getString(R.string.record_start_detail_address), startAddress));
            binding.endAddressText.setText(String.format(getString(R.string.record_end_detail_address), endAddress));
        }
    });

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_record_detail;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public RecordDetailVM initViewModel() {
        return new RecordDetailVM(getActivity().getApplication());
    }

    @Override
    public void initData() {
        super.initData();
        if (getArguments() == null) return;
        // Missing arguments or a missing record leave the screen unbound and start no lookup or
        // dialog.
        RecordItemVo detailVo = (RecordItemVo) getArguments().getSerializable(IntentKeys.serializableKey);
        if (detailVo == null) return;
        binding.setBean(detailVo);
        binding.titleBar.getCenterTextView().setText(detailVo.getCity());
        binding.titleBar.setListener((view, action, extra) -> {
            // Only the title bar's left button closes the host activity.
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) activity.finish();
        });
        //开始在线程中，反地理编码
        showDialog("....");
        new Thread(() -> {
            String[] start = LocationUtils.splitLocation(detailVo.getBegin_place());
            String[] end = LocationUtils.splitLocation(detailVo.getEnd_place());
            try {
                // For each place, the second split part is passed to getAddress before the first.
                startAddress = LocationUtils.getAddress(AppManagerHolder.getAppManager().currentActivity()
                        , Double.parseDouble(start[1])
                        , Double.parseDouble(start[0])
                );
                endAddress = LocationUtils.getAddress(AppManagerHolder.getAppManager().currentActivity()
                        , Double.parseDouble(end[1])
                        , Double.parseDouble(end[0])
                );
            } catch (NumberFormatException e) {
                // Places not in "lng,lat" form are shown as they were stored.
                startAddress = detailVo.getBegin_place();
                endAddress = detailVo.getEnd_place();
            }
            // The message is sent whether parsing succeeded or fell back, so the dialog is
            // dismissed in both cases unless the context check returns early.
            fragmentWeakHandler.obtainMessage(1).sendToTarget();
        }).start();
    }
}
