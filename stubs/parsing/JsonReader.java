// Stand-in for Google DataTransport: reads the backend's log response.
package parsing;

import java.io.BufferedReader;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonReader {
    public final long value;

    private JsonReader(long value) {
        this.value = value;
    }

    /** value is the response's wait time before the next request, in milliseconds. */
    public static JsonReader parse(BufferedReader reader) throws IOException {
        StringBuilder text = new StringBuilder();
        for (String line; (line = reader.readLine()) != null; ) {
            text.append(line);
        }
        try {
            return new JsonReader(new JSONObject(text.toString()).optLong("nextRequestWaitMillis"));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
