/*
 * A bare view model for the main price adjustment screen; it adds nothing to BaseViewModel beyond
 * its two constructors, with or without an AdjustModel.
 */
package com.renneTo.driving.bussiness.adjustprice.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.renneto.common.base.BaseViewModel;

import unnamed.AdjustModel;

public class MainAdjustPriceVM extends BaseViewModel<AdjustModel> {

    public MainAdjustPriceVM(@NonNull Application application, AdjustModel model) {
        super(application, model);
    }

    public MainAdjustPriceVM(@NonNull Application application) {
        super(application);
    }
}
