/*
 * Extends JSONObject so that every read goes through opt. opt turns a plain nested JSONObject or
 * JSONArray into a JsonPayload or JsonPayloadArray copy and stores that copy back under the same
 * key. getJSONObject and optJSONObject accept only the wrapped kind. The string and date readers
 * are aliases of optStringOrNull and optDate. Conversion goes one level at a time: deeper values
 * are converted when the copy itself is read.
 */
package app.json;

import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A JSON object whose nested objects and arrays come back as JsonPayload / JsonPayloadArray, with
 * null-returning readers for optional strings and dates.
 */
public class JsonPayload extends JSONObject {

    public JsonPayload() {
    }

    public JsonPayload(String json) throws JSONException {
        super(json);
    }

    /** Wraps a plain JSONObject or JSONArray value in place, so later reads return the same wrapper. */
    static Object wrapPayload(Object value) throws JSONException {
        if (value instanceof JSONObject && !(value instanceof JsonPayload)) {
            JSONObject source = (JSONObject) value;
            JsonPayload copy = new JsonPayload();
            for (Iterator<String> it = source.keys(); it.hasNext(); ) {
                String key = it.next();
                copy.put(key, source.get(key));
            }
            return copy;
        }
        if (value instanceof JSONArray && !(value instanceof JsonPayloadArray)) {
            JSONArray source = (JSONArray) value;
            JsonPayloadArray copy = new JsonPayloadArray();
            for (int i = 0; i < source.length(); i++) {
                copy.put(source.get(i));
            }
            return copy;
        }
        return value;
    }

    @Override
    public Object opt(String name) {
        Object value = super.opt(name);
        try {
            Object wrapped = wrapPayload(value);
            if (wrapped != value) {
                // Storing the copy means later reads return the same object, so edits made through
                // it show in this payload, which no longer holds the source object.
                put(name, wrapped);
            }
            return wrapped;
        } catch (JSONException e) {
            // If copying fails, the plain value comes back, and optJSONObject and optJSONArray
            // then return null for it because it is not a wrapper.
            return value;
        }
    }

    @Override
    public Object get(String name) throws JSONException {
        Object value = opt(name);
        // Only an absent key throws. JSON null is a value here, so get returns JSONObject.NULL,
        // and getJSONObject then fails with the type message.
        if (value == null) {
            throw new JSONException("No value for " + name);
        }
        return value;
    }

    @Override
    public JsonPayload getJSONObject(String name) throws JSONException {
        Object value = get(name);
        if (value instanceof JsonPayload) {
            return (JsonPayload) value;
        }
        throw new JSONException("Value at " + name + " is not a JSONObject");
    }

    @Nullable
    @Override
    public JsonPayload optJSONObject(String name) {
        Object value = opt(name);
        return value instanceof JsonPayload ? (JsonPayload) value : null;
    }

    @Override
    public JsonPayloadArray getJSONArray(String name) throws JSONException {
        Object value = get(name);
        if (value instanceof JsonPayloadArray) {
            return (JsonPayloadArray) value;
        }
        throw new JSONException("Value at " + name + " is not a JSONArray");
    }

    @Nullable
    @Override
    public JsonPayloadArray optJSONArray(String name) {
        Object value = opt(name);
        return value instanceof JsonPayloadArray ? (JsonPayloadArray) value : null;
    }

    /** The value, or null when it is absent or JSON null. */
    @Nullable
    public Object optValue(String name) {
        Object value = opt(name);
        return value == JSONObject.NULL ? null : value;
    }

    /** The value as a string, or null when it is absent or JSON null. */
    @Nullable
    public String optStringOrNull(String name) {
        Object value = optValue(name);
        // Values that are not strings become text: 5 gives "5", true gives "true", and a nested
        // object gives its JSON text.
        return value == null ? null : value.toString();
    }

    /**
     * optNullableString, getStringOrNull, optStringValue and readString all return exactly what
     * optStringOrNull returns.
     */
    @Nullable
    public String optNullableString(String name) {
        return optStringOrNull(name);
    }

    @Nullable
    public String getStringOrNull(String name) {
        return optStringOrNull(name);
    }

    @Nullable
    public String optStringValue(String name) {
        return optStringOrNull(name);
    }

    @Nullable
    public String readString(String name) {
        return optStringOrNull(name);
    }

    /** The value as a date (see parseDate); null when absent or unreadable. */
    @Nullable
    public Date optDate(String name) {
        return parseDate(opt(name));
    }

    /**
     * A date sent as epoch milliseconds or as an ISO-8601 UTC string (yyyy-MM-dd'T'HH:mm:ss.SSS'Z',
     * the form the app itself sends); null otherwise.
     */
    @Nullable
    public static Date parseDate(Object value) {
        if (value instanceof Number) {
            // Numbers count as epoch milliseconds, and longValue truncates a fraction, so 1500.9
            // becomes 1500 ms.
            return new Date(((Number) value).longValue());
        }
        // Any value that is neither a number nor a string, including null and JSONObject.NULL,
        // gives null.
        if (!(value instanceof String)) {
            return null;
        }
        // A new formatter on each call keeps SimpleDateFormat's mutable state from being shared
        // between threads. Because Z is a quoted literal, the zone has to be set to UTC
        // explicitly.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            // The milliseconds and the trailing Z are required, so a time written without them
            // yields null. DateFormat.parse(String) ignores any text after a full match.
            return format.parse((String) value);
        } catch (ParseException e) {
            return null;
        }
    }

    @Nullable
    public Date optTime(String name) {
        // optTime and optTimestamp are both aliases of optDate.
        return optDate(name);
    }

    @Nullable
    public Date optTimestamp(String name) {
        return optDate(name);
    }
}
