/*
 * List item for a recently chosen city, item type 2, grouped under "最近选择城市" with a tip built from
 * update_time.
 */
package com.renneTo.driving.bussiness.pricing.vo;

import unnamed.ObjectUtils;

public class MyCityVo extends MyCityItem {
    private String city;
    private int id;
    private String province;
    private String title;
    private String update_time;

    public MyCityVo() {
    }

    public String getCity() {
        return this.city;
    }

    public int getId() {
        return this.id;
    }

    @Override
    public int getItemType() {
        return 2;
    }

    public String getProvince() {
        return this.province;
    }

    @Override
    public String getShowName() {
        // Joins province, city and title, skipping each part ObjectUtils.isLengthEmpty reports as
        // empty, with a "-" after every kept part. For example, province "P", empty city and title
        // "T" build "P-T-".
        String withProvince = "";
        if (!ObjectUtils.isLengthEmpty(this.province)) {
            withProvince = "" + this.province + "-";
        }

        String withCity = withProvince;
        if (!ObjectUtils.isLengthEmpty(this.city)) {
            withCity = withProvince + this.city + "-";
        }

        String withTitle = withCity;
        if (!ObjectUtils.isLengthEmpty(this.title)) {
            withTitle = withCity + this.title + "-";
        }

        // 去掉末尾多余的分隔符
        String showName = withTitle;
        // Drops the single trailing "-", so "P-T-" becomes "P-T". When no part is kept, withTitle
        // is "", which is returned as is provided isLengthEmpty treats it as empty.
        if (!ObjectUtils.isLengthEmpty(withTitle)) {
            showName = withTitle.substring(0, withTitle.length() - 1);
        }

        return showName;
    }

    @Override
    public String getSuspensionTag() {
        return "最近选择城市";
    }

    @Override
    public String getTipText() {
        // A null update_time is rendered as the text "null" by string concatenation.
        return "更新时间：" + this.update_time;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUpdate_time() {
        return this.update_time;
    }

    @Override
    public boolean isShowSuspension() {
        return true;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
