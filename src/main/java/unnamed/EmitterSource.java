package unnamed;

import io.reactivex.ObservableEmitter;

public interface EmitterSource<T> {

    /**
     * Pushes values into the emitter; may throw any exception.
     */
    void subscribe(ObservableEmitter<T> emitter) throws Exception;
}
