/*
 * Turns a Single into a Completable by dropping its success value. Each subscription subscribes
 * the source anew through a fresh ObserverAdapter, which passes subscription and error signals
 * straight through and turns success into completion.
 */
package unnamed;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;

public final class SingleToCompletableAdapter<T> extends Completable {

  public final SingleSource<T> source;

  public SingleToCompletableAdapter(SingleSource<T> source) {
    this.source = source;
  }

  @Override public void subscribeActual(CompletableObserver co) {
    source.subscribe(new ObserverAdapter<>(co));
  }

  public static final class ObserverAdapter<T> implements SingleObserver<T> {

    public final CompletableObserver downstream;

    public ObserverAdapter(CompletableObserver downstream) {
      this.downstream = downstream;
    }

    @Override public void onSubscribe(Disposable d) {
      // The upstream Disposable goes downstream unchanged, so disposing the Completable disposes
      // the source.
      downstream.onSubscribe(d);
    }

    @Override public void onSuccess(T value) {
      // The value is discarded; only the fact of success reaches the observer.
      downstream.onComplete();
    }

    @Override public void onError(Throwable e) {
      downstream.onError(e);
    }
  }
}
