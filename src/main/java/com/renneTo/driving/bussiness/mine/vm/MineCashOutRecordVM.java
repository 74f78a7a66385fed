/*
 * Asks the server for one page of withdrawal records off the main thread and hands the reply to
 * the screen through uiChange on the main thread. A progress dialog covers each request. initData
 * starts the list at page 1, and later pages come from calling getCashOutRecord again.
 */
package com.renneTo.driving.bussiness.mine.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.renneTo.driving.bussiness.mine.vo.AccountDetailRsp;
import com.renneto.common.base.BaseViewModel;
import com.renneto.common.entity.BasePageRequest;

import io.reactivex.disposables.Disposable;
import unnamed.ApiServiceProvider;
import unnamed.AppRepository;
import unnamed.IoScheduler;
import unnamed.MainScheduler;
import unnamed.SingleLiveEvent;
import unnamed.ToastUtils;

/**
 * 提现记录 viewmodel: the account's withdrawals page by page (withdraw_record), in the ledger's shape.
 */
public class MineCashOutRecordVM extends BaseViewModel<AppRepository> {

    /**
     * Holds the events the screen observes. The event carries the whole page object, the balance
     * together with its list of records.
     */
    public class UIChangeObservable {
        public SingleLiveEvent<AccountDetailRsp> accountDetailEvent = new SingleLiveEvent<>();
    }

    public UIChangeObservable uiChange = new UIChangeObservable();

    public MineCashOutRecordVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Loads page {@code page} (the first is 1); a failed answer shows the server's message.
     */
    public void getCashOutRecord(int page) {
        showDialog();
        BasePageRequest request = new BasePageRequest();
        // Only the page index is set; the request gives no page size.
        request.setIndex(page);

        Disposable disposable = ApiServiceProvider.createApiService().withdraw_record(request)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(response -> {
                    // The dialog is closed on both the success path and the error path, so a
                    // failed call cannot leave it on screen.
                    dismissDialog();
                    if (response.isSuccess()) {
                        // Because of observeOn this callback runs on the main thread, so setValue
                        // may be used. getData() is passed on as it is, even when it is null.
                        uiChange.accountDetailEvent.setValue(response.getData());
                    } else {
                        ToastUtils.showShort(response.getMsg());
                    }
                }, throwable -> {
                    // A network or parsing error only closes the dialog: no toast is shown and no
                    // event is sent.
                    dismissDialog();
                });

        addSubscribe(disposable);
    }

    /**
     * BaseFragment calls this after it binds the view model, so the first page is requested as
     * soon as the screen opens.
     */
    @Override
    public void initData() {
        getCashOutRecord(1);
    }
}
