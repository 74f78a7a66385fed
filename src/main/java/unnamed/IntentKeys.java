/*
 * Holds the key strings used for Intent extras, so the putting and reading sides name each extra
 * the same way. Values differ in case and must match exactly.
 */
package unnamed;

public class IntentKeys {
    public static String titleKey = "KEY_TITLE";
    public static String urlKey = "KEY_URL";
    public static String modeKey = "KEY_MODE";

    public static String serializableKey = "KEY_SERIALIZABLE";
    public static String idKey = "key_id";
    public static String dataJsonKey = "KEY_DATA_JSON";
    public static String fromActionKey = "KEY_FROM_ACTION";
    public static String dataVoKey = "KEY_DATA_VO";

    public static String multipleMeterTypeKey = "KEY_MULTIPLE_METER_TYPE";
    public static String meterTypeKey = "key_meter_type";
}
