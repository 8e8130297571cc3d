/*
 * Defers a call on three values so it can run later as a Runnable. The constructor records an
 * integer selector and three untyped values, and run() switches on it, casts the values and does
 * that branch's work. Most branches make one forwarding call. Branch 1 loads the stored settings
 * for an app id from SharedPreferences, then fetches and stores fresh settings and gatekeeper
 * JSON. It then sets up automatic event logging when enabled and records whether settings for the
 * id are now present. Casts fail only when run() executes, and selectors other than 0 to 6 take
 * the default branch.
 */
package com.applovin.exoplayer2.b;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.ViewGroup;

import autolog.AutoLogging;
import autolog.SessionTracker;
import com.applovin.exoplayer2.helpers.e0_2;
import com.applovin.exoplayer2.helpers.g_2;
import com.facebook.FacebookException;
import com.google.firebase.perf.session.SessionManager;
import com.inmobi.media.cx;
import com.inmobi.media.fo;
import com.inmobi.media.fq;
import executors.PendingTask;
import executors.WrappedExecutor;
import ondevice.OnDeviceProcessing;
import ondevice.OnDeviceTask;
import records.Envelope;
import records.Metric;
import records.Status;
import sdk.AutoLogSettings;
import sdk.SdkCore;
import session.SessionRecord;
import shield.CrashGuard;
import support.Logging;
import transport.Dispatcher;

import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs one of several deferred callbacks, chosen by {@code c}, on the three captured values.
 */
public final class i0_2 implements Runnable {
    /**
     * Branch selector; values outside 0 to 6 take the default branch.
     */
    public final int c;
    public final Object d;
    public final Object e_3;
    /**
     * Third captured value, used by branches 0, 1, 2, 3, 4, 5, 6 and the default one with a
     * branch-specific type.
     */
    public final Object f;

    public i0_2(int kind, Object first, Object second, Object third) {
        c = kind;
        d = first;
        e_3 = second;
        f = third;
    }

