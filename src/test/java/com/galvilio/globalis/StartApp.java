/*
 * Runs the app under Robolectric for a set time and records each distinct screen. It uses a
 * replacement server started here unless the system property already names one. Stored preferences
 * are restored before the App object is built and saved after the loop, so a later run starts
 * where this one stopped. On each pass the loop builds a screen key and takes a screenshot when
 * the key changes. It runs the setup wizard once if asked, then lets the driver move to whichever
 * activity is now in front.
 */
package com.galvilio.globalis;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.galvilio.globalis.activities.SetupActivity;
import com.galvilio.globalis.profile.SetupWizardTest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import app.prefs.PreferenceKeys;
import server.ReplacementServer;

/**
 * README's start command: starts the replacement server (unless ahoy.socketUrl names a running one)
 * and the app as Android starts it from the manifest, prints each screen it reaches and saves it as
 * a PNG in screens/. With -Dstart.keep=true the app's stored data is kept in screens/ between runs,
 * as on a device; with -Dstart.setup=true it goes through the setup wizard as a new user would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class)
public class StartApp {
    /**
     * Holds the preferences file as a Java-serialized map; restore reads it and save writes it.
     */
    private static final File STORED = new File("screens", "stored-data.bin");

    @Test
    public void start() throws Exception {
        ReplacementServer server = null;
        if (System.getProperty("ahoy.socketUrl") == null) {
            server = ReplacementServer.start(0);
            // The property is set so the rest of the run, including the print below, sees the
            // server just started.
            System.setProperty("ahoy.socketUrl", server.url());
        }
        System.out.println("Replacement server at " + System.getProperty("ahoy.socketUrl"));
        boolean keep = Boolean.getBoolean("start.keep");
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(PreferenceKeys.FILE_NAME, Context.MODE_PRIVATE);
        // Restoring before App is made means its onCreate already sees the stored data.
        if (keep && STORED.exists()) restore(prefs);
        // Android makes the manifest's Application once the stored data is in place.
        App app = new App();
        // attach is not public API, so it is called by reflection with the test application's base
        // context, as Android does before onCreate.
        ReflectionHelpers.callInstanceMethod(Application.class, app, "attach",
                ClassParameter.from(Context.class, RuntimeEnvironment.getApplication().getBaseContext()));
        app.onCreate();

        Driver driver = new Driver();
        Activity activity = driver.launch();
        // start.seconds defaults to 20, which gives a deadline 20000 ms from now.
        long end = System.currentTimeMillis() + 1000L * Integer.getInteger("start.seconds", 20);
        String shown = null;
        int screen = 0;
        boolean setUp = false;
        while (System.currentTimeMillis() < end) {
            List<String> texts = Driver.texts(activity.getWindow().getDecorView());
            // The screen key is the activity's class name plus its visible texts; a change in
            // either counts as a new screen.
            String now = activity.getClass().getSimpleName() + " " + texts;
            if (!now.equals(shown)) {
                shown = now;
                // Screens are numbered in the order they are reached; for example, the third
                // screen, shown in HomeActivity, is saved as 03-HomeActivity.png.
                File png = new File("screens", String.format("%02d-%s.png", ++screen, activity.getClass().getSimpleName()));
                Driver.screenshot(activity.getWindow().getDecorView(), png);
                System.out.println("Screen: " + now + " -> " + png);
            }
            // setUp makes the wizard run only once, even if SetupActivity is still in front on
            // later passes.
            if (activity instanceof SetupActivity && Boolean.getBoolean("start.setup") && !setUp) {
                setUp = true;
                SetupWizardTest.finishSetup(driver);
            }
            Thread.sleep(100);
            Driver.idle();
            // follow picks up any activity started meanwhile, so the next pass looks at the one in
            // front.
            activity = driver.follow();
        }
        if (keep) save(prefs);
        // Only a server that this run started is shut down.
        if (server != null) server.shutdown();
    }

    private static void restore(SharedPreferences prefs) throws Exception {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(STORED))) {
            SharedPreferences.Editor editor = prefs.edit();
            // Only String, Boolean, Integer, Long and Float values are written back; a value of
            // any other type is skipped.
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) in.readObject()).entrySet()) {
                String key = (String) entry.getKey();
                Object value = entry.getValue();
                if (value instanceof String) editor.putString(key, (String) value);
                else if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
                else if (value instanceof Integer) editor.putInt(key, (Integer) value);
                else if (value instanceof Long) editor.putLong(key, (Long) value);
                else if (value instanceof Float) editor.putFloat(key, (Float) value);
            }
            // commit writes synchronously, so the data is in place before App is created.
            editor.commit();
        }
    }

    private static void save(SharedPreferences prefs) throws Exception {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(STORED))) {
            // The values are copied into a HashMap so that a serializable map is written, whatever
            // map type getAll returns.
            out.writeObject(new HashMap<>(prefs.getAll()));
        }
    }
}
