package com.renneto.common.base;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import unnamed.SingleLiveEvent;
import unnamed.ViewModelLifecycle;

/**
 * Base of the app's view models. It keeps the model and the subscriptions (disposed when the view
 * model is cleared), follows the lifecycle of the screen that observes it, and asks that screen,
 * through the events in {@link UIChangeLiveData}, to show a dialog, open a page or close.
 */
public class BaseViewModel<M> extends AndroidViewModel
        implements ViewModelLifecycle, LifecycleEventObserver, Consumer<Disposable> {
    public static final String CLASS = "CLASS";
    public static final String FRAGMENT_NAME = "FRAGMENT_NAME";
    public static final String BUNDLE = "BUNDLE";
    public static final String REQUEST_CODE = "REQUEST_CODE";

    public M model;
    private final UIChangeLiveData uc = new UIChangeLiveData();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BaseViewModel(@NonNull Application application) {
        this(application, null);
    }

    public BaseViewModel(@NonNull Application application, M model) {
        super(application);
        this.model = model;
    }

    /** The UI events the screen carries out. */
    public UIChangeLiveData getUC() {
        return uc;
    }

    public void addSubscribe(Disposable disposable) {
        if (disposable != null) {
            disposables.add(disposable);
        }
    }

    public void addDisposable(Disposable disposable) {
        addSubscribe(disposable);
    }

    /** Keeps a subscription, as addSubscribe does. */
    @Override
    public void accept(Disposable disposable) {
        addSubscribe(disposable);
    }

    public void showDialog() {
        showDialog(null);
    }

    /** Asks the screen for a progress dialog with this text (a default one when null). */
    public void showDialog(String title) {
        send(uc.showDialogEvent, title);
    }

    public void dismissDialog() {
        send(uc.dismissDialogEvent, null);
    }

    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Bundle params = new Bundle();
        params.putSerializable(CLASS, clz);
        params.putBundle(BUNDLE, bundle);
        send(uc.startActivityEvent, params);
    }

    public void startActivityForResult(Class<?> clz, Bundle bundle, int requestCode) {
        Bundle params = new Bundle();
        params.putSerializable(CLASS, clz);
        params.putBundle(BUNDLE, bundle);
        params.putInt(REQUEST_CODE, requestCode);
        send(uc.startActivityForResultEvent, params);
    }

    /** Opens the fragment of this class name in a ContainerActivity, with bundle as its arguments. */
    public void startContainerActivity(String canonicalName, Bundle bundle) {
        Bundle params = new Bundle();
        params.putString(FRAGMENT_NAME, canonicalName);
        params.putBundle(BUNDLE, bundle);
        send(uc.startContainerActivityEvent, params);
    }

    /** Closes the screen's activity. */
    public void finish() {
        send(uc.finishEvent, null);
    }

    /** Events may be raised from any thread; the screen gets them on the main thread. */
    private static <T> void send(SingleLiveEvent<T> event, T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            event.setValue(value);
        } else {
            event.postValue(value);
        }
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onAny(LifecycleOwner owner, Lifecycle.Event event) {
    }

    /** Runs once the screen has set itself up. */
    @Override
    public void initData() {
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
        switch (event) {
            case ON_CREATE:
                onCreate();
                break;
            case ON_START:
                onStart();
                break;
            case ON_RESUME:
                onResume();
                break;
            case ON_PAUSE:
                onPause();
                break;
            case ON_STOP:
                onStop();
                break;
            case ON_DESTROY:
                onDestroy();
                break;
            default:
                break;
        }
        onAny(owner, event);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.clear();
    }

    /**
     * The UI events, each handed to the screen once. Navigation events carry a Bundle with CLASS or
     * FRAGMENT_NAME, BUNDLE and REQUEST_CODE.
     */
    public static final class UIChangeLiveData {
        public final SingleLiveEvent<String> showDialogEvent = new SingleLiveEvent<>();
        public final SingleLiveEvent<Void> dismissDialogEvent = new SingleLiveEvent<>();
        public final SingleLiveEvent<Bundle> startActivityEvent = new SingleLiveEvent<>();
        public final SingleLiveEvent<Bundle> startActivityForResultEvent = new SingleLiveEvent<>();
        public final SingleLiveEvent<Bundle> startContainerActivityEvent = new SingleLiveEvent<>();
        public final SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();
    }
}
