package unnamed;

import java.util.Calendar;

/**
 * Time-of-day windows for the peak and night rates.
 */
public class TimeUtils {
    /**
     * Whether now lies in the window from start (included) to end (excluded), both "HH:mm". A
     * window whose end is before its start runs over midnight ("22:00" to "05:00"). Empty or
     * malformed bounds, or equal ones, give false.
     */
    public static boolean isBetween(String start, String end) {
        Calendar now = Calendar.getInstance();
        return isBetween(start, end, now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE));
    }

    static boolean isBetween(String start, String end, int minuteOfDay) {
        int from = minuteOfDay(start);
        int to = minuteOfDay(end);
        if (from < 0 || to < 0 || from == to) {
            return false;
        }
        if (from < to) {
            return minuteOfDay >= from && minuteOfDay < to;
        }
        return minuteOfDay >= from || minuteOfDay < to;
    }

    /** "HH:mm" as minutes since midnight, or -1. */
    private static int minuteOfDay(String time) {
        if (time == null) {
            return -1;
        }
        String[] parts = time.trim().split(":");
        if (parts.length < 2) {
            return -1;
        }
        try {
            int hours = Integer.parseInt(parts[0].trim());
            int minutes = Integer.parseInt(parts[1].trim());
            if (hours < 0 || hours > 24 || minutes < 0 || minutes > 59) {
                return -1;
            }
            return (hours * 60 + minutes) % (24 * 60);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
