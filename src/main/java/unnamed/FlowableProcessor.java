package unnamed;

import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;

import org.reactivestreams.Processor;
import org.reactivestreams.Subscription;

/**
 * @param <T> the element type received and emitted by this Subject type
 */
public abstract class FlowableProcessor<T> extends Flowable<T> implements Processor<T, T>, FlowableSubscriber<T> {

    @Override
    public abstract void onSubscribe(Subscription s);

    @Override
    public abstract void onNext(T value);

    @Override
    public abstract void onError(Throwable e);

    @Override
    public abstract void onComplete();

    /**
     * Wraps this Subject in a serialized wrapper, unless it already is one.
     *
     * @return the wrapped serialized Subject instance
     */
    public final FlowableProcessor<T> toSerialized() {
        // An already serialized subject is returned as is, so wrapping it twice does not add a
        // second layer.
        if (this instanceof SerializedProcessor) {
            return this;
        }
        return new SerializedProcessor<T>(this);
    }

    /**
     * @return true if the subject has subscribers.
     */
    public abstract boolean hasSubscribers();

    /**
     * These report how the subject ended, so callers can tell an error end from a normal
     * completion.
     */
    public abstract boolean hasThrowable();

    public abstract boolean hasComplete();

    public abstract Throwable getThrowable();

}
