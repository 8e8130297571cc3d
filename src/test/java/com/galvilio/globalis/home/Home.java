/*
 * Shared steps for tests that start from the Home screen. launch touches the server and fills in
 * the static UserSession profile before the app starts. It then waits until Home is current and a
 * user identifier exists. The other helpers read what the current screen and the toasts display.
 */
package com.galvilio.globalis.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;

import app.chat.UserSession;
import app.profile.ProfileData;

import com.galvilio.ahoy.R;
import com.galvilio.globalis.Driver;
import com.galvilio.globalis.activities.HomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/** Starts the app for a user whose profile the server has set up; what the screens show. */
public final class Home {
    public static HomeActivity launch(Driver driver) throws Exception {
        Driver.server();
        UserSession.profile.gender = ProfileData.GENDER_MALE;
        UserSession.profile.birthDay = 1;
        UserSession.profile.birthMonth = 2;
        UserSession.profile.birthYear = 1990;
        driver.launch();
        // Both conditions are polled together, so callers can rely on UserSession.userIdentifier
        // being set when launch returns.
        driver.waitFor("Home", () -> driver.current() instanceof HomeActivity && UserSession.userIdentifier != null);
        return (HomeActivity) driver.current();
    }

    /** Taps the item of the current screen's toolbar menu and waits for the screen it opens. */
    public static <T extends Activity> T open(Driver driver, int item, Class<T> screen) throws Exception {
        ((Toolbar) driver.current().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(item, 0);
        // The simple name only labels the wait.
        driver.waitFor(screen.getSimpleName(), () -> screen.isInstance(driver.current()));
        return screen.cast(driver.current());
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of the toasts shown so far. */
    public static List<String> toasts() {
        List<String> texts = new ArrayList<>();
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            // Assumes each toast's view is a TextView; a toast with another kind of view would
            // throw ClassCastException here.
            texts.add(((TextView) toast.getView()).getText().toString());
        }
        return texts;
    }

    public static String toast() {
        List<String> all = toasts();
        // The most recent toast, or null when none has been shown.
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }
}
