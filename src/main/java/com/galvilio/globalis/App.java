/*
 * Sets up process-wide services once in onCreate, in this order: logging, Sentry, the shared
 * foreground callbacks, a default EventBus with the generated subscriber index, analytics, a
 * one-time copy of preferences into the PreferenceKeys.FILE_NAME file, the default Realm
 * configuration, the static UserSession credentials, ads, time-zone rules and static singletons.
 * The static instance is assigned first so that getInstance works for anything run later. The app
 * registers on the bus last. When a connection drops and will not be retried, it restarts
 * LaunchActivity with a reason extra. This happens only after BaseActivity.onStart has cleared
 * suppressLaunch through AppLifecycleCallbacks.instance.app.
 */
package com.galvilio.globalis;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.chat.LocationTracker;
import app.chat.SpotlightStore;
import app.chat.UserSession;

import com.applovin.sdk.AppLovinSdk;
import com.facebook.appevents.o_2;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galvilio.globalis.activities.LaunchActivity;
import com.galvilio.globalis.misc.exceptions.InternalServerException;

import config.AdsInitializationListener;
import config.AppSubscriberIndex;
import app.prefs.PreferenceKeys;

import app.realtime.ConnectionReason;

import app.events.ConnectionChangeEvent;

import eventbus.EventBus;
import eventbus.EventBusBuilder;
import org.greenrobot.eventbus.Subscribe;

import f.q_2;

import io.realm.BaseRealm;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.sentry.android.core.SentryAndroid;
import io.sentry.android.core.e;
import io.sentry.x1_2;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.ThreadMode;

import threetenabp.AndroidThreeTen;
import threetenabp.AssetsZoneRulesInitializer;

import timber.log.Timber;

import app.ads.AdManager;
import util.AppLifecycleCallbacks;
import util.LogTree;

import zone.ZoneRulesInitializer;

public class App extends Application {
    public boolean started;
    public FirebaseAnalytics analytics;
    /**
     * Starts true so that a lost connection before any activity has started does not open
     * LaunchActivity; BaseActivity.onStart sets it false and nothing shown sets it back.
     */
    public boolean suppressLaunch = true;

    /**
     * Null until onCreate runs, then holds the one Application object of the process.
     */
    public static App instance;

