/*
 * Adapts a Completable into a Single: when the source completes, the subscriber gets the
 * supplier's value, or defaultValue when no supplier is set. subscribeActual wraps each downstream
 * observer in a SourceObserver, which forwards the Disposable and any error unchanged.
 */
package unnamed;

import java.util.concurrent.Callable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;

/**
 * 上游完成时，返回supplier的结果或默认值
 */
public final class CompletableToSingle<T> extends Single<T> {

    public final CompletableSource source;

    public final Callable<? extends T> supplier;

    public final T defaultValue;

    public CompletableToSingle(CompletableSource source, Callable<? extends T> supplier, T defaultValue) {
        this.source = source;
        this.defaultValue = defaultValue;
        this.supplier = supplier;
    }

    @Override
    public void subscribeActual(final SingleObserver<? super T> observer) {
        source.subscribe(new SourceObserver(observer));
    }


    public final class SourceObserver
            implements CompletableObserver {

        public final SingleObserver<? super T> downstream;

        public SourceObserver(SingleObserver<? super T> observer) {
            this.downstream = observer;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // The source's Disposable is passed straight through, so disposing the Single disposes
            // the source.
            downstream.onSubscribe(d);
        }

        @Override
        public void onComplete() {
            T value;

            // A supplier takes priority over defaultValue even when both are set; a non-fatal
            // exception from it goes to onError, while throwIfFatal rethrows fatal ones.
            if (supplier != null) {
                try {
                    value = supplier.call();
                } catch (Throwable e) {
                    Exceptions.throwIfFatal(e);
                    downstream.onError(e);
                    return;
                }
            } else {
                value = defaultValue;
            }

            // A null from the supplier or a null defaultValue both end as a NullPointerException
            // in onError, since a Single cannot emit null.
            if (value == null) {
                downstream.onError(new NullPointerException("The value supplied is null"));
            } else {
                downstream.onSuccess(value);
            }
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

    }

}
