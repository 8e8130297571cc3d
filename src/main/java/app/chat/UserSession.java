/*
 * Holds process-wide session state in static fields: the profile, an optional block time window,
 * the user identifier and secret, and the ready and logged-in flags. The identifier and secret
 * setters compare with the value stored in shared preferences, act only on a change and optionally
 * persist it. checkFilter decides from SubscriptionManager's filter and the block window whether a
 * filter value may be used. setLoggedIn posts LocalUserUpdateEvent only on a change.
 */
package app.chat;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.n_2;

import com.facebook.appevents.o_2;
import com.galvilio.globalis.App;

import org.greenrobot.eventbus.EventBus;
import app.events.LocalUserUpdateEvent;
import io.sentry.x1_2;
import app.prefs.PreferenceKeys;
import app.profile.ProfileData;

import java.util.Date;
import java.util.Objects;

import timber.log.Timber;

public final class UserSession {

    public static final ProfileData profile = new ProfileData();

    @Nullable
    public static TimeWindow blockWindow = null;

    @Nullable
    public static String userIdentifier = null;

    @Nullable
    public static String userSecret = null;

    public static boolean appReady = false;

    public static boolean loggedIn;


    /**
     * Active only while a window is set and the current time falls within its bounds.
     */
    public static boolean isInBlockWindow() {
        return blockWindow != null && blockWindow.isActiveNow();
    }

    /**
     * Returns false for an empty value or one the filter does not offer. Returns true for an
     * unrestricted value, or for a restricted one while the block window is active. Otherwise runs
     * onRestricted if given and returns false. value must be non-null.
     */
    public static boolean checkFilter(String value, Runnable onRestricted) {
        if (value.isEmpty()) {
            n_2.g("Filter is empty");
            return false;
        }

        // Read once into a local so both checks below see the same window.
        TimeWindow blockWindow = UserSession.blockWindow;
        SubscriptionManager.Filter filter = SubscriptionManager.getInstance().filter;
        if (!filter.isAvailable(value)) {
            return false;
        }

        if (!filter.restrictedValues.contains(value) || (blockWindow != null && blockWindow.isActiveNow())) {
            return true;
        }

        if (onRestricted != null) {
            onRestricted.run();
        }

        return false;
    }

    /**
     * Calling setLoggedIn(true) twice posts one event, on the first call only.
     */
    public static void setLoggedIn(boolean newValue) {
        boolean previousValue = loggedIn;
        loggedIn = newValue;

        if (previousValue != newValue) {
            LocalUserUpdateEvent event = new LocalUserUpdateEvent();
            event.loggedInChanged = true;
            EventBus.getDefault().post(event);
        }
    }

    public static void setUserIdentifier(@Nullable String identifier, boolean store) {
        Context context = App.getInstance();
        //noinspection ConstantConditions
        SharedPreferences preferences = context.getSharedPreferences(PreferenceKeys.FILE_NAME, Context.MODE_PRIVATE);

        String identifierPreference = preferences.getString("userIdentifier", null);

        // The change test reads the stored preference, not the field, so after a call with store
        // false, later calls still compare against the older stored value.
        if (Objects.equals(identifierPreference, identifier)) {
            Timber.Forest.i("User identifier '%s' left unchanged",
                    identifier == null ? "null" : identifier);
        } else {
            userIdentifier = identifier;

            if (store) {
                // apply writes in the background, and a null identifier removes the key.
                preferences.edit().putString("userIdentifier", identifier).apply();
            }

            Timber.Forest.i("%s user identifier: '%s'", (store ? "Stored" : "Set"), (identifier == null ? "null" : identifier));

            x1_2.b().h(new o_2());
        }
    }

    public static void setUserSecret(@Nullable String value, boolean store) {
        Context context = App.getInstance();
        //noinspection ConstantConditions
        SharedPreferences preferences = context.getSharedPreferences(PreferenceKeys.FILE_NAME, Context.MODE_PRIVATE);

        String secretPreference = preferences.getString("userSecret", null);

        // Same change test against the preference as for the identifier; the secret itself is
        // never logged, only whether it was stored.
        if (Objects.equals(secretPreference, value)) {
            Timber.Forest.d("User secret left unchanged");
        } else {
            userSecret = value;

            if (store) {
                preferences.edit().putString("userSecret", value).apply();
            }

            Timber.Forest.i("%s user secret",
                    store ? "Stored" : "Set");
        }
    }


    public static final class TimeWindow {
        public boolean enabled;

        public Date start;

        public Date end;

        public boolean isActiveNow() {
            Date now = new Date();

            // Both bounds are inclusive and a null bound is open; with start 10:00 and end 12:00,
            // the window is active at exactly 12:00 and inactive one second later.
            if (start == null || !now.before(start)) {
                return end == null || !now.after(end);
            }

            return false;
        }
    }
}
