/*
 * Validates a withdrawal form bound through observable fields and, if it passes, sends a
 * withdrawal request to the server. withdrawCommand runs generate() first and calls withdraw()
 * only when it returns true, so the request is never built from input that failed the checks.
 * withdraw() reads the same amount and account fields and packs both accounts into one string. On
 * success it closes the screen; on failure it shows a toast.
 */
package com.renneTo.driving.bussiness.mine.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.renneTo.driving.R;
import com.renneTo.driving.bussiness.mine.vo.AccountDetailRsp;
import com.renneTo.driving.bussiness.mine.vo.WithdrawReq;
import com.renneto.common.base.BaseViewModel;

import unnamed.ApiServiceProvider;
import unnamed.AppRepository;
import unnamed.BindingCommand;
import unnamed.SingleLiveEvent;
import unnamed.IoScheduler;
import unnamed.MainScheduler;
import io.reactivex.disposables.Disposable;
import unnamed.ToastUtils;

/**
 * 提现 viewmodel
 *
 */
public class MineCashOutVM extends BaseViewModel<AppRepository> {

    /**
     * Holder for a single-live event that carries an account detail response; this class creates
     * it but never sets a value on it.
     */
    public class AccountDetailState {
        public SingleLiveEvent<AccountDetailRsp> detail = new SingleLiveEvent<>();
    }

    public ObservableField<String> balance = new ObservableField<>("");

    public ObservableField<String> amount = new ObservableField<>("");

    public ObservableField<String> wechatAccount = new ObservableField<>("");

    public ObservableField<String> alipayAccount = new ObservableField<>("");

    public BindingCommand withdrawCommand;

    public AccountDetailState detailState;

    public MineCashOutVM(@NonNull Application application) {
        super(application);
        withdrawCommand = new BindingCommand(() -> {
            // generate() has already shown the reason toast when it returns false, so the command
            // only has to skip the request.
            if (generate()) {
                withdraw();
            }
        });
        detailState = new AccountDetailState();
    }

    public MineCashOutVM(@NonNull Application application, AppRepository model) {
        super(application, model);
        withdrawCommand = new BindingCommand(() -> {
            if (generate()) {
                withdraw();
            }
        });
        detailState = new AccountDetailState();
    }

    //校验提现输入
    private boolean generate() {
        String amount = this.amount.get();
        if (TextUtils.isEmpty(amount)) {
            ToastUtils.showShort("请输入金额");
            return false;
        }

        // The minimum is 100 yuan: "100" and "150.5" pass, "99.99" is rejected; so is a lone ".".
        double value;
        // parseDouble ignores leading and trailing whitespace and accepts exponent forms, so " 1e3
        // " parses to 1000 and passes the minimum check.
        try {
            value = Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            // Text that is not a number gets the same prompt as an empty field.
            ToastUtils.showShort("请输入金额");
            return false;
        }
        if (value < 100.0) {
            ToastUtils.showShort("提现金额最小为100元");
            return false;
        }

        // At least one account is required; filling both is allowed and both are sent.
        if (TextUtils.isEmpty(alipayAccount.get()) && TextUtils.isEmpty(wechatAccount.get())) {
            ToastUtils.showShort("支付宝账号和微信号请至少输入一个");
            return false;
        }

        return true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    public void withdraw() {
        WithdrawReq req = new WithdrawReq();
        // The raw text is sent, not the parsed double, so "100.00" goes to the server exactly as
        // typed.
        req.setAmount(amount.get());
        // Both accounts go into one string with fixed prefixes: Alipay "abc" and an empty WeChat
        // field give "AL:abcWX:". A null field would print as "null".
        req.setAccount(String.format("AL:%sWX:%s", alipayAccount.get(), wechatAccount.get()));

        Disposable disposable = ApiServiceProvider.createApiService().withdraw(req)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        ToastUtils.showLong("提交成功！！");
                        // The screen is closed only on success; on a server error the input stays
                        // so the user can retry.
                        finish();
                    } else {
                        ToastUtils.showShort(response.getMsg());
                    }
                }, throwable -> ToastUtils.showShort(getApplication().getString(R.string.common_request_failed)));

        addSubscribe(disposable);

    }

}
