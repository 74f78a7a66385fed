/*
 * Fetches every city once per onCreate and publishes them as one flat list in uiState.cities. The
 * server sends titled groups of cities; each city is tagged with its group's title as its pinyin
 * index, and the groups are concatenated in server order. An unsuccessful reply shows its message
 * and a request error shows a generic failure string, while a null or empty group list publishes
 * nothing.
 */
package com.renneTo.driving.bussiness.pricing.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.renneTo.driving.R;
import com.renneTo.driving.bussiness.pricing.vo.AllCityRsp;
import com.renneto.common.base.BaseViewModel;
import com.renneto.common.entity.BaseRequest;
import com.renneto.common.entity.BaseResponse;
import com.renneto.common.entity.main.CityBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiServiceProvider;
import unnamed.IoScheduler;
import unnamed.MainScheduler;
import unnamed.ObservableValue;
import unnamed.Repository;
import unnamed.ToastUtils;

public class AllCityVM extends BaseViewModel<Repository> {
    public CityState uiState = new CityState();

    public AllCityVM(@NonNull Application application) {
        super(application);
    }

    public AllCityVM(@NonNull Application application, Repository model) {
        super(application, model);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        getAllCity();
    }

    public void getAllCity(){
        // The subscription is registered through addSubscribe; the request runs on the io
        // scheduler and the reply is handled on the main thread.
        addSubscribe(ApiServiceProvider.createApiService()
                .getAllcity(new BaseRequest())
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(
                        rsp ->{
                            if(rsp.isSuccess()){
                                List<AllCityRsp> list = rsp.getData();
                                // A null or empty payload returns early, so cities keeps whatever
                                // value it had.
                                if (list == null) {
                                    return ;
                                }
                                if (list.size() == 0) {
                                    return ;
                                }
                                List<CityBean> nList = new ArrayList<>();
                                for (int i = 0; i < list.size(); i++) {
                                    AllCityRsp item = list.get(i);
                                    if (item != null) {
                                        List<CityBean> citys = item.getData();
                                        // Null groups and groups with null or empty city lists are
                                        // skipped. Example: A [x, y], B [], C [z] give [x, y, z],
                                        // with x and y tagged A and z tagged C.
                                        if (citys != null && citys.size() != 0) {
                                            for (int j = 0; j < citys.size(); j++) {
                                                citys.get(j).setBaseIndexPinyin(item.getTitle());
                                            }
                                            nList.addAll(citys);
                                        }
                                    }
                                }
                                uiState.cities.setValue(nList);
                            }else {
                                // Unsuccessful responses and errors show a message. Successful but
                                // empty ones stay silent.
                                ToastUtils.showLong(rsp.getMsg());
                            }
                        },
                        error -> ToastUtils.showShort(getApplication().getString(R.string.common_request_failed))
                ));
    }

    /**
     * Inner class, so each state object belongs to one view model instance.
     */
    public class CityState {
        public ObservableValue<Boolean> done = new ObservableValue<>();
        public ObservableValue<List<CityBean>> cities = new ObservableValue<>();
    }
}
