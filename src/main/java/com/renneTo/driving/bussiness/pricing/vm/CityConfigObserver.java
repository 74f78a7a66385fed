/*
 * Passes the city config groups from a consumed reply to PricingModeVM.applyDetail, which flattens
 * them into state.items; a null list leaves the items unchanged, an empty one clears them.
 */
package com.renneTo.driving.bussiness.pricing.vm;

import com.renneTo.driving.bussiness.enums.ModeIGroup;
import com.renneto.common.base.LoadingViewModel;
import com.renneto.common.entity.BaseResponse;

import java.util.List;

import unnamed.Repository;

public class CityConfigObserver extends LoadingViewModel<Repository>.ResponseObserver<List<ModeIGroup>> {
    public final PricingModeVM viewModel;

    public CityConfigObserver(PricingModeVM viewModel) {
        viewModel.super();
        this.viewModel = viewModel;
    }

    @Override
    public void onConsume(BaseResponse<List<ModeIGroup>> response) {
        PricingModeVM.applyDetail(viewModel, response.getData());
    }
}
