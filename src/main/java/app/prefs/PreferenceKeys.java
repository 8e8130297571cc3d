/*
 * One name shared by two stores, so changing it moves both.
 */
package app.prefs;

/** The app's private preferences file, also used as the Realm file name. */
public final class PreferenceKeys {
    public static final String FILE_NAME = "ahoy";
}
