/*
 * A Runnable that saves the given time under lastCommunityGuidelinesReminder. It then asks the
 * home activity for camera permission, passing whether the search filters want video chat.
 */
package callbacks;

import android.content.SharedPreferences;

import app.chat.SpotlightStore;

import com.galvilio.globalis.activities.HomeActivity;

/**
 * The community guidelines reminder was confirmed: its time is kept, so it shows again only after
 * seven days, and the chat goes on to the camera permission.
 */
public final class GuidelinesReminderAction implements Runnable {
    public final SharedPreferences preferences;
    public final long time;
    public final HomeActivity activity;
    public final SpotlightStore store;

    public GuidelinesReminderAction(SharedPreferences preferences, long time, HomeActivity activity, SpotlightStore store) {
        this.preferences = preferences;
        this.time = time;
        this.activity = activity;
        this.store = store;
    }

    @Override
    public void run() {
        // apply writes asynchronously, so the permission request does not wait for the disk. time
        // is whatever the caller captured when building this task.
        preferences.edit().putLong("lastCommunityGuidelinesReminder", time).apply();
        activity.ensureCameraPermission(store.filters.videoChat);
    }
}
