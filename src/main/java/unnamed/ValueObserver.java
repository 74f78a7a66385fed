package unnamed;

/**
 * Receives values through onNext, and termination through onError or onComplete.
 */
public interface ValueObserver<T> {
  void onNext(T t);

  void onError(Throwable t);

  void onComplete();
}
