/*
 * Loads, edits and saves one pricing configuration, choosing its requests by action. For edit and
 * show, initData loads a city config or a saved mode; for the adjust actions it sends a request
 * whose reply replaces modeId and then loads that adjustment's detail. All detail replies pass
 * through applyDetail into transDatas, which flattens the groups into state.items. saveCommand
 * turns those items into one JSON object and sends it to the add, edit or adjust-save endpoint,
 * whose observer then calls finish.
 */
package com.renneTo.driving.bussiness.pricing.vm;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.renneTo.driving.bussiness.adjustprice.vo.AddCityReq;
import com.renneTo.driving.bussiness.adjustprice.vo.AdjustCityVo;
import com.renneTo.driving.bussiness.adjustprice.vo.AdjustNewCityVo;
import com.renneTo.driving.bussiness.enums.ArgModeFromAction;
import com.renneTo.driving.bussiness.enums.ModeIGroup;
import com.renneTo.driving.bussiness.enums.ModeItemVo;
import com.renneTo.driving.bussiness.pricing.vo.PricingRequest;
import com.renneto.common.base.LoadingViewModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiServiceProvider;
import unnamed.BindingCommand;
import unnamed.IntentKeys;
import unnamed.IoScheduler;
import unnamed.AppLogger;
import unnamed.MainScheduler;
import unnamed.ObservableValue;
import unnamed.Repository;
import unnamed.WebViewFragment;

public class PricingModeVM extends LoadingViewModel<Repository> {
    /**
     * Both initData and saveConfig switch on this, so it must be set before either runs; it
     * defaults to editing.
     */
    public ArgModeFromAction action = ArgModeFromAction.ACTION_EDIT;
    public ModeState state = new ModeState();
    /**
     * In edit and show, a null or empty name means modeId is loaded as a city config instead of a
     * saved mode; when modeId is 0 the name is saved under mode.
     */
    public String modeName;
    /**
     * 0 marks a new mode: saving adds instead of editing and sends the name instead of an id. The
     * add-city, adjust and optimum replies overwrite it.
     */
    public Integer modeId;
    /**
     * newCity is required by add_city and adjustCity by adjust_adjust and adjust_optimum; each of
     * these returns without a request when its value is null.
     */
    public AdjustNewCityVo newCity;
    public AdjustCityVo adjustCity;
    public BindingCommand explainCommand;
    public BindingCommand saveCommand;

    public PricingModeVM(@NonNull Application application, Integer modeId) {
        super(application);
        // Opens WebViewFragment in a container activity with a fixed page address and title.
        explainCommand = new BindingCommand(() -> {
            Bundle bundle = new Bundle();
            bundle.putString(IntentKeys.urlKey,"http://docs.example/explain.html");
            bundle.putString(IntentKeys.titleKey,"教程");
            startContainerActivity(WebViewFragment.class.getCanonicalName(),bundle);
        });
        saveCommand = new BindingCommand(() -> {
            saveConfig();
        });
        this.modeId = modeId;
    }


    /**
     * Builds the save body: id when modeId is nonzero, otherwise mode with modeName, plus config
     * mapping each item's id, as a string, to its JSON value. Example: modeId 7 with items 3 and 5
     * gives id 7 and a config keyed "3" and "5". config is added only after the loop, so any
     * exception leaves it out.
     */
    private JsonObject generatJsonConfigs() {
        List<ModeItemVo> list = state.items.getValue();
        JsonObject allDatas = new JsonObject();
        try {
            JsonObject config = new JsonObject();
            if (modeId != 0) {
                allDatas.addProperty("id", modeId);
            } else {
                allDatas.addProperty("mode", modeName);
            }
            for (int i = 0; i < list.size(); i++) {
                ModeItemVo item = list.get(i);
                // Gson replaces a repeated key, so two items with the same id keep only the later
                // value.
                config.addProperty("" + item.getId(), item.getJsonValue());
            }
            allDatas.add("config", config);
        } catch (Exception e) {

        }
        return allDatas;
    }

    public static void applyDetail(PricingModeVM vm, List<ModeIGroup> data) {
        vm.transDatas(data);
    }

    /**
     * Static accessors let the observer classes read and write modeId; setModeId returns the id it
     * stored.
     */
    public static Integer getModeId(PricingModeVM vm) {
        return vm.modeId;
    }

    public static Integer setModeId(PricingModeVM vm, Integer id) {
        vm.modeId = id;
        return id;
    }

