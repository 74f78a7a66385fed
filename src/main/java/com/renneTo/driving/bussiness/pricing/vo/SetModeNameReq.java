/*
 * Carries a mode id and its new name, both fixed in the constructor.
 */
package com.renneTo.driving.bussiness.pricing.vo;

import com.renneto.common.entity.BaseRequest;

/**
 * Renames one of the user's modes.
 */
public class SetModeNameReq extends BaseRequest {
    private int id;
    private String name;

    public SetModeNameReq(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
