/*
 * Compares two character sequences by content, treating two nulls as equal and one null as
 * unequal.
 */
package unnamed;

/**
 * Text comparison that accepts nulls.
 */
public class StringUtils {
    public static boolean equals(CharSequence a, CharSequence b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        return a.toString().equals(b.toString());
    }
}
