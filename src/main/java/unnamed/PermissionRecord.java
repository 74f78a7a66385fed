package unnamed;

/**
 * Whether the meter's location permission has been asked for in this process: the first request
 * shows an explanation before the system prompt, later ones the retry-or-settings choice.
 */
public class PermissionRecord {
    public static boolean requested = false;
}
