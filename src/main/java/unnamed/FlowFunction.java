package unnamed;

import io.reactivex.Single;

/**
 * Represents a function with one argument and a return value.
 *
 * @param <T> the type handled by the emitter argument
 * @param <R> the return value type
 */
public interface FlowFunction<T, R> {

  /**
   * Calculate a value based on the input value.
   *
   * @param s the emitter
   *
   * @return the return value
   */
  R apply(Single<T> s);
}
