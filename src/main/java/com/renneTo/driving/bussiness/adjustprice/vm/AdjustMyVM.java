/*
 * Loads the user's own adjustment records as soon as the view model is created. The request runs
 * on the IO scheduler and its response is handled on the main thread. A success pushes the data
 * into listHolder.list for observers, and a failure shows the server's message as a short toast.
 */
package com.renneTo.driving.bussiness.adjustprice.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.renneTo.driving.bussiness.adjustprice.vo.AdjustMyItemVo;
import com.renneto.common.base.BaseViewModel;
import com.renneto.common.entity.BaseRequest;

import java.util.List;

import unnamed.AdjustModel;
import unnamed.MainScheduler;
import unnamed.ApiServiceProvider;
import unnamed.SingleLiveEvent;
import unnamed.IoScheduler;
import unnamed.ToastUtils;

public class AdjustMyVM extends BaseViewModel<AdjustModel> {

    public ListHolder listHolder = new ListHolder();

    /**
     * Inner holder for the observable list. Because it is non-static, each instance belongs to its
     * enclosing view model.
     */
    public class ListHolder{
        public SingleLiveEvent<List<AdjustMyItemVo>> list = new SingleLiveEvent<>();
    }


    public void getAdjustMyList() {
         addSubscribe(ApiServiceProvider.createApiService()
                .adjust_my(new BaseRequest())
                 .subscribeOn(IoScheduler.io())
                 .observeOn(MainScheduler.mainThread())
                    .subscribe(response -> {
                        // Network errors go to the empty error handler and change nothing, so the
                        // list keeps its previous value and no toast appears.
                        if (response.isSuccess()) {
                            listHolder.list.setValue(response.getData());
                        } else {
                            ToastUtils.showShort(response.getMsg());
                        }
                    }, err -> {
                    }));
    }

    public AdjustMyVM(@NonNull Application application, AdjustModel  model) {
        super(application, model);
    }


    public AdjustMyVM(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The list is fetched on every onCreate, so recreating the view model sends a new request.
        getAdjustMyList();
    }
}
