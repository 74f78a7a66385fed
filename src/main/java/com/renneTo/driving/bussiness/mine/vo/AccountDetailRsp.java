package com.renneTo.driving.bussiness.mine.vo;

import com.renneto.common.entity.BaseVo;

import java.util.List;

/**
 * One page of the ledger with the current balance.
 */
public class AccountDetailRsp extends BaseVo {
    private double amount;
    private List<InvestItemVo> data;

    public double getAmount() {
        return amount;
    }

    public List<InvestItemVo> getData() {
        return data;
    }
}
