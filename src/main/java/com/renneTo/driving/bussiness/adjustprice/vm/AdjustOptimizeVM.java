/*
 * Holds the state for a city optimisation form: the picked city, the hint, the last chosen name,
 * label strings and a new AdjustCityVo. Both constructors set up a click command that opens
 * AllCityActivity for a result with request code 101, tagged ACTION_FOR_RESULT in the bundle, the
 * same setup as AdjustEditCityVM.
 */
package com.renneTo.driving.bussiness.adjustprice.vm;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.renneTo.driving.bussiness.adjustprice.vo.AdjustCityVo;
import com.renneTo.driving.bussiness.adjustprice.vo.AdjustNewCityVo;
import com.renneTo.driving.bussiness.enums.FromAction;
import com.renneTo.driving.main.view.AllCityActivity;
import com.renneto.common.base.BaseViewModel;
import com.renneto.common.entity.main.CityBean;

import unnamed.BindingCommand;
import unnamed.IntentKeys;

public class AdjustOptimizeVM extends BaseViewModel<AdjustNewCityVo> {

    //城市选择数据
    public CityBean city;
    public ObservableField<String> citySelectHint = new ObservableField<>("请选择>");
    //   上次选择的城市名称
    public ObservableField<String> cityName = new ObservableField<>();
    public AdjustCityVo adjustCity;
    public String optimizeCityText = "优化城市：";
    public String optimizeDescriptionText = "优化说明：";
    //城市选择点击事件
    public BindingCommand cityClickCommand;
    //选择城市页面的请求码
    public final int requestCode = 101;

    public AdjustOptimizeVM(@NonNull Application application, AdjustNewCityVo model) {
        super(application, model);
        // Here adjustCity is built before the command. The order has no effect, because the
        // command only runs on a later click.
        adjustCity = new AdjustCityVo();
        cityClickCommand = new BindingCommand<>(() -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable(IntentKeys.fromActionKey, FromAction.ACTION_FOR_RESULT);
            startActivityForResult(AllCityActivity.class, bundle, requestCode);
        });
    }

    public AdjustOptimizeVM(@NonNull Application application) {
        super(application);
        adjustCity = new AdjustCityVo();
        cityClickCommand = new BindingCommand(() -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable(IntentKeys.fromActionKey, FromAction.ACTION_FOR_RESULT);
            startActivityForResult(AllCityActivity.class, bundle, requestCode);
        });
    }
}
