package unnamed;

/**
 * Durations for the records.
 */
public class TimeFormatUtils {
    /** Seconds with units: "3725" gives "1小时2分5秒", "65" gives "1分5秒", "5" gives "5秒". */
    public static String second_format(String seconds) {
        long total = (long) ParseUtils.parseDouble(seconds);
        long hours = total / 3600;
        long minutes = total % 3600 / 60;
        long secs = total % 60;
        if (hours > 0) {
            return hours + "小时" + minutes + "分" + secs + "秒";
        }
        if (minutes > 0) {
            return minutes + "分" + secs + "秒";
        }
        return secs + "秒";
    }
}
