package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;

public interface Emitter2<T> extends ValueObserver<T> {

    @Override
    void onNext(T value);

    @Override
    void onError(Throwable error);

    @Override
    void onComplete();


    boolean isDisposed();


    Emitter2<T> serialize();

    void setDisposable(Disposable d);

    void setCancellable(Cancellable c);


    /**
     * Unlike onError, this reports whether the error was accepted.
     */
    boolean tryOnError(Throwable error);
}