    @Override
    public final void run() {
        switch (c) {
            case 0:
                g_2.a_2.f((g_2.a_2) d, (com.applovin.exoplayer2.v_2) e_3, (com.applovin.exoplayer2.c.h_2) f);
                break;

            case 1:
                Context context = (Context) d;
                String key = (String) e_3;
                String applicationId = (String) f;

                // Mode 0 is Context.MODE_PRIVATE. The key picks this app's entry in the shared
                // settings file, and a missing key yields null below.
                SharedPreferences sharedPreferences
                        = context.getSharedPreferences("com.facebook.internal.preferences.APP_SETTINGS", 0);

                com.facebook.internal.q_2 cachedSettings = null;
                String settingsJSONString = sharedPreferences.getString(key, null);
                JSONObject settingsJSON;

                // Parsing runs only when h0_2.A returns false for the stored string. A
                // JSONException is swallowed, leaving cachedSettings null, and the fresh fetch
                // below still runs.
                if (!com.facebook.internal.h0_2.A(settingsJSONString)) {
                    if (settingsJSONString == null) {
                        throw new IllegalStateException("Required value was null.".toString());
                    }

                    try {
                        settingsJSON = new JSONObject(settingsJSONString);
                    } catch (JSONException je) {
                        settingsJSON = null;
                    }

                    if (settingsJSON != null) {
                        cachedSettings = com.facebook.internal.r_2.d(applicationId, settingsJSON);
                    }
                }

                // Fetch a new copy of the settings.
                JSONObject resultJSON = com.facebook.internal.r_2.a();
                // The fresh result is passed to r_2.d and stored whether or not a stored copy was
                // parsed. cachedSettings is read only by the one-time log below.
                com.facebook.internal.r_2.d(applicationId, resultJSON);

                // Cache the latest update
                sharedPreferences.edit().putString(key, resultJSON.toString()).apply();

                // Log the cached value once, if present
                if (cachedSettings != null) {
                    String unifiedAuthString = cachedSettings.j;
                    // r_2.g is a static flag set before the log call, so once it is true the
                    // stored auth string is not logged again.
                    if (!com.facebook.internal.r_2.g
                            && unifiedAuthString != null
                            && unifiedAuthString.length() > 0) {
                        com.facebook.internal.r_2.g = true;
                        Logging.log(com.facebook.internal.r_2.b, unifiedAuthString);
                    }
                }

                JSONObject gateKeepersResultJSON = com.facebook.internal.p.a();
                Context appContext = SdkCore.applicationContext();

                Object[] args = new Object[]{applicationId};
                String format = "com.facebook.internal.APP_GATEKEEPERS.%s";
                // Builds the per-app key from the format, the one-element argument array and its
                // count.
                String fullKey = k0_2.e(args, 1, format, "java.lang.String.format(format, *args)");

                // Cache the latest update
                appContext.getSharedPreferences("com.facebook.internal.preferences.APP_GATEKEEPERS", 0)
                        .edit()
                        .putString(fullKey, gateKeepersResultJSON.toString())
                        .apply();

                // The gatekeeper JSON is written to preferences before being handed to p.d.
                com.facebook.internal.p.d(applicationId, gateKeepersResultJSON);

                // Automatic setup of basic events.
                Context ctx = SdkCore.applicationContext();
                String facebookAppId = SdkCore.applicationId();
                if (AutoLogSettings.isEnabled()) {
                    // With a non-Application context only a message is logged. The Application
                    // instance is needed below for its own context and for session tracking.
                    if (!(ctx instanceof Application)) {
                        String str = "Automatic logging of basic events will not happen, because FacebookSdk.getApplicationContext() returns object that is not instance of android.app.Application. Make sure you call FacebookSdk.sdkInitialize() from Application class and pass application context.";
                        Logging.log(AutoLogging.TAG, str);
                    } else {
                        Application application = (Application) ctx;

                        // This throws out of run(), because nothing in this branch catches it.
                        if (!SdkCore.isInitialized()) {
                            throw new FacebookException("The Facebook sdk must be initialized before calling activateApp");
                        }
                        // When n_2.b() has no executor yet, n_2.a_2.d() is called first. A result
                        // still null after that throws.
                        if (!com.facebook.appevents.c_2.e) {
                            if (com.facebook.appevents.n_2.b() == null) {
                                com.facebook.appevents.n_2.a_2.d();
                            }
                            Executor executor = com.facebook.appevents.n_2.b();
                            if (executor == null) {
                                throw new IllegalStateException("Required value was null.".toString());
                            }
                            executor.execute(new com.facebook.appevents.b_2(0));
                        }

                        // Each guarded block checks its guard first and reports any throwable to
                        // it, so a failing step does not stop the later ones.
                        if (!CrashGuard.isDisabled(com.facebook.appevents.y_2.class)) {
                            try {
                                if (!com.facebook.appevents.y_2.d.get()) {
                                    com.facebook.appevents.y_2.a.b();
                                }
                            } catch (Throwable t) {
                                CrashGuard.handleThrowable(com.facebook.appevents.y_2.class, t);
                            }
                        }

                        if (!CrashGuard.isDisabled(SdkCore.class)) {
                            try {
                                Context applicationContext = application.getApplicationContext();
                                SdkCore.executor().execute(new e0_2(1, applicationContext, facebookAppId));
                                // The extra task is queued only when the feature flag is on,
                                // on-device processing is available and its own guard is enabled.
                                // Its failures are reported under OnDeviceProcessing, not SdkCore.
                                if (com.facebook.internal.m_2.c(com.facebook.internal.m_2.b_2.OnDeviceEventProcessing)
                                        && OnDeviceProcessing.isAvailable()
                                        && !CrashGuard.isDisabled(OnDeviceProcessing.class)) {
                                    try {
                                        Context deviceContext = SdkCore.applicationContext();
                                        SdkCore.executor().execute(new OnDeviceTask(0, deviceContext,
                                                "com.facebook.sdk.attributionTracking", facebookAppId));
                                    } catch (Throwable t) {
                                        CrashGuard.handleThrowable(OnDeviceProcessing.class, t);
                                    }
                                }
                            } catch (Throwable t) {
                                CrashGuard.handleThrowable(SdkCore.class, t);
                            }
                        }

                        // Runs for every Application context, after the guarded steps and whatever
                        // their outcome.
                        SessionTracker.startTracking(application, facebookAppId);
                    }
                }
                // End of Automatic setup of basic events.

                // Record whether settings for this application are now available
                com.facebook.internal.r_2.e_3.set(com.facebook.internal.r_2.d.containsKey(applicationId)
                        ? com.facebook.internal.r_2.a_2.SUCCESS : com.facebook.internal.r_2.a_2.ERROR);
                // Reached even when automatic logging is off, after the status has been recorded.
                com.facebook.internal.r_2.a.e();
                break;

            case 2:
                com.facebook.login.b_2 loginHandler = (com.facebook.login.b_2) d;
                com.facebook.login.s_2.d_2 request = (com.facebook.login.s_2.d_2) e_3;
                Bundle values = (Bundle) f;
                try {
                    // If j succeeds, o gets the values and a null error. If j throws the caught
                    // exception type, o gets a null bundle and that error instead, so o runs once
                    // in either case.
                    loginHandler.j(values, request);
                    loginHandler.o(request, values, null);
                } catch (FacebookException error) {
                    loginHandler.o(request, null, error);
                }
                break;

            case 3:
                WrappedExecutor wrapper = (WrappedExecutor) d;
                Runnable runnable = (Runnable) e_3;
                PendingTask.Completion completion = (PendingTask.Completion) f;

                // The runnable and its completion are wrapped in an e0_2 of kind 2 and submitted
                // to the wrapper's inner executor instead of running on this thread.
                e0_2 task = new e0_2(2, runnable, completion);
                wrapper.executor.execute(task);
                break;

            case 4:
                SessionManager.b((SessionManager) d, (Context) e_3, (SessionRecord) f);
                break;

            case 5:
                Dispatcher dispatcher = (Dispatcher) d;
                Metric message = (Metric) e_3;
                Status callback = (Status) f;

                Envelope.Builder builder = Envelope.newBuilder();
                // prepare() runs before the metric is set on builder.instance, and the builder and
                // the status callback then go to the dispatcher together.
                builder.prepare();
                Envelope.setMetric(builder.instance, message);
                dispatcher.dispatch(builder, callback);
                break;

            case 6:
                cx.m((cx) d, (String) e_3, (String) f);
                break;

            default:
                // Selectors above 6 and negative ones land here.
                fo.b((fo) d, (fq) e_3, (ViewGroup) f);
        }
    }
}
