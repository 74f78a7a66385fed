package unnamed;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Repeats RxSubscriber's four callbacks without changing their signatures.
 */
public interface RxObserver<T> extends Subscriber<T> {

    @Override
    void onSubscribe(Subscription d);

    @Override
    void onNext(T t);

    @Override
    void onError(Throwable e);

    @Override
    void onComplete();

}
