package unnamed;

/**
 * A tap on a float window.
 */
public interface FloatClickListener {
    void onFloatClick();
}
