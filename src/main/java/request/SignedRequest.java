package request;

import java.util.LinkedHashMap;

/**
 * Request body built from a ProfileDataRequest. Serialized with JsonSerializer it becomes one flat
 * JSON object, keys in insertion order.
 */
public class SignedRequest extends LinkedHashMap<String, Object> {

    public void putString(String key, String value) {
        put(key, value);
    }

    public void putList(String key, SignedList list) {
        put(key, list);
    }
}
