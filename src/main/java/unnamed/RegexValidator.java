package unnamed;

import java.util.regex.Pattern;

/**
 * Input checks.
 */
public class RegexValidator {
    private static final Pattern MOBILE_EXACT = Pattern.compile("^1[3-9]\\d{9}$");

    /** A mainland Chinese mobile number: 11 digits starting 13 to 19. */
    public static boolean isMobileExact(CharSequence input) {
        return input != null && MOBILE_EXACT.matcher(input).matches();
    }
}