    private void saveConfig() {
        JsonObject data = generatJsonConfigs();
        AppLogger.i("http config_json==",data.toString());
        // Before the items have loaded there is no config to save.
        if (!data.has("config")) {
            return;
        }
        // Edit and show go to the mode endpoints, adding when modeId is 0; the three adjust
        // actions all save through adjust_save. An action not listed sends nothing.
        switch (action) {
            case ACTION_EDIT:
            case ACTION_SHOW:
                if (modeId != 0) {
                    this.edit_my_mode(data);
                } else {
                    this.add_my_mode(data);
                }
                break;
            case ACTION_ADJUST_OPTIMIZE:
            case ACTION_ADJUST_NEW_CITY:
            case ACTION_ADJUST_EDIT_CITY:
                this.adjust_save(data);
                break;
        }
    }

    /**
     * A null list returns without touching items; any other list, even empty, replaces them.
     * Example: groups G1 [a, b] and G2 [c] give [a, b, c], with a and b tagged G1 and c tagged G2.
     * Null groups and groups with null or empty item lists add nothing.
     */
    private void transDatas(List<ModeIGroup> data) {
        if (data == null) {
            return;
        }
        List<ModeItemVo> list = new ArrayList<>();
        if (data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                ModeIGroup item = data.get(i);
                if (item != null && item.getGroup() != null && item.getGroup().size() > 0) {
                    for (int j = 0; j < item.getGroup().size(); j++) {
                        ModeItemVo vo = item.getGroup().get(j);
                        vo.setSuspensionTag(item.getName());
                        list.add(vo);
                    }
                }
            }
        }

        state.items.setValue(list);
    }

    public void add_city() {
        if (newCity == null) {
            return;
        }
        // AddCityObserver stores the returned id in modeId and loads the adjustment detail for it.
        ApiServiceProvider.createApiService()
                .add_city(new AddCityReq(newCity))
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new AddCityObserver(this));
    }

    public void adjust_adjust() {
        if (adjustCity == null) {
            return;
        }
        ApiServiceProvider.createApiService()
                .adjust_adjust(adjustCity)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new AdjustCityObserver(this));
    }

    public void adjust_optimum() {
        if (adjustCity == null) {
            return;
        }
        ApiServiceProvider.createApiService()
                .adjust_optimum(adjustCity)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new OptimumObserver(this));
    }

    /**
     * Also starts the explanation request for the same id; the two replies may arrive in either
     * order and fill different state fields.
     */
    public void get_city_config_detail(int cityId) {
        get_explain(cityId);
        ApiServiceProvider.createApiService()
                .get_city_config_detail(new PricingRequest(cityId))
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new CityConfigObserver(this));
    }

    public void get_mode_detail(int modeId) {
        ApiServiceProvider.createApiService()
                .get_mode_detail(new PricingRequest(modeId))
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ModeGroupObserver(this));
    }

    /**
     * Called by the add-city, adjust and optimum observers with the id they just stored.
     */
    public void adjust_detail(int adjustId) {
        ApiServiceProvider.createApiService()
                .adjust_detail(new PricingRequest(adjustId))
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ModeDetailObserver(this));
    }

    public void get_explain(int modeId) {
        ApiServiceProvider.createApiService()
                .get_explain(new PricingRequest(modeId))
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ExplainObserver(this, true));
    }

    public void add_my_mode(JsonObject data) {
        ApiServiceProvider.createApiService()
                .add_my_mode(data)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new AddModeObserver(this));
    }

    public void edit_my_mode(JsonObject data) {
        ApiServiceProvider.createApiService()
                .edit_my_mode(data)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new EditModeObserver(this));
    }

    public void adjust_save(JsonObject data) {
        ApiServiceProvider.createApiService()
                .adjust_save(data)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new AdjustSaveObserver(this));
    }

    @Override
    public void initData() {
        super.initData();
        switch (action) {
            case ACTION_EDIT:
            case ACTION_SHOW:
                // With no mode name, modeId is passed as the city id.
                if (TextUtils.isEmpty(modeName)) {
                    this.get_city_config_detail(modeId);
                } else {
                    this.get_mode_detail(modeId);
                }
                break;
            case ACTION_ADJUST_NEW_CITY:
                // 1 创建城市
                this.add_city();
            // ACTION_ADJUST_NEW_CITY falls through to here, so that path sends add_city and then
            // adjust_adjust; each reply sets modeId and loads detail, and the later reply sets the
            // final modeId.
            case ACTION_ADJUST_EDIT_CITY:
                // 2 获取对应城市调价规则
                this.adjust_adjust();
                break;
            case ACTION_ADJUST_OPTIMIZE:
                // 3 获取优化数据
                this.adjust_optimum();
                break;
        }
    }




    /**
     * State observed by the view: the flattened config items, the explanation text and the name of
     * the city whose config is loaded.
     */
    public class ModeState {
        public ObservableValue<List<ModeItemVo>> items = new ObservableValue<>();
        public ObservableValue<String> explainText = new ObservableValue<>();
        public ObservableValue<String> cityName = new ObservableValue<>();
    }
}
