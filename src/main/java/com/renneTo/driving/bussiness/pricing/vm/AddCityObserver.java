/*
 * Handles the add-city reply: the returned id is stored as the view model's modeId and then used
 * to request that adjustment's detail.
 */
package com.renneTo.driving.bussiness.pricing.vm;

import com.renneto.common.base.LoadingViewModel;
import com.renneto.common.entity.BaseResponse;

import unnamed.Repository;

public class AddCityObserver extends LoadingViewModel<Repository>.ResponseObserver<Integer> {
    public final PricingModeVM viewModel;

    public AddCityObserver(PricingModeVM viewModel) {
        // Makes the given view model the enclosing instance of this inner observer class.
        viewModel.super();
        this.viewModel = viewModel;
    }

    @Override
    public void onConsume(BaseResponse<Integer> response) {
        PricingModeVM.setModeId(viewModel,response.getData());
        viewModel.adjust_detail(PricingModeVM.getModeId(viewModel));
    }
}
