/*
 * Reacts to a consumed add-mode reply by showing a short success toast and then calling finish on
 * the view model; the reply data is ignored.
 */
package com.renneTo.driving.bussiness.pricing.vm;

import com.renneto.common.base.LoadingViewModel;
import com.renneto.common.entity.BaseResponse;

import unnamed.Repository;
import unnamed.ToastUtils;

public class AddModeObserver extends LoadingViewModel<Repository>.ResponseObserver<Object> {
    public final PricingModeVM viewModel;

    public AddModeObserver(PricingModeVM viewModel) {
        viewModel.super();
        this.viewModel = viewModel;
    }

    @Override
    public void onConsume(BaseResponse<Object> response) {
        ToastUtils.showShort("保存成功！");
        viewModel.finish();
    }
}
