package unnamed;

public abstract class BaseSubject2<T> extends BaseObservable<T> implements Observer3<T> {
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
  public final BaseSubject2<T> toSerialized() {
    if (this instanceof SerializedSubject2) {
      return this;
    }
    return new SerializedSubject2<T>(this);
  }
}
