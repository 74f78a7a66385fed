package com.renneTo.driving.bussiness.mine.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.renneto.common.base.BaseViewModel;
import com.renneto.common.entity.BaseRequest;

import unnamed.ApiServiceProvider;
import unnamed.BaseModel;
import unnamed.IoScheduler;
import unnamed.MainScheduler;

/**
 * Backs the reward-rules screen (AdjustRuleFragment): on creation it fetches the user's referral
 * summary and keeps its referral text, which the "推荐用户" entry shares.
 */
public class MainPresentingVipVM extends BaseViewModel<BaseModel> {
    /**
     * The referral text to share; empty until the server has answered.
     */
    public String ref = "";

    public MainPresentingVipVM(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        addSubscribe(ApiServiceProvider.createApiService()
                .account_subordinate(new BaseRequest())
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(response -> {
                    if (response.isSuccess() && response.getData() != null && response.getData().getRef() != null) {
                        ref = response.getData().getRef();
                    }
                }, throwable -> {
                }));
    }
}
