/*
 * Copies the text of a consumed explanation reply into the view model's state.explainText.
 */
package com.renneTo.driving.bussiness.pricing.vm;

import com.renneto.common.base.LoadingViewModel;
import com.renneto.common.entity.BaseResponse;

import unnamed.Repository;

public class ExplainObserver extends LoadingViewModel<Repository>.ResponseObserver<String> {
    public final PricingModeVM viewModel;

    public ExplainObserver(PricingModeVM viewModel, boolean showLoading) {
        // The showLoading flag is handed to the base observer's constructor along with this view
        // model as enclosing instance.
        viewModel.super(showLoading);
        this.viewModel = viewModel;
    }

    @Override
    public void onConsume(BaseResponse<String> response) {
        viewModel.state.explainText.setValue(response.getData());
    }
}
