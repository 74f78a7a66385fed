package com.renneTo.driving.bussiness.adjustprice.vo;

import androidx.databinding.ObservableField;

import java.io.Serializable;

/**
 * The form of a new-city request: the city (pricing name), its province and the link to the
 * published prices. It travels to the mode editor in a bundle.
 */
public class AdjustNewCityVo implements Serializable {
    public ObservableField<String> city = new ObservableField<>();
    public ObservableField<String> province = new ObservableField<>();
    public ObservableField<String> url = new ObservableField<>();
}
