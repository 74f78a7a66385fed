package unnamed;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the meter's figures.
 */
public class FormatUtils {
    public static final String DEFAULT_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /** Two decimals, rounded half up: 15.8 gives "15.80". */
    public static String formatDouble(double value) {
        DecimalFormat format = new DecimalFormat("0.00");
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    /** A time in milliseconds in the pattern given, or yyyy-MM-dd HH:mm:ss when it is null. */
    public static String formatTime(long millis, String pattern) {
        String p = pattern == null ? DEFAULT_TIME_PATTERN : pattern;
        return new SimpleDateFormat(p, Locale.CHINA).format(new Date(millis));
    }

    /** Seconds as HH:mm:ss: "75" gives "00:01:15"; malformed text counts as 0. */
    public static String second_format_without_unit(String seconds) {
        long total = (long) ParseUtils.parseDouble(seconds);
        return String.format(Locale.CHINA, "%02d:%02d:%02d", total / 3600, total % 3600 / 60, total % 60);
    }
}
