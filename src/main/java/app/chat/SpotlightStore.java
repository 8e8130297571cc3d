package app.chat;

import android.content.Context;

import java.util.ArrayList;

import profiles.ProfileCache;

import spotlight.SpotlightUser;

/**
 * SpotlightUsersTask fills users, and version holds the version of the last payload it applied.
 */
public final class SpotlightStore {
    public static SpotlightStore instance;

    public final ProfileCache cache;
    public final ArrayList<SpotlightUser> users = new ArrayList<>();
    public int version = 0;

    public SpotlightStore(Context context) {
        cache = new ProfileCache(context);
    }

}
