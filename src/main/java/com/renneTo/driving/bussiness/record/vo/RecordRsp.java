package com.renneTo.driving.bussiness.record.vo;

import com.renneto.common.entity.BaseVo;

import java.util.List;

/**
 * One page of trip records, newest first.
 */
public class RecordRsp extends BaseVo {
    private List<RecordItemVo> data;

    public List<RecordItemVo> getData() {
        return data;
    }
}
