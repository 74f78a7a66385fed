/*
 * Fetches the WeChat (wx) and Alipay (zfb) image paths on creation and holds them in observable
 * fields for binding. It can also send either image back to the server as a multipart upload. The
 * two commands do no work of their own: they post 1 (WeChat) or 2 (Alipay) on countEvent for the
 * view to act on. showEvent carries the SP_SHOW_QRCODE preference read in onCreate. Each upload is
 * wrapped in showDialog/dismissDialog, and the dialog closes on success, server error and network
 * failure alike.
 */
package com.renneTo.driving.bussiness.pricing.vm;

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
import unnamed.BindingCommand;
import unnamed.IoScheduler;
import unnamed.MainScheduler;
import unnamed.QrcodeModel;
import unnamed.SharedPrefsUtils;
import unnamed.SingleLiveEvent;
import unnamed.ToastUtils;

public class QrcodeVM extends BaseViewModel<QrcodeModel> {

    public QrcodeVM(@NonNull Application app) {
        super(app);
    }

    public QrcodeVM(@NonNull Application app, QrcodeModel model) {
        super(app, model);
    }

    /**
     * Both paths start out null and are filled only by a successful get_pay_img; uploadWx and
     * uploadAlipay build their File from whatever value is current.
     */
    public ObservableField<String> wxImagePath = new ObservableField<>();
    public ObservableField<String> alipayImagePath = new ObservableField<>();
    public int wxTitleResId = R.string.wechat_man;
    public int alipayTitleResId = R.string.alipay_man;
    public ObservableField<String> totalAmount =new ObservableField<>("0");
    /**
     * countEvent tells the observer which image was picked; showEvent tells it whether the
     * preference allows showing the codes.
     */
    public class QrcodeEvents {
        public SingleLiveEvent<Integer> countEvent = new SingleLiveEvent();
        public SingleLiveEvent<Boolean> showEvent = new SingleLiveEvent();
    }

    public QrcodeEvents events = new QrcodeEvents();
    /**
     * Posts 1 for WeChat here and 2 for Alipay below; the view observing countEvent decides what
     * each number triggers.
     */
    public BindingCommand wxCommand = new BindingCommand<>(() -> {
        events.countEvent.setValue(1);
    });
    public BindingCommand alipayCommand = new BindingCommand<>(() -> {
        events.countEvent.setValue(2);
    });

    @Override
    public void onCreate() {
        super.onCreate();
        get_pay_img();
        // showEvent falls back to false when SP_SHOW_QRCODE was never stored.
        events.showEvent.setValue(SharedPrefsUtils.getInstance().getBoolean("SP_SHOW_QRCODE",false));
    }
    /**
     * 请求获取付款码
     */
    public void get_pay_img(){
        // The request carries no fields set here, only what BaseRequest fills by itself.
        BaseRequest baseRequest = new BaseRequest();
        addDisposable(
                ApiServiceProvider.createApiService().get_pay_img(baseRequest).
                subscribeOn(IoScheduler.io()).
                observeOn(MainScheduler.mainThread()).
                subscribe(result -> {
                    // On success both paths are replaced from the same MineQrcode payload. A
                    // network error is reported and leaves the previous paths in place.
                    if (result.isSuccess()) {
                        wxImagePath.set(result.getData().getWx());
                        alipayImagePath.set(result.getData().getZfb());
                    } else {
                        ToastUtils.showShort(result.getMsg());
                    }
                }, throwable -> {
                    // Any throwable, whether from the network or the response, shows the generic
                    // common_request_failed text rather than the exception message.
                    ToastUtils.showShort(getApplication().getString(R.string.common_request_failed));
                }));
    }


    public void uploadAlipay(){
        showDialog();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // alipayImagePath must hold a path at this point; with it null, new File throws
        // NullPointerException before any request is made.
        File file = new File(alipayImagePath.get());
        // The file itself is the part body, sent with media type multipart/form-data.
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"),file);
        // The form has two parts: the file under the name "files" with its own file name, and a
        // plain field "id" whose value is the literal string "files".
        builder.addFormDataPart("files",file.getName(),body);
        builder.addFormDataPart("id","files");
        // Only the list of parts leaves this method; the built MultipartBody is dropped after its
        // parts are taken.
        List<MultipartBody.Part> parts = builder.build().parts();


        addDisposable(ApiServiceProvider.createApiService().uploadAlipay(parts).
                subscribeOn(IoScheduler.io()).
                observeOn(MainScheduler.mainThread()).
                subscribe(result -> {
                    // The dialog is closed first on every outcome, before any toast is shown.
                    dismissDialog();
                    if (result.isSuccess()) {
                        ToastUtils.showShort("上传成功");
                    } else {
                        ToastUtils.showShort(result.getMsg());
                    }
                }, throwable -> {
                    dismissDialog();
                    ToastUtils.showShort(getApplication().getString(R.string.common_request_failed));
                }));
    }
    /**
     * Same steps as uploadAlipay, but it reads wxImagePath and calls uploadWx; keep the form
     * fields of the two methods in step.
     */
    public void uploadWx(){
        showDialog();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        File file = new File(wxImagePath.get());
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"),file);
        builder.addFormDataPart("files",file.getName(),body);
        builder.addFormDataPart("id","files");
        List<MultipartBody.Part> parts = builder.build().parts();


        addDisposable(ApiServiceProvider.createApiService().uploadWx(parts).
                subscribeOn(IoScheduler.io()).
                observeOn(MainScheduler.mainThread()).
                subscribe(result -> {
                    dismissDialog();
                    if (result.isSuccess()) {
                        ToastUtils.showShort("上传成功");
                    } else {
                        ToastUtils.showShort(result.getMsg());
                    }
                }, throwable -> {
                    dismissDialog();
                    ToastUtils.showShort(getApplication().getString(R.string.common_request_failed));
                }));
    }
}
