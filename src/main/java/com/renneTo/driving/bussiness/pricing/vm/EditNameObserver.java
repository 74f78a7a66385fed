/*
 * When a rename reply is consumed, shows a long success toast and calls getMyCity on the owning
 * MyCityVM so the list is reloaded with the new name.
 */
package com.renneTo.driving.bussiness.pricing.vm;

import com.renneto.common.base.LoadingViewModel;
import com.renneto.common.entity.BaseResponse;

import unnamed.Repository;
import unnamed.ToastUtils;

public class EditNameObserver extends LoadingViewModel<Repository>.ResponseObserver<Object> {
    public final MyCityVM viewModel;

    public EditNameObserver(MyCityVM viewModel) {
        viewModel.super();
        this.viewModel = viewModel;
    }

    @Override
    public void onConsume(BaseResponse<Object> response) {
        ToastUtils.showLong("修改成功!");
        viewModel.getMyCity();
    }
}
