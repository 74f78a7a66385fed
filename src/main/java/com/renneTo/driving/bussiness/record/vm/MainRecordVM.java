/*
 * Loads the first page of records when the view model is created and publishes it through
 * recordHolder.records for observers. getRecordList builds a paged request, runs the call on the
 * IO scheduler and handles the result on the main thread. On success it replaces the observed
 * list, and on an error it shows a short toast. The subscription is registered through
 * addDisposable.
 */
package com.renneTo.driving.bussiness.record.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.renneTo.driving.R;
import com.renneTo.driving.bussiness.record.vo.RecordItemVo;
import com.renneto.common.base.BaseViewModel;
import com.renneto.common.entity.BasePageRequest;

import java.util.List;

import unnamed.ApiServiceProvider;
import unnamed.BaseModel;
import unnamed.IoScheduler;
import unnamed.MainScheduler;
import unnamed.ObservableValue;
import unnamed.ToastUtils;

public class MainRecordVM extends BaseViewModel<BaseModel> {
    public RecordListHolder recordHolder = new RecordListHolder();


    public MainRecordVM(@NonNull Application application) {
        super(application);
    }

    public MainRecordVM(@NonNull Application application, BaseModel model) {
        super(application, model);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Page numbering sent to the API starts at 1 here.
        getRecordList(1);
    }

    public void getRecordList(int index) {
        BasePageRequest basePageRequest = new BasePageRequest();
        basePageRequest.setIndex(index);
        addDisposable(ApiServiceProvider.createApiService()
                .getRecordList(basePageRequest)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(response -> {
                    // A response that is not successful is dropped silently: the list keeps its
                    // previous value and no toast appears.
                    if (response.isSuccess()) {
                        // Each call replaces the whole list rather than appending, so loading
                        // another index shows only that page.
                        recordHolder.records.setValue(response.getData().getData());
                    }
                }, throwable -> {
                    ToastUtils.showShort(getApplication().getString(R.string.common_request_failed));
                }));
    }


    public class RecordListHolder {
        public ObservableValue<List<RecordItemVo>> records = new ObservableValue<>();
    }
}
