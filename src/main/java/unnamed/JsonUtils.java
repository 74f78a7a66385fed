package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON helpers on Gson.
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    /**
     * Reads a JSON array into a list of clazz, one element each, in order. A blank string gives an
     * empty list.
     */
    public static <T> List<T> jsonStringListToJsonList(String json, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        if (json == null || json.trim().isEmpty()) {
            return list;
        }
        for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
            list.add(GSON.fromJson(element, clazz));
        }
        return list;
    }
}
