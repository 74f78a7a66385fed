/*
 * Shows one of two payment QR codes, chosen by a tab that comes from the view model's tab live
 * data. Each code's picture is loaded from its stored path on top of a placeholder. Picking a
 * picture copies it into a per-tab cache file, stores that path on the view model and starts the
 * matching upload. showTab is the single redraw point: it runs on init, on tab changes, on changes
 * to either path and after a pick. Each run disposes the previous load, so an earlier load cannot
 * draw over the current tab.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.Observable;

import com.renneTo.driving.bussiness.common.PicktureViewActivity;
import com.renneTo.driving.bussiness.mine.vm.MineQrcodeVM;
import com.renneto.common.base.BaseFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.disposables.Disposable;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * My payment QR codes: the WeChat or the Alipay code (tab 1 or 2), replacing the shown one by a
 * picture from the gallery, which is uploaded, and whether the code shows after each trip.
 */
public class MineQrcodeFragment extends BaseFragment<FragmentMineQrcodeBinding, MineQrcodeVM> {
    /**
     * onActivityResult acts only on this request code; results for any other request are ignored.
     */
    private static final int REQUEST_PICK_IMAGE = 272;

    /**
     * 1 is WeChat. Any other value shows the Alipay path and placeholder, but the Alipay tab is
     * activated only for 2.
     */
    private int tab = 1;
    private Disposable imageLoad;
    /**
     * One callback serves both path fields. A change to either field redraws the current tab, even
     * when it was the other tab's path that changed.
     */
    private final Observable.OnPropertyChangedCallback pathChanged = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            showTab();
        }
    };

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_mine_qrcode;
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
            }
        });
        // ACTION_PICK on the external images URI opens a gallery picker; the chosen picture comes
        // back in onActivityResult.
        binding.uploadButton.setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK_IMAGE));
        // The switch writes straight to shared preferences. When the showQrcode observer below
        // changes the switch's state, this listener fires and stores that value.
        binding.showQrcodeSwitch.setOnCheckedChangeListener((button, checked) ->
                SharedPrefsUtils.getInstance().put("SP_SHOW_QRCODE", checked));
        viewModel.wxImagePath.addOnPropertyChangedCallback(pathChanged);
        viewModel.alipayImagePath.addOnPropertyChangedCallback(pathChanged);
        // First draw with tab 1, before the tab live data delivers a value.
        showTab();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.qrcodeState.tab.observe(getViewLifecycleOwner(), t -> {
            tab = t;
            showTab();
        });
        viewModel.qrcodeState.showQrcode.observe(getViewLifecycleOwner(), show -> binding.showQrcodeSwitch.setChecked(show));
    }

    @Override
    public void onDestroyView() {
        // Undoes the registrations made in initData, so a later path change does not call showTab
        // on this destroyed view.
        viewModel.wxImagePath.removeOnPropertyChangedCallback(pathChanged);
        viewModel.alipayImagePath.removeOnPropertyChangedCallback(pathChanged);
        if (imageLoad != null) {
            imageLoad.dispose();
        }
        super.onDestroyView();
    }

    /** Marks the current tab and shows its code: the placeholder until the picture has loaded. */
    private void showTab() {
        binding.wxTab.setActivated(tab == 1);
        binding.alipayTab.setActivated(tab == 2);
        String path = tab == 1 ? viewModel.wxImagePath.get() : viewModel.alipayImagePath.get();
        // The placeholder goes in first, so the previous picture is not left showing while
        // loading. An empty path or a failed load then leaves the placeholder.
        binding.qrcodeImage.setImageResource(tab == 1 ? viewModel.wxPlaceholderRes : viewModel.alipayPlaceholderRes);
        if (imageLoad != null) {
            imageLoad.dispose();
        }
        // With no path there is nothing to load; the earlier load was already disposed above.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // Errors are swallowed, so a failed load just leaves the placeholder in place.
        imageLoad = PicktureViewActivity.loadPicture(path)
                .subscribe(bitmap -> binding.qrcodeImage.setImageBitmap(bitmap), throwable -> {
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other requests, cancelled picks and results that carry no URI.
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // One fixed file per tab, so a new pick overwrites that tab's previous copy.
        File file = new File(requireContext().getCacheDir(), tab == 1 ? "qrcode_wx.jpg" : "qrcode_alipay.jpg");
        if (!copy(data.getData(), file)) {
            ToastUtils.showShort(getString(R.string.qrcode_read_failed));
            return;
        }
        if (tab == 1) {
            viewModel.wxImagePath.set(file.getPath());
            viewModel.uploadWx();
        } else {
            viewModel.alipayImagePath.set(file.getPath());
            viewModel.uploadAlipay();
        }
        // The same file name again leaves the field unchanged: show the new picture anyway.
        showTab();
    }

    /** Copies the picked picture into a file of our own, which the upload reads. */
    private boolean copy(Uri uri, File file) {
        // Both streams are closed by try-with-resources. An IOException, including one from
        // opening either stream, gives false, which onActivityResult turns into a toast.
        try (InputStream in = requireContext().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return false;
            }
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream; the > 0 test also ends the loop on a
            // zero-byte read.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
