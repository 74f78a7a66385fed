/*
 * Runs a purchase screen. It fetches the available channels, lets the view pick one by index, and
 * pays either through WeChat or from the account balance. onCreate subscribes to PayResultBus and
 * then requests the channel list, which lands in channelState.channels. payCommand reads that list
 * at channelIndex and dispatches on channel. A WeChat payment first gets a signed order from the
 * server and hands it to the WeChat SDK; its outcome is handled only when a PayResultBean reaches
 * dispatchPayResult. A balance payment finishes on the server reply. channel and channelIndex are
 * public and start as WeChat and the first item.
 */
package com.renneTo.driving.bussiness.mine.vm;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.renneTo.driving.R;
import com.renneTo.driving.bussiness.enums.PayChannel;
import com.renneTo.driving.bussiness.mine.vo.AccountChannelRsp;
import com.renneTo.driving.bussiness.mine.vo.AccountPayReq;
import com.renneTo.driving.bussiness.mine.vo.ChannelItemVo;
import com.renneTo.driving.bussiness.mine.vo.PayRsp;
import com.renneto.common.base.BaseViewModel;
import com.renneto.common.entity.BaseRequest;
import com.renneto.common.entity.PayResultBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import unnamed.ApiServiceProvider;
import unnamed.AppRepository;
import unnamed.BindingCommand;
import unnamed.SingleLiveEvent;
import unnamed.IntentKeys;
import unnamed.IoScheduler;
import unnamed.MainScheduler;
import unnamed.PayResultBus;
import io.reactivex.disposables.Disposable;
import unnamed.ToastUtils;
import unnamed.WebViewFragment;

/**
 * 支付模块 viewmodel
 *
 */
public class MinePaymentVM extends BaseViewModel<AppRepository> {
    public class ChannelState {
        public SingleLiveEvent<AccountChannelRsp> channels = new SingleLiveEvent<>();
    }

    public ObservableField<String> agentId = new ObservableField<>("");

    public BindingCommand payCommand;
    public BindingCommand agreementCommand;

    public ChannelState channelState;
    /**
     * Set to the item passed to either pay method before its request is sent, so it is updated
     * even if the request later fails.
     */
    public ChannelItemVo selectedChannel;

    public IWXAPI wxApi;

    public PayChannel channel;
    /**
     * Must be a valid index into the fetched channel list; payCommand only checks that the list is
     * non-empty.
     */
    public int channelIndex;

    public MinePaymentVM(@NonNull Application application) {
        // Delegates with a null repository so both constructors share one setup path.
        this(application, null);
    }

