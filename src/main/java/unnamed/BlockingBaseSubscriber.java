package unnamed;

import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.concurrent.CountDownLatch;
import io.reactivex.FlowableSubscriber;
import io.reactivex.internal.util.BlockingHelper;
import org.reactivestreams.Subscription;

/**
 * Support common functionality for blocking subscribers.
 * 
 * @param <T> the value type
 */
public abstract class BlockingBaseSubscriber<T>
extends CountDownLatch implements FlowableSubscriber<T> {
    /** The value. */
    public T value;
    /** The error. */
    public Throwable error;

    /** The subscription. */
    public Subscription subscription;
    
    /** Indicates the cancellation if the Subscriber itself was awaited. */
    public volatile boolean done;
    
    /**
     * Constructor, initializes the latch to 1.
     */
    public BlockingBaseSubscriber() {
        // The latch count is 1, and onComplete counts it down, so subclasses must also count down
        // in onError or blockingGet waits forever.
        super(1);
    }

    @Override
    public abstract void onNext(T t);

    @Override
    public abstract void onError(Throwable t);

    @Override
    public final void onComplete() {
        countDown();
    }

    @Override
    public final void onSubscribe(Subscription s) {
        // validate rejects a second subscription and cancels it, keeping the first one.
        if (SubscriptionHelper.validate(subscription, s)) {
            subscription = s;

            if (!done) {
                // Requests without bound; the done check afterwards cancels if cancellation
                // arrived during the request.
                s.request(Long.MAX_VALUE);
                /*
                 * If done was set meanwhile, mark the subscription as
                 * cancelled and cancel it.
                 */
                if (done) {
                    subscription = SubscriptionHelper.CANCELLED;
                    s.cancel();
                }
            }
        }
    }

    /**
     * Blocks for the value.
     * @return the value
     */
    public final T blockingGet() {
        // A count of zero means a terminal event has already arrived, so no wait is needed.
        if (getCount() != 0) {
            try {
                BlockingHelper.verifyNonBlocking();
                await();
            } catch (InterruptedException ex) {
                // Interruption cancels upstream and marks the subscription cancelled before
                // rethrowing.
                Subscription s = subscription;
                subscription = SubscriptionHelper.CANCELLED;
                if (s != null) {
                    s.cancel();
                }
                throw ExceptionHelper.wrapOrThrow(ex);
            }
        }
        
        // An error takes precedence over any value received.
        Throwable ex = error;
        if (ex != null) {
            throw ExceptionHelper.wrapOrThrow(ex);
        }

        return value;
    }
}
