/*
 * When an edit-mode reply is consumed, shows a short success toast and calls finish on the view
 * model; the reply body is not read.
 */
package com.renneTo.driving.bussiness.pricing.vm;

import com.renneto.common.base.LoadingViewModel;
import com.renneto.common.entity.BaseResponse;

import unnamed.Repository;
import unnamed.ToastUtils;

public class EditModeObserver extends LoadingViewModel<Repository>.ResponseObserver<Object> {
    public final PricingModeVM viewModel;

    public EditModeObserver(PricingModeVM viewModel) {
        viewModel.super();
        this.viewModel = viewModel;
    }

    @Override
    public void onConsume(BaseResponse<Object> response) {
        ToastUtils.showShort("保存成功！");
        viewModel.finish();
    }
}
