package unnamed;

public interface Resettable {
    /**
     * Called with a Disposable; each implementation decides what the condition is.
     */
    void resetIf(Disposable disposable);
}
