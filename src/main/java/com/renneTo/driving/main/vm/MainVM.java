/*
 * Checks for an app update when the main screen loads: initData requests version info on an IO
 * thread and hands the reply, on the main thread, to VersionCallback. VersionCallback stores the
 * reply in versionInfo through the static accessors, sets forceUpdate and calls back into
 * showNeedUpdate. That shows either a blocking dialog or a dismissible one, and both open the
 * download address in a browser from the current activity.
 */
package com.renneTo.driving.main.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.renneTo.driving.bussiness.enums.VersionReq;
import com.renneTo.driving.bussiness.enums.VersionRsp;
import com.renneto.common.base.LoadingViewModel;

import unnamed.ApiServiceProvider;
import unnamed.AppManagerHolder;
import unnamed.IoScheduler;
import unnamed.BindingCommand;
import unnamed.CommandConsumer;
import unnamed.DialogUtils;
import unnamed.AppRepository;
import unnamed.QQGroupHelper;
import unnamed.MainScheduler;

public class MainVM extends LoadingViewModel<AppRepository> {

    public MainVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Set by VersionCallback: true when the forced dialog was chosen, false for the optional one.
     */
    public boolean forceUpdate;

    /**
     * Bound command taking an Integer; its handler does nothing with the value.
     */
    public BindingCommand<Integer> integerCommand = new BindingCommand<>(new CommandConsumer<Integer>() {
        @Override
        public void call(Integer integer) {

        }
    });


    @Override
    public void initData() {
        super.initData();
        getVersion();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Sends an empty VersionReq; the true passed to VersionCallback is the showDialog flag of the
     * base response observer.
     */
    private void getVersion(){

        VersionReq versionReq = new VersionReq();

        ApiServiceProvider.createApiService()
                .get_version_info(versionReq)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new VersionCallback(this,true));
    }

    /**
     * Last version reply received; null until the version response has been consumed.
     */
    public VersionRsp versionInfo;

    /**
     * Static helpers that take the view model explicitly; setVersionInfo returns the value it
     * stored, so it can be chained.
     */
    public static VersionRsp getVersionInfo(MainVM mainVM) {
        return mainVM.versionInfo;
    }

    public static VersionRsp setVersionInfo(MainVM mainVM,VersionRsp versionInfo) {
        mainVM.versionInfo = versionInfo;
        return versionInfo;
    }

    /**
     * Static entry point through which VersionCallback reaches the private showNeedUpdate.
     */
    public static void showUpdateDialog(MainVM mainVM,VersionRsp versionInfo, boolean isForce) {
        mainVM.showNeedUpdate(versionInfo,isForce);
    }

    private void showNeedUpdate(VersionRsp version, boolean isForce) {
        // Forced case: a one-button alert whose click opens the download link and then finishes
        // this screen. Optional case: a second button that only hides the dialog.
        if (isForce) {
            DialogUtils.showAlertDialog(
                    "有新版本",
                    version.getUpdate_explain(),
                    "立即更新",
                    false,
                    (dialog, which) -> {
                        //点击事件
                        QQGroupHelper.openBrowser(
                                AppManagerHolder.getAppManager().currentActivity(),
                                version.getDownload_url(),
                                null);
                        finish();
                    });
        } else {
            DialogUtils.showComfirmDialog(
                    "有新版本",
                    version.getUpdate_explain(),
                    "立即更新",
                    "稍后更新",
                    false,
                    (dialog, which) -> {
                        //点击事件
                        QQGroupHelper.openBrowser(
                                AppManagerHolder.getAppManager().currentActivity(),
                                version.getDownload_url(),
                                null);
                    },
                    (dialog, which) -> {
                        //点击事件
                        dialog.hide();
                    });
        }
    }
}
