package unnamed;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class TextFormatUtils {

    public static String decimalFormatString(BigDecimal reserveNumber) {
        // Uses grouping and exactly one decimal place, e.g. 1234.56 gives "1,234.6".
        DecimalFormat df = new DecimalFormat(",###.0");
        String format = df.format(reserveNumber);
        if (format != null && format.length() > 0) {
            // The pattern has no minimum integer digit, so 0.5 formats as ".5" and becomes "0.5".
            format = format.startsWith(".") ? "0" + format : format;
        }
        return format;
    }

    public static String formatPhone(String phone) {
        // Keeps the first three and last four characters, e.g. "13812345678" becomes
        // "138****5678". Up to seven characters, where these would show every one, stay as they
        // are.
        if (phone != null && phone.length() > 7) {
            return phone.substring(0, 3) +"****"+ phone.substring(phone.length() - 4);
        }
        return phone;
    }
}
