package unnamed;

import io.reactivex.disposables.Disposables;
import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;

public final class ErrorObservable<T> extends Maybe<T> {
  public final Throwable error;

  public ErrorObservable(Throwable error) {
    this.error = error;
  }

  /**
   * Each subscriber gets an already disposed Disposable first and then the stored error at once.
   */
  @Override public void subscribeActual(MaybeObserver<? super T> observer) {
    observer.onSubscribe(Disposables.disposed());
    observer.onError(error);
  }
}
