package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * The app's event bus: one live value per kind of event, shared by every screen and service.
 */
public class EventCenter {
    private static final EventCenter INSTANCE = new EventCenter();

    private final MutableLiveData<Event> commonEvent = new MutableLiveData<>();
    // One-off events: a screen opened later does not take an earlier trip or adjustment as its own.
    private final MutableLiveData<Integer> recordSave = new SingleLiveEvent<>();
    private final MutableLiveData<Boolean> adjustSuccess = new SingleLiveEvent<>();
    private final MutableLiveData<String> gpsStatusChange = new MutableLiveData<>();

    public static EventCenter getInstance() {
        return INSTANCE;
    }

    public MutableLiveData<Event> getCommonEvent() {
        return commonEvent;
    }

    /** A trip record was saved on the server. */
    public MutableLiveData<Integer> getRecordSave() {
        return recordSave;
    }

    /** A price-adjustment request was saved. */
    public MutableLiveData<Boolean> getAdjustSuccess() {
        return adjustSuccess;
    }

    /** The GPS accuracy label changed. */
    public MutableLiveData<String> getGpsStatusChange() {
        return gpsStatusChange;
    }
}
