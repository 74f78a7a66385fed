package unnamed;

public interface EmitterSource<T> {

    /**
     * Pushes values into the emitter; may throw any exception.
     */
    void subscribe(Emitter3<T> emitter) throws Exception;
}
