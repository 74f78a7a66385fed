package unnamed;

/**
 * Simple math functions.
 * 
 */
public final class MathUtils {
    private MathUtils() {
        throw new IllegalStateException("No instances!");
    }

    /**
     * Returns true if the given value is a power of two.
     * 
     * @param value
     *            the number to check
     * @return true if the number is a power of two
     */
    public static boolean isPowerOfTwo(final int value) {
        // Clearing the lowest set bit leaves zero only for a single-bit value. For example, 8 & 7
        // is 0 but 6 & 5 is 4. A value of 0 also returns true.
        return (value & (value - 1)) == 0;
    }

    /**
     * Rounds the given number to the nearest (higher) power of two.
     * 
     * @param value
     *            the number to round
     * @return the rounded number
     */
    public static int roundToPowerOfTwo(final int value) {
        // Example: 5 gives 1 << (32 - 29) = 8. An exact power such as 8 returns itself, and 1
        // returns 1.
        return 1 << (32 - Integer.numberOfLeadingZeros(value - 1));
    }

}