    /**
     * Returns null if called before onCreate, which is why onConnectionChangeEvent checks the
     * result.
     */
    public static synchronized App getInstance() {
        return instance;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Assigned before every other step so that code reached from later in onCreate can call
        // getInstance.
        instance = this;

        RealmConfiguration realmConfig;

        Timber.Forest.plant(new LogTree());

        // Sentry
        SentryAndroid.a(this, new e(), options -> {
            // Only auto session tracking is changed in the options callback; the other options are
            // left as given.
            options.setEnableAutoSessionTracking(false);
        });

        // Foreground detection
        if (AppLifecycleCallbacks.instance == null)
            AppLifecycleCallbacks.instance = new AppLifecycleCallbacks();
        // BaseActivity.onStart reads this link back to clear suppressLaunch and post a
        // ForegroundEvent.
        AppLifecycleCallbacks.instance.app = this;
        if (AppLifecycleCallbacks.instance == null)
            AppLifecycleCallbacks.instance = new AppLifecycleCallbacks();
        registerComponentCallbacks(AppLifecycleCallbacks.instance);

        // The default bus is built by hand so the generated AppSubscriberIndex is attached to it.
        EventBusBuilder busBuilder = new EventBusBuilder();
        AppSubscriberIndex subscriberIndex = new AppSubscriberIndex();
        if (busBuilder.subscriberInfoIndexes == null)
            busBuilder.subscriberInfoIndexes = new ArrayList<>();
        busBuilder.subscriberInfoIndexes.add(subscriberIndex);
        // Throws EventBusException if defaultInstance was already set, so this block can succeed
        // only once per process.
        synchronized (EventBus.class) {
            if (EventBus.defaultInstance != null)
                throw new EventBusException("Default instance already exists. It may be only set once before it's used the first time to ensure consistent behavior.");
            EventBus.defaultInstance = new EventBus(busBuilder);
        }

        // The null check keeps an analytics instance that is already set.
        if (analytics == null)
            analytics = FirebaseAnalytics.getInstance(this);

        // Preference migration
        SharedPreferences preferences = getSharedPreferences(PreferenceKeys.FILE_NAME, Context.MODE_PRIVATE);
        // Runs only when the app file lacks userIdentifier and the default file has it, so once a
        // copy of that key has been applied the migration does not run again.
        if (!preferences.contains("userIdentifier")) {
            SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            if (defaultPreferences.contains("userIdentifier")) {
                Timber.Forest.i("Shared preferences migration started...");
                Map<String, ?> defaultEntries = defaultPreferences.getAll();
                SharedPreferences.Editor defaultEditor = defaultPreferences.edit();
                SharedPreferences.Editor editor = preferences.edit();
                for (Map.Entry<String, ?> entry : defaultEntries.entrySet()) {
                    String key = entry.getKey();
                    // Keys already present in the app file and null values are skipped and left in
                    // the default file, because removal happens only inside this branch.
                    if (!preferences.contains(key) && entry.getValue() != null) {
                        if (entry.getValue() instanceof String) {
                            editor.putString(key, entry.getValue().toString());
                            Timber.Forest.i("Shared preferences migration: String %s completed", key);
                        } else if (entry.getValue() instanceof Integer) {
                            editor.putInt(key, (Integer) entry.getValue());
                            Timber.Forest.i("Shared preferences migration: Integer %s completed", key);
                        } else if (entry.getValue() instanceof Boolean) {
                            editor.putBoolean(key, (Boolean) entry.getValue());
                            Timber.Forest.i("Shared preferences migration: Boolean %s completed", key);
                        } else if (entry.getValue() instanceof Float) {
                            editor.putFloat(key, (Float) entry.getValue());
                            Timber.Forest.i("Shared preferences migration: Float %s completed", key);
                        } else if (entry.getValue() instanceof Long) {
                            editor.putLong(key, (Long) entry.getValue());
                            Timber.Forest.i("Shared preferences migration: Long %s completed", key);
                        } else if (entry.getValue() instanceof Set) {
                            // SharedPreferences stores only string sets, so any Set value is cast
                            // to Set<String>.
                            editor.putStringSet(key, (Set<String>) entry.getValue());
                            Timber.Forest.i("Shared preferences migration: Set %s completed", key);
                        } else
                            Timber.Forest.w("Shared preferences migration problem. Unknown entry class: %s", entry.getValue().getClass().getName());
                        defaultEditor.remove(key);
                    }
                }
                // The copies are applied before the removals, and both editors write with apply.
                editor.apply();
                defaultEditor.apply();
                Timber.Forest.i("Shared preferences migration completed");
            }
        }

        // Realm
        Realm.init(this);
        // Realm.init must come first, because the builder takes the context stored in
        // BaseRealm.applicationContext.
        RealmConfiguration.Builder realmBuilder = new RealmConfiguration.Builder(BaseRealm.applicationContext);
        // The Realm file shares its name with the preference file, and a null or empty name throws
        // IllegalArgumentException.
        String realmFileName = PreferenceKeys.FILE_NAME;
        if (realmFileName == null || realmFileName.isEmpty())
            throw new IllegalArgumentException("A non-empty filename must be provided");
        realmBuilder.name(realmFileName);
        // With deleteRealmIfMigrationNeeded, a file whose schema differs from version 2 is deleted
        // rather than migrated, so its stored data is lost.
        realmBuilder.schemaVersion(2L);
        realmBuilder.deleteRealmIfMigrationNeeded();
        realmBuilder.allowWritesOnUiThread(true);
        realmConfig = realmBuilder.build();
        Realm.setDefaultConfiguration(realmConfig);
        // The flag is cleared before Realm.deleteRealm runs, so this branch fires once per time the flag is
        // set.
        if (getSharedPreferences(realmFileName, Context.MODE_PRIVATE).getBoolean("deleteRealm", false)) {
            Timber.Forest.i("Realm was marked dirty. Deleting Realm");
            getSharedPreferences(realmFileName, Context.MODE_PRIVATE).edit().remove("deleteRealm").apply();
            // Runs after the default configuration is set and before this method opens any Realm,
            // since deleting a Realm fails while instances of it are open.
            Realm.deleteRealm(realmConfig);
        }

        // User session
        SharedPreferences sessionPreferences = getSharedPreferences(realmFileName, Context.MODE_PRIVATE);
        // Reads the same file that the migration above writes to, so a migrated userIdentifier is
        // found here.
        String userIdentifier = sessionPreferences.getString("userIdentifier", null);
        if (userIdentifier != null) {
            UserSession.userIdentifier = userIdentifier;
            String userSecret = sessionPreferences.getString("userSecret", null);
            if (userSecret != null) {
                UserSession.userSecret = userSecret;
                Timber.Forest.i("Loaded user identifier '%s' with secret", userIdentifier);
            } else {
                Timber.Forest.i("Loaded user identifier '%s' without secret", userIdentifier);
                // Without a stored secret, the identifier is reused as the secret; for example,
                // identifier "abc" with no secret gives userSecret "abc".
                UserSession.userSecret = userIdentifier;
            }
            // Called only when a user identifier was loaded.
            x1_2.b().h(new o_2());
        } else {
            Timber.Forest.i("No user identifier available");
        }

        l9.b_2.m0(this);

        q_2.a().c.execute(new androidx.activity.b_2(this, 5));

        MobileAds.a(this, new AdsInitializationListener());

        // getAndSet lets this block run at most once per process; it throws IllegalStateException
        // if zone rules were already initialized or another initializer was set first.
        if (!AndroidThreeTen.initialized.getAndSet(true)) {
            AssetsZoneRulesInitializer zoneRulesInitializer = new AssetsZoneRulesInitializer(this);
            if (ZoneRulesInitializer.INITIALIZED.get())
                throw new IllegalStateException("Already initialized");
            if (!ZoneRulesInitializer.INITIALIZER.compareAndSet(null, zoneRulesInitializer))
                throw new IllegalStateException("Initializer was already set, possibly with a default during initialization");
        }

        AppLovinSdk.initializeSdk(this);

        // Code that reads SpotlightStore.instance or LocationTracker.instance relies on onCreate
        // having run.
        SpotlightStore.instance = new SpotlightStore(this);
        LocationTracker.instance = new LocationTracker();

        AdManager.initialize(this);

        // Registered after all of the setup above, so connection events are handled only once that
        // setup has finished.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onTerminate() {
        // The platform calls onTerminate only in emulated processes, so on devices this unregister
        // does not run.
        EventBus.getDefault().unregister(this);
        super.onTerminate();
    }

    /**
     * Delivered on the main thread, where startActivity is called.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectionChangeEvent(ConnectionChangeEvent event) {
        // REQUESTED events are ignored whatever their connected state.
        if (ConnectionReason.REQUESTED.equals(event.reason))
            return;
        // Redirect only after an activity has started, and only for lost connections that are
        // not being retried.
        if (getInstance() != null && !getInstance().suppressLaunch && !event.connected && !event.willReconnect) {
            // DENIED passes the server's refusal by its errorName (forbidden, maintenance,
            // outdatedPlatform); every other reason maps to "error".
            String reason = ConnectionReason.DENIED.equals(event.reason) ? "forbidden" : "error";
            Exception exception = event.exception;
            if (reason.equals("forbidden") && exception instanceof InternalServerException && ((InternalServerException) exception).errorName != null)
                reason = ((InternalServerException) exception).errorName;
            Intent intent = new Intent(this, LaunchActivity.class);
            intent.putExtra("reason", reason);
            // Throwable.toString normally gives the class name followed by the message.
            if (exception != null)
                intent.putExtra("exceptionMessage", exception.toString());
            // NEW_TASK is required to start an activity from an Application context; CLEAR_TOP
            // removes activities above an existing LaunchActivity in that task.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }
}
