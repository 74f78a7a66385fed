package com.renneTo.driving.bussiness.mine.vo;

import com.renneto.common.entity.BaseRequest;

/**
 * A cash-out request: the amount in yuan as typed, and the payout accounts as "AL:...WX:...".
 */
public class WithdrawReq extends BaseRequest {
    private String amount;
    private String account;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
