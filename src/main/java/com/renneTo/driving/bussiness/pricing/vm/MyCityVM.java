/*
 * Fetches the user's cities on every onResume and publishes one list in state.items, with the mode
 * entries first and the history entries after them. Renaming goes through editeName, whose
 * observer reloads the list through getMyCity once the reply is consumed. Unsuccessful replies and
 * request errors are ignored, and a null payload publishes nothing, so items keeps its last value.
 */
package com.renneTo.driving.bussiness.pricing.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.renneTo.driving.bussiness.pricing.vo.MyCityItem;
import com.renneTo.driving.bussiness.pricing.vo.MyCityRsp;
import com.renneTo.driving.bussiness.pricing.vo.SetModeNameReq;
import com.renneto.common.base.LoadingViewModel;
import com.renneto.common.entity.BaseRequest;
import com.renneto.common.entity.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiServiceProvider;
import unnamed.IoScheduler;
import unnamed.MainScheduler;
import unnamed.ObservableValue;
import unnamed.Repository;

public class MyCityVM extends LoadingViewModel<Repository> {
    public MyCityState state = new MyCityState();

    public MyCityVM(@NonNull Application application) {
        super(application);
    }

    public MyCityVM(@NonNull Application application, Repository model) {
        super(application, model);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so the list is refreshed every time the screen comes back.
        getMyCity();
    }

    public void getMyCity(){
        addSubscribe(ApiServiceProvider.createApiService()
                .getMycity(new BaseRequest())
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(
                        rsp ->{
                            if(rsp.isSuccess()){
                                    MyCityRsp item = rsp.getData();
                                    if(item == null){
                                        return ;
                                    }
                                    // Either part is skipped when null. Example: mode [a, b] and
                                    // history [c] give [a, b, c]; mode null and history [c] give
                                    // [c].
                                    List<MyCityItem> itemList = new ArrayList<>();
                                    if(item.getMode() != null){
                                        itemList.addAll(item.getMode());
                                    }
                                    if(item.getHistory() != null){
                                        itemList.addAll(item.getHistory());
                                    }
                                    state.items.setValue(itemList);
                            }
                        },
                        error ->{}
                ));
    }

    public void editeName(int modeId, String resetName) {
        // Sends the mode id and new name; EditNameObserver handles the reply.
        ApiServiceProvider.createApiService()
                .set_mode_name(new SetModeNameReq(modeId,resetName))
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new EditNameObserver(this));
    }

    /**
     * Inner class so each state belongs to one view model; items holds the combined list.
     */
    public class MyCityState {
        public ObservableValue<List<MyCityItem>> items = new ObservableValue<>();
        public ObservableValue<Boolean> done = new ObservableValue<>();
    }
}
