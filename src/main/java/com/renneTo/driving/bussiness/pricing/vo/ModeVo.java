/*
 * List item for a user-defined mode, item type 1, shown as its alias plus "(自订)" under the "我的模式"
 * heading.
 */
package com.renneTo.driving.bussiness.pricing.vo;

public class ModeVo extends MyCityItem {
    private String alias;
    private int id;
    private String name;

    public ModeVo() {
    }

    public String getAlias() {
        return this.alias;
    }

    public int getId() {
        return this.id;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    public String getName() {
        return this.name;
    }

    @Override
    public String getShowName() {
        return this.alias + "(自订)";
    }

    @Override
    public String getSuspensionTag() {
        return "我的模式";
    }

    @Override
    public String getTipText() {
        // An id of 0 shows "未设置"; any other id, including negatives, shows "修改".
        if (id == 0) {
            return "未设置";
        }
        return "修改";
    }

    @Override
    public boolean isShowSuspension() {
        return true;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
