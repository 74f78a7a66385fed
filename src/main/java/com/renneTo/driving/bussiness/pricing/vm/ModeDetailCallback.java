/*
 * Passes the rate groups from a successful mode-detail response to its TaximeterVM through the
 * static dispatchTransData bridge.
 */
package com.renneTo.driving.bussiness.pricing.vm;

import com.renneTo.driving.bussiness.enums.ModeIGroup;
import com.renneto.common.base.LoadingViewModel;
import com.renneto.common.entity.BaseResponse;

import java.util.List;

import unnamed.PricingRepository;

public class ModeDetailCallback extends LoadingViewModel<PricingRepository>.ResponseObserver<List<ModeIGroup>>
{
    public final TaximeterVM taximeterVm;

    public ModeDetailCallback(TaximeterVM taximeterVm) {
        // This observer is an inner class of LoadingViewModel, so it is bound here to the given
        // view model as its enclosing instance.
        taximeterVm.super();
        this.taximeterVm = taximeterVm;
    }

    /**
     * 处理请求成功之后的后续工作
     */
    @Override
    public void onConsume(BaseResponse<List<ModeIGroup>> t) {
        TaximeterVM.dispatchTransData(taximeterVm, t.getData());
    }
}
