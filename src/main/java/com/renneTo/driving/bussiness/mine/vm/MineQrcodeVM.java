/*
 * Shows and uploads the WeChat and Alipay payment QR images. onCreate fetches the stored image
 * addresses into wxImagePath and alipayImagePath and publishes a saved flag that decides whether
 * the QR codes are shown. The two tab commands push 1 or 2 into qrcodeState.tab. The upload
 * methods read the same path fields as local file paths, so a path must be replaced with a local
 * file before calling them. Each upload sends a multipart form and shows a loading dialog until
 * the reply or error arrives.
 */
package com.renneTo.driving.bussiness.mine.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.renneTo.driving.R;
import com.renneto.common.base.BaseViewModel;
import com.renneto.common.entity.BaseRequest;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import unnamed.ApiServiceProvider;
import unnamed.AppRepository;
import unnamed.BindingCommand;
import unnamed.SingleLiveEvent;
import unnamed.IoScheduler;
import unnamed.MainScheduler;
import unnamed.SharedPrefsUtils;
import io.reactivex.disposables.Disposable;
import unnamed.ToastUtils;

/**
 * 二维码 viewmodel
 *
 */
public class MineQrcodeVM extends BaseViewModel<AppRepository> {
    public class QrcodeState {
        /**
         * Carries the selected tab: firstTabCommand sets 1 and secondTabCommand sets 2; no other
         * values are set here.
         */
        public SingleLiveEvent<Integer> tab = new SingleLiveEvent<>();

        /**
         * Filled once in onCreate from the saved preference.
         */
        public SingleLiveEvent<Boolean> showQrcode = new SingleLiveEvent<>();
    }

    public QrcodeState qrcodeState;

    //微信二维码图片地址
    public ObservableField<String> wxImagePath = new ObservableField<>();

    //支付宝二维码图片地址
    public ObservableField<String> alipayImagePath = new ObservableField<>();

    public BindingCommand firstTabCommand;

    public BindingCommand secondTabCommand;

    // 占位图资源 id
    public int wxPlaceholderRes = R.mipmap.ic_qrcode_wx;
    public int alipayPlaceholderRes = R.mipmap.ic_qrcode_alipay;

    public MineQrcodeVM(@NonNull Application application) {
        super(application);
        qrcodeState = new QrcodeState();
        firstTabCommand = new BindingCommand(() -> qrcodeState.tab.setValue(1));
        secondTabCommand = new BindingCommand(() -> qrcodeState.tab.setValue(2));
    }

    public MineQrcodeVM(@NonNull Application application, AppRepository model) {
        super(application, model);
        qrcodeState = new QrcodeState();
        firstTabCommand = new BindingCommand(() -> qrcodeState.tab.setValue(1));
        secondTabCommand = new BindingCommand(() -> qrcodeState.tab.setValue(2));
    }

    public void get_pay_img() {
        BaseRequest request = new BaseRequest();

        Disposable disposable = ApiServiceProvider.createApiService().get_pay_img(request)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        // Both paths come from one response: getWx fills the WeChat field and
                        // getZfb fills the Alipay field.
                        wxImagePath.set(response.getData().getWx());
                        alipayImagePath.set(response.getData().getZfb());

                    } else {
                        ToastUtils.showShort(response.getMsg());
                    }

                }, throwable -> {
                    ToastUtils.showShort(getApplication().getString(R.string.common_request_failed));
                });

        addSubscribe(disposable);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The fetch is only started here; the flag below is posted at once from local storage,
        // before the fetch replies.
        get_pay_img();

        // A missing key reads as false, so the QR codes are hidden until the flag has been saved
        // as true.
        qrcodeState.showQrcode.setValue(SharedPrefsUtils.getInstance().getBoolean("SP_SHOW_QRCODE", false));
    }

    public void uploadAlipay() {
        showDialog();

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // alipayImagePath must hold a local file path here; the File constructor throws on null.
        File file = new File(alipayImagePath.get());
        // OkHttp reads the file only when the request body is written, so a missing file appears
        // in the error handler as a request failure.
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The form has two parts: the file under "files" with its own file name, and a text field
        // "id" whose value is "files".
        builder.addFormDataPart("files", file.getName(), body);
        builder.addFormDataPart("id", "files");

        // The API takes a list of parts, so the built body is taken apart again.
        List<MultipartBody.Part> parts = builder.build().parts();

        Disposable disposable = ApiServiceProvider.createApiService().uploadAlipay(parts)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(response -> {
                    // Closing the dialog first means it closes on both success and server error;
                    // the error handler closes it too.
                    dismissDialog();

                    if (response.isSuccess()) {
                        ToastUtils.showShort("上传成功");

                    } else {
                        ToastUtils.showShort(response.getMsg());
                    }
                }, throwable -> {
                    dismissDialog();
                    ToastUtils.showShort(getApplication().getString(R.string.common_request_failed));
                });

        addSubscribe(disposable);
    }

    public void uploadWx() {
        showDialog();

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Same form as uploadAlipay, but it reads wxImagePath and uses the WeChat upload endpoint.
        File file = new File(wxImagePath.get());
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("files", file.getName(), body);
        builder.addFormDataPart("id", "files");

        List<MultipartBody.Part> parts = builder.build().parts();

        Disposable disposable = ApiServiceProvider.createApiService().uploadWx(parts)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(response -> {
                    dismissDialog();

                    if (response.isSuccess()) {
                        ToastUtils.showShort("上传成功");

                    } else {
                        ToastUtils.showShort(response.getMsg());
                    }
                }, throwable -> {
                    dismissDialog();
                    ToastUtils.showShort(getApplication().getString(R.string.common_request_failed));
                });

        addSubscribe(disposable);

    }

}
