/*
 * Holds emptiness checks. isEmpty tests null, then text, collections, maps and arrays in that
 * order, and treats any other object as not empty. isLengthEmpty only looks at null and length, so
 * whitespace counts as content there.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * Emptiness checks.
 */
public class ObjectUtils {
    /**
     * Null, a blank text, an empty collection, map or array.
     */
    public static boolean isEmpty(Object object) {
        if (object == null) {
            return true;
        }
        if (object instanceof CharSequence) {
            // Trimmed first, so "   " counts as empty; trim removes only characters at or below
            // U+0020.
            return object.toString().trim().length() == 0;
        }
        if (object instanceof Collection) {
            return ((Collection<?>) object).isEmpty();
        }
        if (object instanceof Map) {
            return ((Map<?, ?>) object).isEmpty();
        }
        if (object.getClass().isArray()) {
            // Array.getLength also covers primitive arrays such as int[], which a cast to Object[]
            // would reject.
            return Array.getLength(object) == 0;
        }
        // Any other type is not empty, for example an Integer 0 or a Boolean false.
        return false;
    }

    /** Null or of length 0. */
    public static boolean isLengthEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
