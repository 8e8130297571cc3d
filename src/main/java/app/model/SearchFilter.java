/*
 * Loads every filter value when constructed, from preferences and from Realm, and writes the
 * preference values back in save. Callers change the public fields and then call save. Genders and
 * countries are read here but never written.
 */
package app.model;

import android.content.Context;
import android.content.SharedPreferences;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;

/**
 * The discover search filters, kept in the "StrangersFilters" preferences; the country entries are
 * kept in Realm.
 */
public final class SearchFilter {
    public static final String PREFS = "StrangersFilters";

    public final Context context;
    public boolean videoChat;
    public boolean textChat;
    /** 0 means no distance limit. */
    public int distance;
    /** Null means no bound (18 and 99). */
    public Byte minAge;
    public Byte maxAge;
    public final Set<String> genders = new TreeSet<>();
    public final ArrayList<CountryFilter> countries = new ArrayList<>();

    public SearchFilter(Context context) {
        this.context = context;
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        videoChat = prefs.getBoolean("filterVideoChat", true);
        textChat = prefs.getBoolean("filterTextChat", true);
        distance = prefs.getInt("filterDistance", 0);
        // The age keys are read only when present, so an absent key means null. Stored values are
        // cast to byte, so only ages up to 127 survive; 200 would come back as -56.
        minAge = prefs.contains("filterMinAge") ? (byte) prefs.getInt("filterMinAge", 18) : null;
        maxAge = prefs.contains("filterMaxAge") ? (byte) prefs.getInt("filterMaxAge", 99) : null;
        // When no set is stored, the default is the empty genders set itself, so nothing is added.
        genders.addAll(prefs.getStringSet("filterGenders", genders));

        Realm realm = Realm.getDefaultInstance();
        // Every stored CountryFilter row is added to the list.
        countries.addAll(realm.where(CountryFilter.class).findAll());
        realm.close();
    }

    /** Writes the chat types, distance and ages; the genders and countries are saved where they are edited. */
    public void save() {
        SharedPreferences.Editor edit = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean("filterVideoChat", videoChat)
                .putBoolean("filterTextChat", textChat)
                .putInt("filterDistance", distance);
        // Removing the key when a bound is null keeps that meaning on the next load, which checks
        // contains.
        if (minAge != null) edit.putInt("filterMinAge", minAge); else edit.remove("filterMinAge");
        if (maxAge != null) edit.putInt("filterMaxAge", maxAge); else edit.remove("filterMaxAge");
        // apply writes in the background and does not report failure.
        edit.apply();
    }
}
