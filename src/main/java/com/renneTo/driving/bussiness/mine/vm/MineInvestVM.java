package com.renneTo.driving.bussiness.mine.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.renneTo.driving.bussiness.mine.vo.AccountDetailRsp;
import com.renneto.common.base.BaseViewModel;
import com.renneto.common.entity.BasePageRequest;

import unnamed.ApiServiceProvider;
import unnamed.AppRepository;
import unnamed.EventLiveData;
import unnamed.IoSchedulers;
import unnamed.MainThreadSchedulers;
import unnamed.SubscriptionHandle;
import unnamed.ToastUtils;

/**
 *  我的投资 viewmodel
 *
 */
public class MineInvestVM extends BaseViewModel<AppRepository> {

    public class InvestDetailState {
        public EventLiveData<AccountDetailRsp> detail = new EventLiveData<>();
    }

    public InvestDetailState detailState;

    public MineInvestVM(@NonNull Application application) {
        super(application);
        detailState = new InvestDetailState();
    }

    public MineInvestVM(@NonNull Application application, AppRepository model) {
        super(application, model);
        detailState = new InvestDetailState();
    }

    /**
     * Loads one page of account details by index. The loading dialog opened here is closed in both
     * the success and the error callback.
     */
    public void account_detail(int index) {
        showDialog();
        BasePageRequest request = new BasePageRequest();
        request.setIndex(index);

        SubscriptionHandle disposable =  ApiServiceProvider.createApiService().account_detail(request)
                .subscribeOn(IoSchedulers.io())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(response -> {
                    dismissDialog();

                    if (response.isSuccess()) {
                        // Observers of detailState.detail receive the page data; on failure
                        // nothing is posted and only the message is shown.
                        detailState.detail.setValue(response.getData());
                    } else {
                        ToastUtils.showLong(response.getMsg());
                    }
                }, throwable -> {
                    dismissDialog();
                });

        addSubscribe(disposable);

    }

    // http请求实现
    @Override
    public void initData() {
        // The first page is index 1.
        account_detail(1);

    }

}
