/*
 * After a consumed adjust-save reply, shows a short success toast, sets the shared adjust-success
 * event to true, then calls finish on the view model.
 */
package com.renneTo.driving.bussiness.pricing.vm;

import com.renneto.common.base.LoadingViewModel;
import com.renneto.common.entity.BaseResponse;

import unnamed.EventCenter;
import unnamed.Repository;
import unnamed.ToastUtils;

public class AdjustSaveObserver extends LoadingViewModel<Repository>.ResponseObserver<Object> {
    public final PricingModeVM viewModel;

    public AdjustSaveObserver(PricingModeVM viewModel) {
        viewModel.super();
        this.viewModel = viewModel;
    }

    @Override
    public void onConsume(BaseResponse<Object> response) {
        ToastUtils.showShort("保存成功！");
        // The event lives on the EventCenter singleton, so observers outside this view model can
        // see it.
        EventCenter.getInstance().getAdjustSuccess().setValue(true);
        viewModel.finish();
    }
}
