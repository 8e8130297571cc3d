package app.chat;

import android.content.Context;

import java.util.ArrayList;

import app.model.SearchFilter;

import spotlight.SpotlightUser;

/**
 * SpotlightUsersTask fills users, and onlineCount holds the online sessions count of the last payload it
 * applied. filters are the discover search filters.
 */
public final class SpotlightStore {
    public static SpotlightStore instance;

    public final SearchFilter filters;
    public final ArrayList<SpotlightUser> users = new ArrayList<>();
    public int onlineCount = 0;

    public SpotlightStore(Context context) {
        filters = new SearchFilter(context);
    }

}
