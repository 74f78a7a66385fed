package unnamed;

/**
 * A fusible queue that can also be disposed, with the parent methods redeclared here.
 */
public interface FusibleDisposableQueue<T> extends FusibleQueue<T>, Disposable {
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
