package com.renneto.common.base;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.renneto.common.R;
import com.renneto.common.entity.BaseResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import unnamed.ToastUtils;

/**
 * A view model whose requests show a loading dialog while they run. Its {@link ResponseObserver}
 * hands successful answers to onConsume and reports refusals and failures with a toast.
 */
public class LoadingViewModel<M> extends BaseViewModel<M> {

    public LoadingViewModel(@NonNull Application application) {
        super(application);
    }

    public LoadingViewModel(@NonNull Application application, M model) {
        super(application, model);
    }

    public void showLoading() {
        showDialog(getApplication().getString(R.string.common_loading));
    }

    public void hideLoading() {
        dismissDialog();
    }

    /**
     * A request failed (network or parse error): the user is told why.
     */
    public void onError(Throwable throwable) {
        String message = throwable == null ? null : throwable.getMessage();
        ToastUtils.showShort(TextUtils.isEmpty(message)
                ? getApplication().getString(R.string.common_request_failed) : message);
    }

    /**
     * Observes one request of this view model: the subscription is kept with the view model's
     * others, the loading dialog is shown until the request ends when asked for, a successful
     * answer goes to onConsume, a refusal's message is shown, and an error goes to onError.
     */
    public abstract class ResponseObserver<T> implements Observer<BaseResponse<T>> {
        private final boolean showDialog;

        public ResponseObserver() {
            this(true);
        }

        public ResponseObserver(boolean showDialog) {
            this.showDialog = showDialog;
        }

        public abstract void onConsume(BaseResponse<T> response);

        @Override
        public void onSubscribe(Disposable d) {
            addSubscribe(d);
            if (showDialog) {
                showLoading();
            }
        }

        @Override
        public void onNext(BaseResponse<T> response) {
            if (response != null && response.isSuccess()) {
                onConsume(response);
            } else {
                ToastUtils.showShort(response == null || TextUtils.isEmpty(response.getMsg())
                        ? getApplication().getString(R.string.common_request_failed) : response.getMsg());
            }
        }

        @Override
        public void onError(Throwable e) {
            if (showDialog) {
                hideLoading();
            }
            LoadingViewModel.this.onError(e);
        }

        @Override
        public void onComplete() {
            if (showDialog) {
                hideLoading();
            }
        }
    }
}
