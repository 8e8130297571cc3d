/*
 * Extends the org.json array so that reading an element passes it through JsonPayload.wrapPayload
 * and stores any replacement back in place. Every typed getter goes through opt, so get,
 * getJSONObject, optJSONObject, optJSONArray and optStringOrNull all see the wrapped value.
 */
package app.json;

import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;

/** A JSON array whose nested objects and arrays come back as JsonPayload / JsonPayloadArray. */
public class JsonPayloadArray extends JSONArray {

    public JsonPayloadArray() {
    }

    public JsonPayloadArray(Collection<?> values) {
        super(values);
    }

    /**
     * Throws JSONException when the text is not a JSON array.
     */
    public JsonPayloadArray(String json) throws JSONException {
        super(json);
    }

    @Override
    public Object opt(int index) {
        Object value = super.opt(index);
        try {
            Object wrapped = JsonPayload.wrapPayload(value);
            // The wrapped value is written back so later reads find it already in the array.
            if (wrapped != value) {
                put(index, wrapped);
            }
            return wrapped;
        } catch (JSONException e) {
            return value;
        }
    }

    @Override
    public Object get(int index) throws JSONException {
        Object value = opt(index);
        // opt gives null only past the ends of the array. A JSON null is JSONObject.NULL, so get
        // returns it instead of throwing.
        if (value == null) {
            throw new JSONException("Index " + index + " out of range [0.." + length() + ")");
        }
        return value;
    }

    @Override
    public JsonPayload getJSONObject(int index) throws JSONException {
        Object value = get(index);
        // Only values that opt returned as JsonPayload pass. Any other element, including JSON
        // null, throws.
        if (value instanceof JsonPayload) {
            return (JsonPayload) value;
        }
        throw new JSONException("Value at " + index + " is not a JSONObject");
    }

    @Nullable
    @Override
    public JsonPayload optJSONObject(int index) {
        Object value = opt(index);
        return value instanceof JsonPayload ? (JsonPayload) value : null;
    }

    @Nullable
    @Override
    public JsonPayloadArray optJSONArray(int index) {
        Object value = opt(index);
        return value instanceof JsonPayloadArray ? (JsonPayloadArray) value : null;
    }

    /** The value as a string, or null when it is absent or JSON null. */
    @Nullable
    public String optStringOrNull(int index) {
        Object value = opt(index);
        // Non-string values are turned into text, so the number 42 gives "42".
        return value == null || value == JSONObject.NULL ? null : value.toString();
    }
}
