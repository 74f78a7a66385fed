package unnamed;

import io.reactivex.disposables.Disposables;

public final class ErrorObservable<T> extends BaseObservable2<T> {
  public final Throwable error;

  public ErrorObservable(Throwable error) {
    this.error = error;
  }

  /**
   * Each subscriber gets an already disposed Disposable first and then the stored error at once.
   */
  @Override public void subscribeActual(Observer2<? super T> observer) {
    observer.onSubscribe(Disposables.disposed());
    observer.onError(error);
  }
}
