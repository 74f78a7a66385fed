package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.fuseable.QueueFuseable;

/**
 * A fusible queue that can also be disposed, with the parent methods redeclared here.
 */
public interface FusibleDisposableQueue<T> extends QueueFuseable<T>, Disposable {
   @Override
   void clear();

   @Override
   void dispose();

   @Override
   boolean isDisposed();

   @Override
   boolean isEmpty();

   @Override
   boolean offer(T value);

   @Override
   boolean offer(T first, T second);

   @Override
   T poll() throws Exception;

   @Override
   int requestFusion(int mode);
}
