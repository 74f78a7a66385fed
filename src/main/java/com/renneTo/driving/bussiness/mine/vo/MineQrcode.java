/*
 * Holds two string fields, wx and zfb, with direct getters and setters. Both are null until set.
 */
package com.renneTo.driving.bussiness.mine.vo;

import com.renneto.common.entity.BaseVo;

public class MineQrcode extends BaseVo {
    private String wx;

    private String zfb;

    public String getWx() {
        return wx;
    }

    public String getZfb() {
        return zfb;
    }

    public void setWx(String wx) {
        this.wx = wx;
    }

    public void setZfb(String zfb) {
        this.zfb = zfb;
    }
}
