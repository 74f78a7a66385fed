package com.renneto.common.entity.main;

import java.io.Serializable;

import unnamed.SuspensionProvider;

/**
 * A city of the city list. The index letter it is listed under is set by the list itself and
 * serves as its group label.
 */
public class CityBean implements Serializable, SuspensionProvider {
    private int id;
    private String city;
    private String baseIndexPinyin;

    public int getId() {
        return id;
    }

    public String getCity() {
        return city;
    }

    public void setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
    }

    @Override
    public String getSuspensionTag() {
        return baseIndexPinyin;
    }

    @Override
    public boolean isShowSuspension() {
        return true;
    }
}
