/*
 * Abstract base for entries in the my-city list, each supplying an item type, display name, tip
 * text and the SuspensionProvider tag and visibility.
 */
package com.renneTo.driving.bussiness.pricing.vo;

import com.renneto.common.entity.BaseVo;

import unnamed.SuspensionProvider;

public abstract  class MyCityItem extends BaseVo implements SuspensionProvider {
    public MyCityItem() {
    }

    public abstract int getItemType();

    public abstract String getShowName();

    @Override
    public abstract String getSuspensionTag();

    public abstract String getTipText();

    @Override
    public abstract boolean isShowSuspension();


}
