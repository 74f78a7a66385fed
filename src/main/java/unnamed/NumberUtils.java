package unnamed;

/**
 * Number parsing for the pricing values.
 */
public class NumberUtils {
    /** 0 for empty or malformed text. */
    public static double parseDouble(String text) {
        return ParseUtils.parseDouble(text);
    }
}
