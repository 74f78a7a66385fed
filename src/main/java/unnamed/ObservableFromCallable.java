package unnamed;

import io.reactivex.internal.subscriptions.DeferredScalarSubscription;

import java.util.concurrent.Callable;
import io.reactivex.Flowable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.plugins.RxJavaPlugins;
import org.reactivestreams.Subscriber;

/**
 * Emits the single value the callable returns, or its error, to each subscriber. A null result
 * counts as an error.
 */
public final class ObservableFromCallable<T> extends Flowable<T> implements Callable<T> {
    public final Callable<? extends T> callable;

    public ObservableFromCallable(Callable<? extends T> callable) {
        this.callable = callable;
    }

    @Override public T call() throws Exception {
        return ObjectHelper.requireNonNull(callable.call(), "The callable returned a null value");
    }

    @Override
    public void subscribeActual(Subscriber<? super T> observer) {
        DeferredScalarSubscription<T> d = new DeferredScalarSubscription<T>(observer);
        // onSubscribe comes before the call so the subscriber can cancel while it runs.
        observer.onSubscribe(d);
        T value;
        try {
            value = ObjectHelper.requireNonNull(callable.call(), "The callable returned a null value");
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            // After a cancel, the error goes to the global plugin handler rather than the
            // subscriber.
            if (d.isCancelled()) {
                RxJavaPlugins.onError(e);
            } else {
                observer.onError(e);
            }
            return;
        }
        d.complete(value);
    }
}
