package com.renneto.common.entity;

/**
 * A request for one page of a list; pages count from 1.
 */
public class BasePageRequest extends BaseRequest {
    private int index;

    public void setIndex(int index) {
        this.index = index;
    }
}
