/*
 * Holds the state for editing a price-adjustment city: the picked city, the last chosen name, a
 * selection hint, label strings and a fresh AdjustCityVo. Both constructors create the same click
 * command. It opens AllCityActivity for a result with request code 101 and marks the request as
 * ACTION_FOR_RESULT, so the code that handles the returned city must match 101.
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

public class AdjustEditCityVM extends BaseViewModel<AdjustNewCityVo> {
    //城市选择数据
    public CityBean city;
    //   上次选择的城市名称
    public ObservableField<String> cityName = new ObservableField<>();
    public AdjustCityVo adjustCity;
    //城市选择点击事件
    public BindingCommand cityClickCommand;
    //选择城市页面的请求码
    public final int requestCode = 101;

    public String pricingModeText = "调价计价方式：";
    public String websiteLinkText = "调价通报网站链接：";
    public ObservableField<String> citySelectHint = new ObservableField<>("请选择>");

    public AdjustEditCityVM(@NonNull Application application, AdjustNewCityVo model) {
        super(application, model);
        cityClickCommand = new BindingCommand<>(() -> {
            Bundle bundle = new Bundle();
            // The FromAction value travels in the bundle under IntentKeys.fromActionKey for the
            // city list screen to read.
            bundle.putSerializable(IntentKeys.fromActionKey, FromAction.ACTION_FOR_RESULT);
            startActivityForResult(AllCityActivity.class, bundle, requestCode);
        });
        // adjustCity is a new empty object on every construction, separate from the model passed
        // to the base class.
        adjustCity = new AdjustCityVo();
    }

    public AdjustEditCityVM(@NonNull Application application) {
        super(application);
        cityClickCommand = new BindingCommand(() -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable(IntentKeys.fromActionKey, FromAction.ACTION_FOR_RESULT);
            startActivityForResult(AllCityActivity.class, bundle, requestCode);
        });
        adjustCity = new AdjustCityVo();
    }
}
