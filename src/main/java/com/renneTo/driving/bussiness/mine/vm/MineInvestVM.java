/*
 * Loads one page of account detail and publishes it through detailState for the view to observe.
 * initData requests page 1. account_detail shows a loading dialog, sends the page index on the io
 * scheduler, and handles the reply on the main thread. It closes the dialog first, then either
 * posts the data or shows the server message.
 */
package com.renneTo.driving.bussiness.mine.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.renneTo.driving.bussiness.mine.vo.AccountDetailRsp;
import com.renneto.common.base.BaseViewModel;
import com.renneto.common.entity.BasePageRequest;

import unnamed.ApiServiceProvider;
import unnamed.AppRepository;
import unnamed.SingleLiveEvent;
import unnamed.IoScheduler;
import unnamed.MainScheduler;
import io.reactivex.disposables.Disposable;
import unnamed.ToastUtils;

/**
 *  我的投资 viewmodel
 *
 */
public class MineInvestVM extends BaseViewModel<AppRepository> {

    public class InvestDetailState {
        public SingleLiveEvent<AccountDetailRsp> detail = new SingleLiveEvent<>();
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

    public void account_detail(int index) {
        showDialog();
        BasePageRequest request = new BasePageRequest();
        // The index is the page to fetch; initData passes 1.
        request.setIndex(index);

        Disposable disposable =  ApiServiceProvider.createApiService().account_detail(request)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(response -> {
                    // Closing the dialog before checking the result means it closes on both
                    // success and server error.
                    dismissDialog();

                    if (response.isSuccess()) {
                        // setValue is only allowed on the main thread, which
                        // observeOn(MainScheduler) ensures here.
                        detailState.detail.setValue(response.getData());
                    } else {
                        ToastUtils.showLong(response.getMsg());
                    }
                }, throwable -> {
                    // A network error only closes the dialog and shows no toast, unlike the
                    // server-error branch.
                    dismissDialog();
                });

        addSubscribe(disposable);

    }

    // http请求实现
    @Override
    public void initData() {
        account_detail(1);

    }

}
