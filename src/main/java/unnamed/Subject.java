/*
 * Declares an abstract RxJava 2 type that is both an observable and an observer, so one object
 * takes events and can be subscribed to; subclasses supply the event handling and the state
 * queries, and toSerialized wraps one in SerializedSubject.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class Subject<T> extends Observable<T> implements Observer<T> {
  @Override public abstract void onSubscribe(Disposable d);

  @Override public abstract void onNext(T t);

  @Override public abstract void onError(Throwable e);

  @Override public abstract void onComplete();

  public abstract boolean hasObservers();

  public abstract boolean hasThrowable();

  public abstract boolean hasComplete();

  public abstract Throwable getThrowable();

  /**
   * Returns this when the subject is already serialized, so repeated calls never wrap it twice.
   */
  public final Subject<T> toSerialized() {
    if (this instanceof SerializedSubject) {
      return this;
    }
    // Any other subject gets a new wrapper on each call.
    return new SerializedSubject<T>(this);
  }
}
