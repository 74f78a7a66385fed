/*
 * Emits one Boolean telling whether any upstream item passes the predicate. AnyObserver sits
 * between source and downstream. The first item that tests true disposes upstream and emits true,
 * then completes. An upstream completion with no match emits false, and a predicate exception
 * disposes upstream and is passed on as an error. The done flag lets only one terminal outcome
 * reach downstream.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Predicate;
import io.reactivex.plugins.RxJavaPlugins;

public final class ObservableAny<T> extends AbstractObservable<T, Boolean> {
    public final Predicate<? super T> predicate;

    public ObservableAny(ObservableSource<T> source, Predicate<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(Observer<? super Boolean> t) {
        source.subscribe(new AnyObserver<T>(t, predicate));
    }

    public static final class AnyObserver<T> implements Observer<T>, Disposable {
        public final Observer<? super Boolean> downstream;
        public final Predicate<? super T> predicate;

        public Disposable upstream;

        /**
         * Set once a result or error has gone out; later items are ignored and later errors go to
         * RxJavaPlugins.
         */
        public boolean done;

        public AnyObserver(Observer<? super Boolean> actual, Predicate<? super T> predicate) {
            this.downstream = actual;
            this.predicate = predicate;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate refuses a second subscription, so only the first Disposable is kept as
            // upstream.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }

            boolean b;
            try {
                b = predicate.test(t);
            } catch (Throwable e) {
                // Fatal errors are rethrown; any other error disposes upstream so no more items
                // arrive, then ends the stream through onError.
                Exceptions.throwIfFatal(e);
                upstream.dispose();
                onError(e);
                return;
            }
            if (b) {
                // Set first so that any upstream event arriving afterwards is ignored by onNext,
                // onError and onComplete.
                done = true;
                upstream.dispose();
                downstream.onNext(true);
                downstream.onComplete();
            }
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                RxJavaPlugins.onError(t);
                return;
            }
            done = true;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            // For an empty source no item ever sets done, so completion emits false.
            if (!done) {
                done = true;
                downstream.onNext(false);
                downstream.onComplete();
            }
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}
