/*
 * Plain value object with two int fields (number and valid_number), rate and rebate as doubles, a
 * ref string and a user list of MemberItemVo entries. It has no logic, and every accessor reads or
 * writes its field directly. rate and rebate default to 0.0 and ref to null.
 */
package com.renneTo.driving.bussiness.mine.vo;

import com.renneto.common.entity.BaseVo;

import java.util.List;

/**
 * Subordinate summary that MineSubordinateVM reads from the response data. number and
 * valid_number default to 0, and user stays null until it is set.
 */
public class SubordinateRsp extends BaseVo {


    private int number;

    private double rate;

    private double rebate;

    private String ref;

    /**
     * setUser stores the given list reference itself, so later changes to that list show through
     * getUser.
     */
    private List<MemberItemVo> user;

    private int valid_number;

    public int getNumber() {
        return number;
    }

    public double getRate() {
        return rate;
    }

    public double getRebate() {
        return rebate;
    }

    public String getRef() {
        return ref;
    }

    public List<MemberItemVo> getUser() {
        return user;
    }

    public int getValid_number() {
        return valid_number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setRebate(double rebate) {
        this.rebate = rebate;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public void setUser(List<MemberItemVo> user) {
        this.user = user;
    }

    public void setValid_number(int valid_number) {
        this.valid_number = valid_number;
    }
}
