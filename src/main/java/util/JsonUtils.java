/*
 * Turns JSONException, a checked exception, into an unchecked one, so signalling code can build
 * messages without try blocks around every put.
 */
package util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON helper of the video chat signalling: puts a value into a message object.
 */
public final class JsonUtils {
    private JsonUtils() {
    }

    /**
     * @throws RuntimeException when the value cannot be put (a non-finite number)
     */
    public static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
