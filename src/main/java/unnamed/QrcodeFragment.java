/*
 * Shows a total amount with two payment QR code images and lets the user replace either image with
 * a picture from the gallery. The amount comes from the "total_amount" argument. Tapping an image
 * opens PicktureViewActivity with its path and a shared-element transition. A countEvent from the
 * view model records in uploadType which image to replace, then goes through a storage-permission
 * step to a gallery pick. The result with request code 272 writes the chosen file path into the
 * matching view-model field and starts its upload.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;

import com.renneTo.driving.bussiness.common.PicktureViewActivity;
import com.renneTo.driving.bussiness.pricing.vm.QrcodeVM;
import com.renneto.common.base.BaseFragment;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class QrcodeFragment extends BaseFragment<QrcodeLayoutBinding, QrcodeVM> {
    public int uploadType;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_show_qrcode;
    }

    /**
     * 初始化ViewModel的id
     *
     * @return BR的id
     */
    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        parstArg();
        binding.titleBar.setListener((v, action, extra) -> {
            // Only the title bar's left button closes the screen; other actions are ignored.
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                viewModel.finish();
            }
        });
        binding.ivAlipay.setOnClickListener(v -> {
            toIvDetail(binding.ivAlipay, viewModel.alipayImagePath.get(), "detail");
        });
        binding.ivWx.setOnClickListener(v -> toIvDetail(binding.ivWx, viewModel.wxImagePath.get(), "detail"));
    }

    private void toIvDetail(View v, String url, String transitionName) {
        ActivityOptionsCompat options =
                ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), v, transitionName);
        Intent intent = new Intent(getActivity(), PicktureViewActivity.class);
        intent.putExtra("url", url);

        startActivity(intent, options.toBundle());
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.events.countEvent.observe(this, type -> {
            // uploadType must be stored before the picker opens, because onActivityResult reads it
            // to choose the target image.
            uploadType = type;
            preOpenPhoto();
        });
        // The flag from showEvent is saved under the "SP_SHOW_QRCODE" key each time the event
        // fires.
        viewModel.events.showEvent.observe(this, aBoolean -> SharedPrefsUtils.getInstance().put("SP_SHOW_QRCODE", aBoolean));
    }

    private void preOpenPhoto() {
        // If both storage permissions are already granted, the picker opens at once. Otherwise a
        // confirm dialog runs first, and its negative button does nothing.
        if (com.blankj.utilcode.util.PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            openPhoto();
        } else {
            DialogUtils.showComfirmDialog("提示", "是否允许计价器存储和读取您的相册", "允许", "取消",
                    (dialog, which) -> openPhoto(),
                    (dialog, which) -> {
                    });
        }
    }

    private void openPhoto() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribeOn(MainScheduler.mainThread())
                .subscribe(granted -> {
                    if (granted) {
                        Intent i = new Intent(
                                Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                        // 272 must match the case in onActivityResult.
                        startActivityForResult(i, 272);
                    }
                });
    }

    private void parstArg() {
        Bundle bundle = getArguments();
        // Without arguments totalAmount keeps its previous value; a bundle lacking the key sets it
        // to null, since Bundle.getString returns null then.
        if (bundle != null) {
            String totalPrice = bundle.getString("total_amount");
            viewModel.totalAmount.set(totalPrice);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 272:
                // A cancelled pick or missing data leaves both image paths and uploads untouched.
                if (Activity.RESULT_OK == resultCode && data != null) {
                    final Uri uri = data.getData();
                    // Only 1 selects the wx image; any other value, including the field's default
                    // 0, targets the alipay image.
                    if (uploadType == 1) {
                        viewModel.wxImagePath.set(FilePathUtils.getPath(uri, getActivity()));
                        viewModel.uploadWx();
                    } else {
                        viewModel.alipayImagePath.set(FilePathUtils.getPath(uri, getActivity()));
                        viewModel.uploadAlipay();
                    }
                }
        }
    }
}
