package com.renneTo.driving.bussiness.adjustprice.vo;

import com.renneto.common.entity.BaseVo;

/**
 * One of the user's price-adjustment requests: what kind it is, the city it is for and its review
 * state (see AdustState).
 */
public class AdjustMyItemVo extends BaseVo {
    private String type;
    private String address;
    private int state;

    public String getType() {
        return type;
    }

    public String getAddress() {
        return address;
    }

    public int getState() {
        return state;
    }
}
