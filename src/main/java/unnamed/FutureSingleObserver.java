/*
 * Bridges a single-result reactive source to a blocking Future. A latch with count one opens on
 * success, error or cancel, and get waits on it. upstream holds the subscription, then is swapped
 * for this object once a result arrives, or for DisposableHelper.DISPOSED on cancel, and these two
 * markers tell a finished result from a cancellation. item and error are written before countDown,
 * so a thread returning from await sees them.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.util.BlockingHelper;
import io.reactivex.plugins.RxJavaPlugins;

public final class FutureSingleObserver<T> extends CountDownLatch
        implements SingleObserver<T>, Future<T>, Disposable {

    public final AtomicReference<Disposable> upstream = new AtomicReference<Disposable>();

    public T item;
    public Throwable error;

    public FutureSingleObserver() {
        super(1);
    }

    @Override
    public void onSubscribe(Disposable d) {
        DisposableHelper.setOnce(upstream, d);
    }

    @Override
    public void onSuccess(T t) {
        Disposable a = upstream.get();
        // After a cancel the value is dropped, and the latch, already opened by cancel, is left
        // alone.
        if (a == DisposableHelper.DISPOSED) {
            return;
        }
        item = t;
        upstream.compareAndSet(a, this);
        countDown();
    }

    @Override
    public void onError(Throwable t) {
        // Retries until the terminal marker is installed. If cancel came first, the error goes to
        // the global RxJavaPlugins handler, since no get call will report it.
        for (;;) {
            Disposable a = upstream.get();
            if (a == DisposableHelper.DISPOSED) {
                RxJavaPlugins.onError(t);
                return;
            }
            error = t;
            if (upstream.compareAndSet(a, this)) {
                countDown();
                return;
            }
        }
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        for (;;) {
            Disposable a = upstream.get();
            // Cancelling after a result or after an earlier cancel does nothing and returns false.
            if (a == this || a == DisposableHelper.DISPOSED) {
                return false;
            }
            if (upstream.compareAndSet(a, DisposableHelper.DISPOSED)) {
                // upstream is still null when cancel runs before onSubscribe.
                if (a != null) {
                    a.dispose();
                }
                // Opens the latch so a thread blocked in get wakes and throws
                // CancellationException.
                countDown();
                return true;
            }
        }
    }

    @Override
    public boolean isCancelled() {
        return DisposableHelper.isDisposed(upstream.get());
    }

    @Override
    public boolean isDone() {
        return getCount() == 0;
    }

    @Override
    public T get() throws InterruptedException, ExecutionException {
        // Waits only while the latch is closed. The cancel check comes before the error check, so
        // a cancelled future throws CancellationException even if an error was recorded.
        if (getCount() != 0) {
            BlockingHelper.verifyNonBlocking();
            await();
        }
        if (isCancelled()) {
            throw new CancellationException();
        }
        if (error != null) {
            throw new ExecutionException(error);
        }
        return item;
    }

    @Override
    public T get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        if (getCount() != 0) {
            BlockingHelper.verifyNonBlocking();
            if (!await(timeout, unit)) {
                // For example, get(1, SECONDS) with no result after one second throws
                // TimeoutException, and nothing is cancelled.
                throw new TimeoutException(ExceptionHelper.timeoutMessage(timeout, unit));
            }
        }
        if (isCancelled()) {
            throw new CancellationException();
        }
        if (error != null) {
            throw new ExecutionException(error);
        }
        return item;
    }

    @Override
    public boolean isDisposed() {
        // Both a result and a cancel open the latch, so either one counts as disposed.
        return isDone();
    }

    @Override
    public void dispose() {
        // no-op
    }
}
