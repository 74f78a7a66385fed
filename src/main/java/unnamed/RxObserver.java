package unnamed;

/**
 * Repeats RxSubscriber's four callbacks without changing their signatures.
 */
public interface RxObserver<T> extends RxSubscriber<T> {

    @Override
    void onSubscribe(ReactiveSubscription d);

    @Override
    void onNext(T t);

    @Override
    void onError(Throwable e);

    @Override
    void onComplete();

}
