package unnamed;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;

/**
 * Calls the consumer with (value, null) on success or (null, error) on error before passing the
 * event on.
 */
public final class SingleDoOnEvent<T> extends Single<T> {

    public final ThrowingBiConsumer<? super T, ? super Throwable> onEventConsumer;

    public final SingleSource<T> source;

    public SingleDoOnEvent(SingleSource<T> source, ThrowingBiConsumer<? super T, ? super Throwable> onEventConsumer) {
        this.source = source;
        this.onEventConsumer = onEventConsumer;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(new DoOnEventObserver(observer));
    }

    public final class DoOnEventObserver implements SingleObserver<T> {

        public final SingleObserver<? super T> downstream;

        public DoOnEventObserver(SingleObserver<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onError(Throwable e) {
            try {
                // If the consumer throws, the original error and the consumer's error reach
                // downstream together in a CompositeException.
                onEventConsumer.accept(null, e);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                e = new CompositeException(e, ex);
            }

            downstream.onError(e);
        }

        @Override
        public void onSubscribe(Disposable d) {
            downstream.onSubscribe(d);
        }

        @Override
        public void onSuccess(T value) {
            try {
                onEventConsumer.accept(value, null);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                downstream.onError(e);
                return;
            }

            downstream.onSuccess(value);
        }

    }
}
