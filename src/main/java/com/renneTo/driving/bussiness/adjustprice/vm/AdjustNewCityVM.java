/*
 * Supplies the label strings for the new-city adjustment form and a fresh AdjustNewCityVo for it
 * to bind to. The model passed to the base class is kept separate from adjustNewCity.
 */
package com.renneTo.driving.bussiness.adjustprice.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.renneTo.driving.bussiness.adjustprice.vo.AdjustNewCityVo;
import com.renneto.common.base.BaseViewModel;

public class AdjustNewCityVM extends BaseViewModel<AdjustNewCityVo>{

    public String mainTitle = "主标题（计价名）：";
    public String provinceSubTitle = "副标题（省份名）：";
    public String otherSubTitle = "副标题（其他）：";
    public String priceWebsiteLinkText = "价格通报网页链接：";
    public AdjustNewCityVo adjustNewCity;

    public AdjustNewCityVM(@NonNull Application application, AdjustNewCityVo model){
        super(application,model);
        adjustNewCity = new AdjustNewCityVo();
    }

    public AdjustNewCityVM(@NonNull Application application){
        super(application);
        adjustNewCity = new AdjustNewCityVo();
    }
}