    public MinePaymentVM(@NonNull Application application, AppRepository model) {
        super(application, model);

        channelState = new ChannelState();
        channel = PayChannel.CHANNEL_WECHAT;
        channelIndex = 0;

        payCommand = new BindingCommand(() -> {
            AccountChannelRsp rsp = channelState.channels.getValue();
            // Tapping pay before the channel list has arrived does nothing.
            if (rsp == null) return;

            List<ChannelItemVo> items = rsp.getChannel();
            if (null == items || items.size() == 0) return;

            // With three channels and channelIndex 2, the third item is paid; the same item is
            // used for either payment method.
            ChannelItemVo item = items.get(channelIndex);
            switch (channel) {
                case CHANNEL_WECHAT:
                    account_wechat_pay(item);
                    break;
                case CHANNEL_BALANCE:
                    account_balance_pay(item);
                    break;
                // Any other PayChannel value makes the command a no-op.
                default:
                    break;
            }
        });

        agreementCommand = new BindingCommand(() -> {
            // Opens the service agreement page in the web view container.
            goAgreements("会员服务协议", "http://app.example/user_agreement.html");
        });

        //微信sdk
        wxApi = WXAPIFactory.createWXAPI(application, "YOUR_WECHAT_APP_ID");
        // The SDK instance is registered with the same app id it was created with; openWechatPay
        // later sends requests through it.
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The subscription is made before the channel request, so a result arriving on the bus
        // while the screen is alive is dispatched. Bus errors are swallowed by the empty handler.
        Disposable disposable = PayResultBus.getInstance().getPayResult()
                .subscribeOn(MainScheduler.mainThread())
                .subscribe(bean -> {
                    dispatchPayResult(bean);
                }, throwable -> {

                });
        try {
            // Wrapped so that an exception here is only logged and does not stop the channel
            // request below.
            accept(disposable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The argument is not used; account_service_channel always sends an empty BaseRequest.
        account_service_channel(1);
    }

    private void dispatchPayResult(PayResultBean bean) {
        // Only the three result types shown produce feedback; others are ignored.
        switch (bean.getResultType()) {
            case FAILED:
                ToastUtils.showLong("支付失败！！！" + bean.getMessage());
                break;
            case CANCLED:
                ToastUtils.showLong("支付取消！！！");
                break;
            case SUCCESE:
                showPaySuccess();
                break;
            default:
                break;
        }

    }

    /**
     * 服务协议
     */
    private void goAgreements(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString(IntentKeys.urlKey, url);
        bundle.putString(IntentKeys.titleKey, title);
        // The web view screen is opened by the fragment's canonical class name, and the bundle
        // carries the URL and title under the keys that screen reads.
        startContainerActivity(WebViewFragment.class.getCanonicalName(), bundle);
    }

    // 拉起微信支付
    private void openWechatPay(PayRsp rsp) {
        PayReq req = new PayReq();

        // Each field of the server-signed order is copied unchanged, because the server's
        // signature covers these values.
        req.appId = rsp.getAppid();
        req.packageValue = rsp.getPackageX();
        req.partnerId = rsp.getPartnerid();
        req.prepayId = rsp.getPrepayid();
        req.nonceStr = rsp.getNoncestr();
        req.timeStamp = rsp.getTimestamp();
        req.sign = rsp.getSign();
        try {
            // sendReq only launches WeChat; the payment outcome is not returned here and reaches
            // this class only through dispatchPayResult.
            wxApi.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort("打开微信失败");
        }

    }

    private void showPaySuccess() {
        ToastUtils.showShort("支付成功！");
        // Shared by the balance path and the WeChat result path, so both show the same toast and
        // close the screen.
        finish();
    }

    // 余额支付
    public void account_balance_pay(ChannelItemVo channelItem) {
        selectedChannel = channelItem;

        AccountPayReq req = new AccountPayReq();
        // The request carries the chosen item's id plus the agentId text; the WeChat path builds
        // the same shape.
        req.setId(channelItem.getId());
        req.setAgentid(agentId.get());

        Disposable disposable = ApiServiceProvider.createApiService().account_buy(req)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        // A balance payment is complete on a successful reply, with no SDK round
                        // trip or bus event.
                        showPaySuccess();
                    } else {
                        ToastUtils.showShort(response.getMsg());
                    }
                }, throwable -> {
                    ToastUtils.showShort(getApplication().getString(R.string.common_request_failed));
                });

        addSubscribe(disposable);


    }

    public void account_service_channel(int code) {
        BaseRequest request = new BaseRequest();

        Disposable disposable = ApiServiceProvider.createApiService().account_service_channel(request)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        // payCommand later reads this stored value with getValue, so a pay tap
                        // works only after this point.
                        channelState.channels.setValue(response.getData());
                    } else {
                        ToastUtils.showShort(response.getMsg());
                    }
                }, throwable -> {
                    ToastUtils.showShort(getApplication().getString(R.string.common_request_failed));
                });

        addSubscribe(disposable);


    }

    // 微信支付
    public void account_wechat_pay(ChannelItemVo channelItem) {
        selectedChannel = channelItem;

        AccountPayReq req = new AccountPayReq();
        req.setId(channelItem.getId());
        req.setAgentid(agentId.get());

        Disposable disposable = ApiServiceProvider.createApiService().account_pay(req)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        PayRsp r = response.getData();
                        openWechatPay(r);
                    } else {
                        ToastUtils.showShort(response.getMsg());
                    }

                }, throwable -> {
                    ToastUtils.showShort(getApplication().getString(R.string.common_request_failed));
                });

        addSubscribe(disposable);
    }

}
