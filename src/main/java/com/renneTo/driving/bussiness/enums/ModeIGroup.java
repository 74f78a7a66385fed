package com.renneTo.driving.bussiness.enums;

import java.util.List;

/**
 * One named group of a pricing config (base settings, normal rates, a peak band) with its items in
 * the order the meter reads them.
 */
public class ModeIGroup {
    private String name;
    private List<ModeItemVo> group;

    public String getName() {
        return name;
    }

    public List<ModeItemVo> getGroup() {
        return group;
    }
}
