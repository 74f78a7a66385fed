package unnamed;

import io.reactivex.disposables.Disposable;

public interface Resettable {
    /**
     * Called with a Disposable; each implementation decides what the condition is.
     */
    void resetIf(Disposable disposable);
}
