package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * A live value that keeps its last value: a screen that starts observing late still gets it.
 */
public class ObservableValue<T> extends MutableLiveData<T> {
}
