// Stand-in for the androidx.databinding runtime's ObservableField, written from this app's callers
// (view models and TaxiMeter hold texts in it; bindings register on it and read get()).
package androidx.databinding;

import java.io.Serializable;

/**
 * A value holder whose set() tells the registered callbacks (property id 0) when the value changes.
 */
public class ObservableField<T> extends BaseObservable implements Serializable {
    private volatile T value;

    public ObservableField() {
    }

    public ObservableField(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
