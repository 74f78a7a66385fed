/*
 * One balance-change record with amount and balance stored as doubles, plus create_time, explain,
 * param, a type_action code and type_name. The getters for the two doubles return text, while
 * their setters take numbers.
 */
package com.renneTo.driving.bussiness.mine.vo;

import com.renneto.common.entity.BaseVo;

public class InvestItemVo extends BaseVo {

    private double amount;

    private double balance;

    private String create_time;

    private String explain;

    private int param;

    private int type_action;

    private String type_name;

    /**
     * The text comes from string concatenation, which uses Double.toString. For example, 12.5
     * gives "12.5" and 10 gives "10.0", while values of ten million or more, or below 0.001,
     * switch to forms like "1.0E7".
     */
    public String getAmount() {
        return amount + "";
    }

    public String getBalance() {
        return balance + "";
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getExplain() {
        return explain;
    }

    public int getParam() {
        return param;
    }

    public int getType_action() {
        return type_action;
    }

    public String getType_name() {
        return type_name;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public void setParam(int param) {
        this.param = param;
    }

    public void setType_action(int type_action) {
        this.type_action = type_action;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }
}
