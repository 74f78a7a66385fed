package com.renneTo.driving.bussiness.pricing.vo;

import com.renneto.common.entity.BaseRequest;

/**
 * Names one city, mode or price adjustment by its id.
 */
public class PricingRequest extends BaseRequest {
    private int id;

    public PricingRequest(int id) {
        this.id = id;
    }
}
