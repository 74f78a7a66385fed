/*
 * View model for a web view screen with no logic of its own. It exposes a viewState holder whose
 * accountDetail event a view can observe, and offers an application-only constructor and one
 * taking a repository.
 */
package com.renneTo.driving.main.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.renneTo.driving.bussiness.mine.vo.AccountDetailRsp;
import com.renneto.common.base.BaseViewModel;

import unnamed.AppRepository;
import unnamed.SingleLiveEvent;

public class WebviewVM extends BaseViewModel<AppRepository> {



    public WebviewVM(@NonNull Application application) {
        super(application);
    }


    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Passes an explicit repository to the base class instead of leaving it to the
     * application-only constructor.
     */
    public WebviewVM(@NonNull Application application, AppRepository repository) {
        super(application, repository);
    }

    public AccountViewState viewState = new AccountViewState();
    public class AccountViewState{
        public SingleLiveEvent<AccountDetailRsp> accountDetail = new SingleLiveEvent<>();
    }
}
