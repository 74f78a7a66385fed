/*
 * Loads the subordinate summary when the view model is created and publishes it through
 * subordinateData for the view to observe. The request runs on the io scheduler, and its result is
 * handled on the main thread. Only a successful response replaces the stored SubordinateRsp, so
 * after a failure the previous value stays, which is initially none.
 */
package com.renneTo.driving.bussiness.mine.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.renneTo.driving.R;
import com.renneTo.driving.bussiness.mine.vo.SubordinateRsp;
import com.renneto.common.base.BaseViewModel;
import com.renneto.common.entity.BaseRequest;

import unnamed.ApiServiceProvider;
import unnamed.AppRepository;
import unnamed.ObservableValue;
import unnamed.ToastUtils;
import unnamed.MainScheduler;
import unnamed.IoScheduler;

public class MineSubordinateVM extends BaseViewModel<AppRepository> {

    public class SubordinateData{
        public ObservableValue<SubordinateRsp> subordinate = new ObservableValue<>();
    }

    public SubordinateData subordinateData;


    /**
     * A failed response shows the server message as a long toast, and a network error the common
     * request-failed one.
     */
    public void account_subordinate(int id){
        BaseRequest request = new BaseRequest();
        addDisposable(ApiServiceProvider.createApiService().account_subordinate(request).subscribeOn(IoScheduler.io()).observeOn(MainScheduler.mainThread()).subscribe(baseResponse -> {
            if (baseResponse.isSuccess()) {
                subordinateData.subordinate.setValue(baseResponse.getData());
            } else {
                ToastUtils.showLong(baseResponse.getMsg());
            }
        }, throwable -> {
            ToastUtils.showShort(getApplication().getString(R.string.common_request_failed));
        }));
    }

    /**
     * Both constructors create subordinateData, so the success callback always has an observable
     * to write into.
     */
    public MineSubordinateVM(@NonNull Application application) {
        super(application);
        subordinateData = new SubordinateData();
    }

    public MineSubordinateVM(@NonNull Application application, AppRepository repository) {
        super(application, repository);
        subordinateData = new SubordinateData();
    }

    @Override
    public void onCreate() {
        // The fetch starts here, after either constructor has run.
        super.onCreate();
        account_subordinate(1);
    }
}
