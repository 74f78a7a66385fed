/*
 * Adapts a Future to an RxJava Maybe: each subscription blocks the subscribing thread on the
 * future. It then emits the value as success, a null value as completion, or the failure as an
 * error. Results and errors are dropped if the observer disposed in the meantime.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;

public final class MaybeFromFuture<T> extends Maybe<T> {

    public final long timeout;

    public final TimeUnit timeUnit;

    public final Future<? extends T> future;

    public MaybeFromFuture(Future<? extends T> future, long timeout, TimeUnit timeUnit) {
        this.future = future;
        this.timeout = timeout;
        this.timeUnit = timeUnit;
    }

    @Override
    public void subscribeActual(MaybeObserver<? super T> observer) {
        Disposable d = io.reactivex.disposables.Disposables.empty();
        observer.onSubscribe(d);
        if (!d.isDisposed()) {
            T v;
            try {
                // A timeout of zero or less waits with no limit; otherwise a TimeoutException from
                // get is reported through onError.
                long to = timeout;
                if (to <= 0L) {
                    v = future.get();
                } else {
                    v = future.get(to, timeUnit);
                }
            } catch (Throwable ex) {
                Throwable attempt = ex;
                // Unwraps the task's own exception so observers see it rather than the
                // ExecutionException wrapper; fatal errors are rethrown instead of delivered.
                if (attempt instanceof ExecutionException) {
                    attempt = attempt.getCause();
                }
                Exceptions.throwIfFatal(attempt);
                if (!d.isDisposed()) {
                    observer.onError(attempt);
                }
                return;
            }
            if (!d.isDisposed()) {
                if (v != null) {
                    observer.onSuccess(v);
                } else {
                    observer.onComplete();
                }
            }
        }
    }
}
