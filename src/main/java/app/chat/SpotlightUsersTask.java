/*
 * Replaces the users in SpotlightStore.instance with those parsed from a JSON object keyed by user
 * identifier, records the online count, then posts SpotlightUpdatedEvent.
 */
package app.chat;

import androidx.recyclerview.widget.n_2;

import org.greenrobot.eventbus.EventBus;

import app.events.SpotlightUpdatedEvent;

import app.json.JsonPayload;

import spotlight.SpotlightUser;

import java.util.ArrayList;
import java.util.Iterator;

import timber.log.Timber;

/**
 * Task that parses spotlight users from a JsonPayload and writes them to the SpotlightStore.
 */
public final class SpotlightUsersTask implements Runnable {
    public final int onlineCount;
    public final JsonPayload json;

    public SpotlightUsersTask(int onlineCount, JsonPayload json) {
        this.onlineCount = onlineCount;
        this.json = json;
    }

    @Override
    public void run() {
        // SpotlightStore.instance must be set before this runs.
        SpotlightStore store = SpotlightStore.instance;
        ArrayList<SpotlightUser> users = store.users;
        // The online count is set before the list is rebuilt.
        store.onlineCount = onlineCount;
        // The list is cleared in place, so holders of store.users see the new contents without a
        // new reference.
        users.clear();

        Iterator<String> keyIterator = json.keys();
        while (keyIterator.hasNext()) {
            String key = keyIterator.next();
            JsonPayload value = json.optJSONObject(key);
            // Values that are not objects are logged and skipped.
            if (value == null) {
                n_2.g("User spotlight is undefined");
                continue;
            }

            SpotlightUser user;
            try {
                user = new SpotlightUser(key);
                // avatarUrl is required and a missing one skips the entry, while name is optional;
                // for example, {u1:{avatarUrl:a.png}, u2:5} yields just u1.
                user.avatarUrl = value.getString("avatarUrl");
                user.name = value.optNullableString("name");
            } catch (Exception ex) {
                Timber.Forest.e(ex);
                continue;
            }

            users.add(user);
        }

        // Counts the kept users, which can be fewer than the keys.
        Timber.Forest.v("%s spotlight users parsed", users.size());

        SpotlightUpdatedEvent event = new SpotlightUpdatedEvent();
        EventBus.getDefault().post(event);

    }
}
