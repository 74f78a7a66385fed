package com.renneTo.driving.bussiness.adjustprice.vo;

import com.renneto.common.entity.BaseRequest;

/**
 * Asks the server to open a price-adjustment request for a city it does not have yet.
 */
public class AddCityReq extends BaseRequest {
    private String city;
    private String province;
    private String url;

    public AddCityReq(AdjustNewCityVo newCity) {
        this.city = newCity.city.get();
        this.province = newCity.province.get();
        this.url = newCity.url.get();
    }
}
