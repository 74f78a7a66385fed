package unnamed;

/**
 * Number parsing that gives 0 for empty or malformed text.
 */
public class ParseUtils {
    public static double parseDouble(String text) {
        if (text == null) {
            return 0;
        }
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Whole numbers; a decimal text is cut to its whole part ("30.0" gives 30). */
    public static int parseInt(String text) {
        if (text == null) {
            return 0;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return (int) parseDouble(text);
        }
    }
}
