/*
 * Response observer for the version request that stores the reply on its MainVM and decides which
 * update dialog, if any, to show. It subclasses the inner ResponseObserver of LoadingViewModel, so
 * it is built against an enclosing instance.
 */
package com.renneTo.driving.main.vm;

import com.renneTo.driving.bussiness.enums.VersionRsp;
import com.renneto.common.base.LoadingViewModel;
import com.renneto.common.entity.BaseResponse;

import unnamed.AppUtils;
import unnamed.AppRepository;

public class VersionCallback extends LoadingViewModel<AppRepository>.ResponseObserver<VersionRsp>{

    private final MainVM mainVM;

    public VersionCallback(MainVM mainVM, boolean showDialog) {
        // The qualified super call makes mainVM the outer instance of the inherited inner
        // observer; showDialog is passed to the base observer.
        mainVM.super(showDialog);
        this.mainVM = mainVM;
    }


    @Override
    public void onConsume(BaseResponse<VersionRsp> t) {
        MainVM.setVersionInfo(mainVM,t.getData());
        // Compares the reply's minimum and newest versions against a fixed version string. Nothing
        // is shown when hasNewVersion is false; otherwise needUpdate picks the forced dialog or
        // the optional one.
        boolean hasNew = AppUtils.hasNewVersion(MainVM.getVersionInfo(mainVM).getMin_version(), MainVM.getVersionInfo(mainVM).getNew_version(), "3.0.1");
        if (hasNew) {
            if (AppUtils.needUpdate(MainVM.getVersionInfo(mainVM).getMin_version(),MainVM.getVersionInfo(mainVM).getNew_version(), "3.0.1")){
                mainVM.forceUpdate =true;
                MainVM.showUpdateDialog(mainVM,MainVM.getVersionInfo(mainVM), true);
            } else {
                mainVM.forceUpdate =false;
                MainVM.showUpdateDialog(mainVM,MainVM.getVersionInfo(mainVM), false);
            }
        }
    }
}
