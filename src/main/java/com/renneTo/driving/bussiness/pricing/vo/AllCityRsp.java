/*
 * Response holder pairing a list of CityBean entries with a title string; both are plain fields
 * set and read through accessors, and the setter stores the given list reference as is.
 */
package com.renneTo.driving.bussiness.pricing.vo;

import com.renneto.common.entity.BaseVo;
import com.renneto.common.entity.main.CityBean;

import java.util.List;

public class AllCityRsp extends BaseVo {
    private List<CityBean> data;
    private String title;

    public AllCityRsp() {
    }

    public List<CityBean> getData() {
        return this.data;
    }

    public String getTitle() {
        return this.title;
    }

    public void setData(List<CityBean> data) {
        this.data = data;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
