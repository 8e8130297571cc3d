/*
 * Bundles a numeric job kind with two untyped arguments, so one Runnable class can carry many
 * different jobs to a Handler or executor. run switches on c, casts d and e_3 to the types that
 * job expects, and then either forwards them to a static helper or does the work inline. The
 * inline jobs report an app install once, run a runnable with error reporting, fetch a messaging
 * token into a task source, open a preferences file lazily, react to ICE connection states, and
 * write an environment cache entry. g_2.a_2.a(e) posts kind 0 to reach its listener on the handler
 * thread. All three fields are final and are set only by the constructor, so each job is fixed
 * when it is created.
 */
package com.applovin.exoplayer2.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.FacebookException;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.af_2;
import com.inmobi.media.af_2.e;
import com.inmobi.media.as;
import com.inmobi.media.av;
import com.inmobi.media.ce_2;
import com.inmobi.media.cx;
import com.inmobi.media.ks;
import com.inmobi.media.kt;
import com.galvilio.globalis.discover.dialogs.DiscoverReportDialog;

import events.ActivityPayloads;
import executors.TaskRunner;
import identity.DeviceIds;
import app.profile.ProfileData;
import app.preferences.LocalPreferences;
import safety.CrashGuard;
import sdk.Request;
import sdk.SdkCore;
import app.videochat.PeerConnectionClient;

import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.PeerConnection;

import timber.log.Timber;

// Runs one of several posted tasks; c selects the task, d and e_3 are its arguments.
public final class e0_2 implements Runnable {
    public final int c;
    public final Object d;
    public final Object e_3;

    /**
     * Nothing is checked here. The argument types are tested only by the casts in run, so a kind
     * paired with the wrong objects fails there with a ClassCastException, not at construction.
     */
    public e0_2(final int kind, final Object first, final Object second) {
        this.c = kind;
        this.d = first;
        this.e_3 = second;
    }

