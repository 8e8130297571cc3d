/*
 * Loads one user's profile from the server and hands it to waiting callbacks. reload starts a
 * UserProfileRequest unless one is already running. Its result is handled on the main thread,
 * where the code stores the profile, runs and clears the queued callbacks and posts a
 * UserProfileEvent. then runs a callback at once when a profile is present, or queues it. Nothing
 * here is synchronized, so then and reload belong on the main thread too.
 */
package app.profile;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.function.Consumer;

import app.request.UserProfileRequest;

import org.greenrobot.eventbus.EventBus;

import app.events.UserProfileEvent;

/**
 * One user's profile in ProfileCache. Created, it asks the server for the profile; callbacks run
 * on the main thread once it is there, and a UserProfileEvent is posted.
 */
public final class CachedProfile {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final String userIdentifier;
    public ProfileData profile;
    /**
     * Prevents a second request from starting while one is running.
     */
    private boolean loading;
    private final ArrayList<Consumer<ProfileData>> callbacks = new ArrayList<>();

    public CachedProfile(String userIdentifier) {
        this.userIdentifier = userIdentifier;
        reload();
    }

    public void reload() {
        if (loading) {
            return;
        }
        loading = true;
        UserProfileRequest request = new UserProfileRequest();
        request.targetUserIdentifier = userIdentifier;
        request.start().addListener((result, error) -> mainHandler.post(() -> {
            loading = false;
            // On failure the profile keeps its old value, and queued callbacks wait for the next
            // successful reload.
            if (error != null || request.profile == null) {
                return;
            }
            profile = request.profile;
            // The list is cleared before the callbacks run from the copy, so each queued callback
            // runs exactly once.
            ArrayList<Consumer<ProfileData>> pending = new ArrayList<>(callbacks);
            callbacks.clear();
            for (Consumer<ProfileData> callback : pending) {
                callback.accept(profile);
            }
            EventBus.getDefault().post(new UserProfileEvent());
        }));
    }

    /** Runs the callback with the profile now if it is loaded, or once it arrives. */
    public void then(Consumer<ProfileData> callback) {
        if (profile != null) {
            callback.accept(profile);
        } else {
            callbacks.add(callback);
        }
    }

    public void addCallback(Consumer<ProfileData> callback) {
        then(callback);
    }

    /**
     * Like then, this calls back only once. Later reloads are announced only by UserProfileEvent.
     */
    public void observe(Consumer<ProfileData> callback) {
        then(callback);
    }
}
