/*
 * Response holder with two lists, history of MyCityVo entries and mode of ModeVo entries, both
 * MyCityItem subtypes; setters store the given list references.
 */
package com.renneTo.driving.bussiness.pricing.vo;

import com.renneto.common.entity.BaseVo;

import java.util.List;

public class MyCityRsp extends BaseVo {

    private List<MyCityVo> history;
    private List<ModeVo> mode;


    public MyCityRsp() {
    }

    public List<MyCityVo> getHistory() {
        return this.history;
    }

    public List<ModeVo> getMode() {
        return this.mode;
    }

    public void setHistory(List<MyCityVo> history) {
        this.history = history;
    }

    public void setMode(List<ModeVo> mode) {
        this.mode = mode;
    }
}
