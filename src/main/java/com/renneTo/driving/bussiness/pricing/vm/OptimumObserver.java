/*
 * Handles the optimum-adjustment reply: the returned id overwrites the view model's modeId, then
 * adjust_detail loads that adjustment so its groups reach state.items.
 */
package com.renneTo.driving.bussiness.pricing.vm;

import com.renneto.common.base.LoadingViewModel;
import com.renneto.common.entity.BaseResponse;

import unnamed.Repository;

public class OptimumObserver extends LoadingViewModel<Repository>.ResponseObserver<Integer> {
    public final PricingModeVM viewModel;

    public OptimumObserver(PricingModeVM viewModel) {
        viewModel.super();
        this.viewModel = viewModel;
    }

    @Override
    public void onConsume(BaseResponse<Integer> response) {
        PricingModeVM.setModeId(viewModel,response.getData());
        viewModel.adjust_detail(PricingModeVM.getModeId(viewModel));
    }
}
