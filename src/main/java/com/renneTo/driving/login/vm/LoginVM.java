/*
 * Drives an SMS-code login screen: two-way bound phone and code fields are checked on the main
 * thread, then a request runs on an IO thread and its result is observed back on the main thread.
 * sendSmsCommand asks the server for a code and reports the outcome through events.smsSent, while
 * login() posts phone and code and, on success, stores the returned token with the phone before
 * opening MainActivity. Validation prompts and server messages reach the view through
 * events.message. Each request shows a loading dialog that both callbacks dismiss, and its
 * subscription is registered with addSubscribe. Three further commands open agreement pages in a
 * web view container.
 */
package com.renneTo.driving.login.vm;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.renneTo.driving.MainActivity;
import com.renneTo.driving.login.vo.LoginRequest;
import com.renneto.common.base.BaseViewModel;
import com.renneto.common.entity.BaseResponse;
import com.renneto.common.user.UserInfo;

import unnamed.ApiServiceProvider;
import unnamed.AppRepository;
import unnamed.IoScheduler;
import unnamed.BindingCommand;
import unnamed.CommandAction;
import unnamed.IntentKeys;
import unnamed.SingleLiveEvent;
import unnamed.RegexValidator;
import unnamed.MainScheduler;
import unnamed.UserManager;
import unnamed.WebViewFragment;

public class LoginVM extends BaseViewModel<AppRepository> {
    /**
     * Both inputs start as an empty string rather than null, so get() returns a value before the
     * user types anything.
     */
    public ObservableField<String> phone = new ObservableField<>("");
    public ObservableField<String> code = new ObservableField<>("");


    /**
     * One-off signals for the view: message carries prompt text to show, smsSent carries whether
     * the last SMS request succeeded.
     */
    public Events events = new Events();
    public class Events{
        public SingleLiveEvent<String> message = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> smsSent = new SingleLiveEvent<>();
    }

    public BindingCommand sendSmsCommand = new BindingCommand(new CommandAction() {
        @Override
        public void call() {
            getSms();
        }
    });



    public LoginVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Emptiness is tested before the format check so an empty field gets its own prompt; either
     * failure returns before any dialog is shown or request sent.
     */
    private void getSms(){
        if(TextUtils.isEmpty(phone.get())){
            events.message.setValue("请输入手机号");
            return;
        }
        if(!RegexValidator.isMobileExact(phone.get())){
            events.message.setValue("请输入正确的手机号码");
            return;
        }
        showDialog();

        LoginRequest request = new LoginRequest();
        request.setPhone(phone.get());

        addSubscribe(ApiServiceProvider.createApiService()
                .sendLoginSms(request)
                 .subscribeOn(IoScheduler.io())
                 .observeOn(MainScheduler.mainThread())
                 .subscribe(response -> {
                     // smsSent is true only when the server marks the response successful; the
                     // error callback posts false, so every request ends with exactly one smsSent
                     // value.
                     dismissDialog();
                     events.smsSent.setValue(response.isSuccess());
                 },e->{
                     dismissDialog();
                     events.smsSent.setValue(false);
                 }));
    }

    /**
     * The phone format is checked before the code, so a bad number is reported even when the code
     * is also empty; both checks return before the dialog appears.
     */
    public void login(){
        if(!RegexValidator.isMobileExact(phone.get())){
            events.message.setValue("请输入正确的手机号码");
            return;
        }
        if(TextUtils.isEmpty(code.get())){
            events.message.setValue("请输入验证码");
            return;
        }

        showDialog();
        LoginRequest request = new LoginRequest();
        request.setPhone(phone.get());
        request.setCode(code.get());

        addSubscribe(ApiServiceProvider.createApiService()
                .loginBySms(request)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(response -> {
                    dismissDialog();
                    // A successful response goes to loginSuccess; otherwise the server's msg text
                    // is shown as a prompt. The error callback only closes the dialog.
                    if (response.isSuccess()) {
                        loginSuccess(response);
                    } else {
                        dismissDialog();
                        events.message.setValue(response.getMsg());
                    }
                },e->{
                    dismissDialog();
                }));

    }

    /**
     * The stored user combines the phone field with the token carried in the response data;
     * MainActivity is started and this screen finished only when saveUserInfo returns true, so a
     * failed save leaves the user here.
     */
    private void loginSuccess(BaseResponse<String> response) {
        UserInfo userInfo = new UserInfo();
        userInfo.setPhone(phone.get());
        userInfo.setToken(response.getData());

        //保存成功
        if(UserManager.getInstance().saveUserInfo(userInfo)){
            startActivity(MainActivity.class);
            finish();
        }
    }

    /**
     * Each command passes a title and a fixed page address to goAgreements.
     */
    public BindingCommand userAgreementCommand = new BindingCommand(() -> goAgreements("用户协议","http://agreements.example/serviceagreement.html"));
    public BindingCommand privacyPolicyCommand = new BindingCommand(() -> goAgreements("隐私政策","http://agreements.example/privacypolicy.html"));
    public BindingCommand lawStatementCommand = new BindingCommand(() -> goAgreements("法律声明","http://agreements.example/lawthat.html"));

    /**
     * Packs url and title under the IntentKeys names and opens WebViewFragment, by canonical class
     * name, inside the generic container activity.
     */
    private void goAgreements(String title,String url) {
        Bundle bundle = new Bundle();
        bundle.putString(IntentKeys.urlKey,url);
        bundle.putString(IntentKeys.titleKey,title);
        startContainerActivity(WebViewFragment.class.getCanonicalName(), bundle);
    }
}
