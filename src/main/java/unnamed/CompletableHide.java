/*
 * Each subscriber gets its own ObserverWrapper. subscribeActual subscribes that wrapper to the
 * source. The wrapper stores the upstream Disposable, hands itself downstream in place of it, and
 * forwards dispose and isDisposed to the stored upstream.
 */
package unnamed;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

/*
 * Relays the source's events to the downstream observer while hiding
 * the upstream Disposable behind this wrapper.
 */
public final class CompletableHide extends Completable {

    public final CompletableSource source;

    public CompletableHide(CompletableSource source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(CompletableObserver s) {
        source.subscribe(new CompletableHide.ObserverWrapper(s));
    }

  
    public static final class ObserverWrapper implements CompletableObserver, Disposable {

        public final CompletableObserver downstream;

        public Disposable upstream;

        public ObserverWrapper(CompletableObserver downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate rejects a null Disposable or a second onSubscribe once upstream is set, so
            // only the first Disposable is stored and forwarded.
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;

                // Downstream receives this wrapper rather than d, so it can only dispose through
                // the wrapper.
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void dispose() {
            upstream.dispose();
            // The DISPOSED marker replaces the reference after disposing, so isDisposed keeps
            // reporting true through it.
            upstream = DisposableHelper.DISPOSED;
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}
