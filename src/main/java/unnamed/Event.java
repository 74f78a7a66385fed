package unnamed;

/**
 * An app-wide event posted through EventCenter's common event; tag says what happened
 * (1 metering started, 2 metering ended).
 */
public class Event {
    public int tag;

    public Event(int tag) {
        this.tag = tag;
    }
}
