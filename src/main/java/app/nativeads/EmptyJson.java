/*
 * Holds one static JSONObject, created empty when the class loads.
 */
package app.nativeads;

import org.json.JSONObject;

public final class EmptyJson {
    public static JSONObject json = new JSONObject();
}