    @Override
    public final void run() {
        switch (this.c) {
            case 0:
                // Static a_2.b calls the dispatcher's private d(state), which hands state to the
                // listener's c method on the thread running this job.
                g_2.a_2.b((g_2.a_2) this.d, (com.applovin.exoplayer2.c.e) this.e_3);
            break;
            case 1: {
                final Context context = (Context) this.d;
                final String applicationId = (String) this.e_3;
                final SdkCore core = SdkCore.INSTANCE;
                // The whole report is skipped while CrashGuard reports the core as crashing. Any
                // Throwable that escapes the body goes to CrashGuard.handleThrowable instead of
                // leaving run.
                if (!CrashGuard.isCrashing(core)) {
                    try {
                        try {
                            final com.facebook.internal.a_2 defaultIdentifiers = com.facebook.internal.a_2.f;
                            final com.facebook.internal.a_2 identifiers = com.facebook.internal.a_2.a_3.a(context);
                            final SharedPreferences sharedPreferences = context.getSharedPreferences("com.facebook.sdk.attributionTracking", 0);
                            // The last report time is stored per application id; for example, id
                            // 123 is read from key ping123. A value of 0 means no report has been
                            // recorded yet.
                            final String pingKey = "ping" + applicationId;
                            final long lastPing = sharedPreferences.getLong(pingKey, 0L);
                            JSONObject payload;
                            try {
                                final HashMap activityTypes = ActivityPayloads.activityTypes;
                                payload = ActivityPayloads.build(ActivityPayloads.ActivityType.MOBILE_INSTALL_EVENT, identifiers, DeviceIds.getAnonymousId(context), SdkCore.getEventUsageSetting(context), context);
                            } catch (JSONException ex) {
                                // FacebookException extends RuntimeException, so it is caught by
                                // the catch (Exception) around this block and does not leave run.
                                throw new FacebookException("An error occurred while publishing install.", ex);
                            }
                            // For id 123 the path becomes 123/activities.
                            final String path = String.format("%s/activities", Arrays.copyOf(new Object[] { applicationId }, 1));
                            final String tag = Request.TAG;
                            // The request is always built, but because of the && short-circuit
                            // below it is executed only when no timestamp is stored. Later runs
                            // with the same id therefore never send it.
                            final Request request = Request.Factory.newPost(null, path, payload, null);
                            // The install is recorded only once, after the first successful report.
                            if (lastPing == 0L && request.execute().error == null) {
                                final SharedPreferences.Editor editor = sharedPreferences.edit();
                                // The current wall-clock time makes lastPing nonzero for every
                                // later run with this id. apply writes the change asynchronously.
                                editor.putLong(pingKey, System.currentTimeMillis());
                                editor.apply();
                            }
                        } catch (Exception ex) {
                            final com.facebook.internal.h0_2 utility = com.facebook.internal.h0_2.a;
                        }
                    } catch (Throwable t) {
                        CrashGuard.handleThrowable(core, t);
                    }
                }
                break;
            }
            case 2: {
                // An Exception from the runnable is handed to the callback, which must be a
                // TaskRunner.ErrorCallback or the cast throws. Errors and other non-Exception
                // Throwables are not caught and propagate out of run.
                final Runnable runnable = (Runnable) this.d;
                final TaskRunner.Callback callback = (TaskRunner.Callback) this.e_3;
                try {
                    runnable.run();
                } catch (Exception exception) {
                    ((TaskRunner.ErrorCallback) callback).onError(exception);
                }
                break;
            }
            case 3: {
                // blockingGetToken holds the thread running this job until a token is returned or
                // the call fails.
                final FirebaseMessaging messaging = (FirebaseMessaging) this.d;
                final TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.e_3;
                final com.google.firebase.messaging.a_2 store = FirebaseMessaging.n;
                try {
                    // The task source is completed exactly once, either with the value of
                    // messaging.blockingGetToken() or with the exception it threw.
                    taskCompletionSource.setResult(messaging.blockingGetToken());
                } catch (Exception exception) {
                    taskCompletionSource.setException(exception);
                }
                break;
            }
            case 4: {
                final LocalPreferences localPreferences = (LocalPreferences) this.d;
                final Context context = (Context) this.e_3;
                // FirebasePerfSharedPrefs is opened in private mode at most once. A prefs field
                // that is already set is kept, and a null context leaves it null for a later
                // attempt.
                if (localPreferences.prefs == null && context != null) {
                    localPreferences.prefs = context.getSharedPreferences("FirebasePerfSharedPrefs", 0);
                    break;
                }
                break;
            }
            case 5: {
                // Kinds 5 to 11 pass both arguments unchanged to a static method of the class
                // named in the cast and do nothing else.
                e.c((ce_2) this.d, (af_2) this.e_3);
                break;
            }
            case 6: {
                as.K((as) this.d, (AdMetaInfo) this.e_3);
                break;
            }
            case 7: {
                av.u((av) this.d, (String) this.e_3);
                break;
            }
            case 8: {
                cx.n((cx) this.d, (String) this.e_3);
                break;
            }
            case 9: {
                ks.b((ks) this.d, (kt) this.e_3);
                break;
            }
            case 10: {
                com.inmobi.media.q_2.i((com.inmobi.media.q_2) this.d, (String) this.e_3);
                break;
            }
            case 11: {
                DiscoverReportDialog.handleWrongGenderOption((DiscoverReportDialog) this.d, (ProfileData) this.e_3);
                break;
            }
            case 12: {
                final PeerConnectionClient.IceStateHandler iceStateHandler = (PeerConnectionClient.IceStateHandler) this.d;
                final PeerConnection.IceConnectionState state = (PeerConnection.IceConnectionState) this.e_3;
                // Every state is logged at debug level. Only CONNECTED, DISCONNECTED and FAILED
                // lead to more, and of those only CONNECTED notifies client.events; DISCONNECTED
                // is only logged.
                Timber.Forest.d("IceConnectionState: %s", state);
                final PeerConnectionClient client = iceStateHandler.client;
                if (state == PeerConnection.IceConnectionState.CONNECTED) {
                    final PeerConnectionClient.Events observer = client.events;
                    Timber.Forest.i("ICE connected");
                    observer.onFirstFrameRendered();
                } else if (state == PeerConnection.IceConnectionState.DISCONNECTED) {
                    Timber.Forest.i("ICE disconnected");
                } else if (state == PeerConnection.IceConnectionState.FAILED) {
                    // A failed ICE connection is reported through the client as an Exception
                    // instead of being thrown here.
                    client.reportError(new Exception("ICE connection failed."));
                }
                break;
            }
            default: {
                // Any kind outside 0 to 12 lands here, so d must be an io.sentry.cache.f_2 and e_3
                // a String or null.
                final io.sentry.cache.f_2 cache = (io.sentry.cache.f_2) this.d;
                final String environment = (String) this.e_3;
                // A null environment takes the c_2.a path with the .options-cache folder name. A
                // non-null environment is passed to cache.i. Both paths use the file name
                // environment.json.
                if (environment == null) {
                    io.sentry.cache.c_2.a(cache.a, ".options-cache", "environment.json");
                    break;
                }
                cache.i(environment, "environment.json");
                break;
            }
        }
    }
}
