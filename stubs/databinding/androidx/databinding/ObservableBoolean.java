// Stand-in for the androidx.databinding runtime's ObservableBoolean, written from this app's callers
// (dark mode and meter state flags that the bindings observe).
package androidx.databinding;

/**
 * A boolean holder whose set() tells the registered callbacks (property id 0) when the value changes.
 */
public class ObservableBoolean extends BaseObservable {
    private volatile boolean value;

    public ObservableBoolean() {
    }

    public ObservableBoolean(boolean value) {
        this.value = value;
    }

    public boolean get() {
        return value;
    }

    public void set(boolean value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
