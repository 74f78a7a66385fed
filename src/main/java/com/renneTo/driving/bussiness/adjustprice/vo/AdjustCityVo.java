package com.renneTo.driving.bussiness.adjustprice.vo;

import java.io.Serializable;

/**
 * Asks the server to open a price-adjustment request for an existing city, with the user's
 * explanation. It travels to the mode editor in a bundle.
 */
public class AdjustCityVo implements Serializable {
    private int id;
    private String explain;

    public void setId(int id) {
        this.id = id;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }
}
