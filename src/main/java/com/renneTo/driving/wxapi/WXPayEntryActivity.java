/*
 * Receives WeChat's callback intent and lets the SDK dispatch it to onResp. A payment response
 * becomes success, cancelled or failed and is posted with WeChat's error text. The activity then
 * finishes.
 */
package com.renneTo.driving.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renneto.common.entity.PayResultBean;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.PayResultBus;

/**
 * WeChat starts this activity with the outcome of a payment; it goes to the screens waiting on
 * PayResultBus (the membership screen), and the activity closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the app id MinePaymentVM registers
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // handleIntent reads the extras WeChat put on the intent and calls back onReq or onResp on
        // this handler.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the activity is already running, a new callback arrives here; setIntent keeps
        // getIntent current before the SDK handles it.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests from WeChat are ignored; only responses are handled.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only payment responses are posted; a response of any other type just closes the
        // activity.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Any error code other than success or user cancel counts as FAILED.
            PayResultBean.PayResultType type = resp.errCode == BaseResp.ErrCode.ERR_OK ? PayResultBean.PayResultType.SUCCESE
                    : resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? PayResultBean.PayResultType.CANCLED
                    : PayResultBean.PayResultType.FAILED;
            PayResultBus.getInstance().post(new PayResultBean(type, resp.errStr));
        }
        // This runs for every response, payment or not, so the activity closes once it has passed
        // the result on.
        finish();
    }
}
