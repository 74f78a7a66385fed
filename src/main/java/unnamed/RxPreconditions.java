/*
 * Argument and thread checks for code that feeds reactive observers. The class cannot be
 * instantiated, and its private constructor throws if reflection tries.
 */
package unnamed;

import android.os.Looper;

import androidx.annotation.RestrictTo;

import io.reactivex.disposables.Disposables;
import io.reactivex.Observer;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class RxPreconditions {
  private RxPreconditions() {
    throw new AssertionError("No instances.");
  }

  public static boolean checkMainThread(Observer<?> observer) {
    // Off the main looper the observer first gets an empty Disposable, then an
    // IllegalStateException naming the current thread, so it sees onSubscribe before onError. A
    // false return means the observer is already terminated.
    if (Looper.myLooper() != Looper.getMainLooper()) {
      observer.onSubscribe(Disposables.empty());
      observer.onError(new IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().getName()));
      return false;
    }
    return true;
  }

  public static void checkNotNull(Object obj, String message) {
    if (obj == null) throw new NullPointerException(message);
  }
}
