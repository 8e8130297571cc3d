/*
 * Defers a set of unrelated one-shot actions behind one Runnable. The constructor stores a
 * selector and two untyped arguments. run() switches on the selector, casts both arguments to the
 * types that branch expects and performs that action. Branches cover SDK feature-flag logging,
 * task completion, performance trace recording, chat and video-chat UI updates, server message
 * display, WebRTC factory setup and cache file updates. Branches share no state, and each call of
 * run() reads only the three final fields.
 */
package com.applovin.exoplayer2.b;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.r2_2;

import com.applovin.exoplayer2.helpers.g_2;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.galvilio.ahoy.R;
import com.galvilio.globalis.dialogs.ProgressDialog;
import com.galvilio.globalis.discover.VideoChatFragment;
import com.galvilio.globalis.misc.chat.ChatMessageInputFragment;

import chat.ChatMessage;
import kotlin.jvm.internal.Intrinsics;
import app.socket.handlers.DismissDialogListener;
import app.socket.handlers.DisclaimerDialogListener;
import app.json.JsonPayload;
import app.events.NavigationEvent;
import app.toast.StyledToast;
import app.videochat.PeerConnectionClient;
import videochat.RecordErrorCallback;
import videochat.RecordStateCallback;
import videochat.TrackErrorCallback;
import videochat.TrackStateCallback;

import io.sentry.android.core.AppLifecycleIntegration;
import io.sentry.c0_2;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledExecutorService;

import org.webrtc.PeerConnectionFactory;
import org.webrtc.SoftwareVideoDecoderFactory;
import org.webrtc.SoftwareVideoEncoderFactory;
import org.webrtc.VideoFileRenderer;
import org.webrtc.VideoFrame;
import org.webrtc.audio.AudioDeviceModule;
import org.webrtc.audio.JavaAudioDeviceModule;

import timber.log.Timber;

/**
 * Runs one of several deferred actions, selected by {@link #c}, on the two captured values.
 */
public final class j0_2 implements Runnable {
    /**
     * Selector for run(): values 0 to 13 pick a matching case, and every other value, negative
     * ones included, falls through to the VideoFileRenderer branch.
     */
    public final int c;
    /**
     * First argument, whose expected type depends on c; a mismatch shows up as ClassCastException
     * only when run() executes, not when the object is constructed.
     */
    public final Object d;
    /**
     * Second argument, cast in run() by the same c-dependent rule as d; some branches accept null
     * here, such as the options in case 10 and the strings in cases 12 and 13.
     */
    public final Object e;

    public j0_2(int type, Object first, Object second) {
        this.c = type;
        this.d = first;
        this.e = second;
    }

    @Override
    public final void run() {
        int kind = this.c;
        Object second = this.e;
        Object first = this.d;
        switch (kind) {
            case 0:
                g_2.a_2.j((g_2.a_2) first, (Exception) second);
                return;
            case 1:
                // Records which Facebook kits and billing libraries are on the classpath
                Context context = (Context) first;
                com.facebook.appevents.n_2 logger = (com.facebook.appevents.n_2) second;
                // A null context or logger throws before any class lookup happens.
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(logger, "$logger");
                Bundle bundle = new Bundle();
                String[] classNames = {"com.facebook.core.Core", "com.facebook.login.Login", "com.facebook.share.Share", "com.facebook.places.Places", "com.facebook.messenger.Messenger", "com.facebook.applinks.AppLinks", "com.facebook.marketing.Marketing", "com.facebook.gamingservices.GamingServices", "com.facebook.all.All", "com.android.billingclient.api.BillingClient", "com.android.vending.billing.IInAppBillingService"};
                String[] flagKeys = {"core_lib_included", "login_lib_included", "share_lib_included", "places_lib_included", "messenger_lib_included", "applinks_lib_included", "marketing_lib_included", "gamingservices_lib_included", "all_lib_included", "billing_client_lib_included", "billing_service_lib_included"};
                // index walks both arrays in step, so classNames and flagKeys must keep the same
                // length and order; each found class sets the bit at its index, so finding only
                // Core and Login gives 1 | 2 = 3.
                int index = 0;
                int bitmask = 0;
                while (true) {
                    int next = index + 1;
                    try {
                        // A missing class leaves both its flag and its bit unset, so the bundle
                        // ends up holding keys only for the classes that were found, each with
                        // value 1.
                        Class.forName(classNames[index]);
                        bundle.putInt(flagKeys[index], 1);
                        bitmask |= 1 << index;
                    } catch (ClassNotFoundException unused) {
                    }
                    // Stops after index 10, the last of the 11 entries. The stored mask is
                    // compared so the event is logged only when the set of present classes has
                    // changed. With no classes found the mask is 0, which matches the default, so
                    // a first run with nothing present logs nothing.
                    if (next > 10) {
                        SharedPreferences sharedPreferences = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0);
                        if (sharedPreferences.getInt("kitsBitmask", 0) != bitmask) {
                            sharedPreferences.edit().putInt("kitsBitmask", bitmask).apply();
                            logger.f("fb_sdk_initialize", bundle);
                            return;
                        }
                        return;
                    }
                    index = next;
                }
            case 2:
                com.facebook.login.w_2 loginLogger = (com.facebook.login.w_2) first;
                Bundle heartbeatBundle = (Bundle) second;
                ScheduledExecutorService scheduledExecutorService = com.facebook.login.w_2.d;
                // Skips the work entirely once the crash shield has flagged this class, and any
                // Throwable from the logging call goes back to the shield instead of escaping
                // run().
                if (shield.CrashShield.isCrashing(com.facebook.login.w_2.class))
                    return;
                try {
                    Intrinsics.checkNotNullParameter(loginLogger, "this$0");
                    Intrinsics.checkNotNullParameter(heartbeatBundle, "$bundle");
                    loginLogger.b.a(heartbeatBundle, "fb_mobile_login_heartbeat");
                    return;
                } catch (Throwable throwable) {
                    shield.CrashShield.handle(com.facebook.login.w_2.class, throwable);
                    return;
                }
            case 3:
                Callable provider = (Callable) first;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) second;
                // Dereferences provider before the try, so a null provider throws out of run() and
                // leaves the task incomplete rather than failing it.
                provider.getClass();
                try {
                    // Any Exception from call() fails the task, but Errors are not caught and
                    // escape run().
                    taskCompletionSource.setResult(provider.call());
                    return;
                } catch (Exception exception) {
                    taskCompletionSource.setException(exception);
                    return;
                }
            case 4:
                AppStartTrace appStartTrace = (AppStartTrace) first;
                com.google.protobuf.r_2.a_2 builder = (metrics.TraceRecord.Builder) second;
                timing.Timer startTimer = AppStartTrace.y;
                appStartTrace.getClass();
                // Builds the trace record from the builder and hands it on tagged with the
                // FOREGROUND_BACKGROUND process state.
                appStartTrace.d.c((metrics.TraceRecord) builder.m(), metrics.ProcessState.FOREGROUND_BACKGROUND);
                return;
            case 5:
                gauges.ReadingCollector collector = (gauges.ReadingCollector) first;
                timing.Timer timer = (timing.Timer) second;
                logging.PerfLogger collectorLogger = gauges.ReadingCollector.logger;
                // A null reading means nothing was collected for this timer, and in that case the
                // list is left unchanged.
                metrics.Reading reading = collector.collectReading(timer);
                if (reading != null)
                    collector.readings.add(reading);
                return;
            case 6:
                VideoChatFragment.addFullscreenView((VideoChatFragment) first, (View) second);
                return;
            case 7:
                // Shows a server message as a toast (display type 0) or a dialog (display type 1)
                JsonPayload jsonPayload = (JsonPayload) first;
                NavigationEvent navigationEvent = (NavigationEvent) second;
                // Both codes default to 0 when the key is absent.
                int displayType = jsonPayload.optInt("displayType", 0);
                int messageCode = jsonPayload.optInt("messageCode", 0);
                String messageText = jsonPayload.getStringOrNull("messageText");
                int messageRes = R.string.alert_unknown;
                // Code 1 keeps the generic alert_unknown text and marks the dialog as unmoderated,
                // and code 2 switches to chat_like_received. Any other code needs server text:
                // without it nothing is shown, and with it the code is reset to 0 so the raw text
                // is used. For example, code 5 with text present becomes code 0 and shows that
                // text as is.
                boolean unmoderated = messageCode == 1;
                if (!unmoderated) {
                    if (messageCode != 2) {
                        if (messageText == null) {
                            return;
                        }
                        messageCode = 0;
                    } else
                        messageRes = R.string.chat_like_received;
                }
                // A code of 0 toasts the server text, and any other code toasts the resource
                // chosen above.
                if (displayType == 0) {
                    if (messageCode == 0)
                        r2_2.f(1, R.style.Toast_Info, navigationEvent.context, messageText);
                    else {
                        Context messageContext = navigationEvent.context;
                        r2_2.f(1, R.style.Toast_Info, messageContext, messageContext.getString(messageRes));
                    }
                } else if (displayType == 1) {
                    Resources resources = navigationEvent.context.getResources();
                    androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(navigationEvent.context).create();
                    dialog.setTitle(unmoderated ? R.string.dialog_unmoderated_title : R.string.action_about);
                    if (messageCode != 0) {
                        messageText = navigationEvent.context.getString(messageRes);
                    }
                    dialog.setMessage(messageText);
                    dialog.setCancelable(false);
                    dialog.setButton(DialogInterface.BUTTON_NEUTRAL, resources.getString(R.string.gocontinue), new DismissDialogListener(dialog));
                    // Only the unmoderated case adds a second button, handled by the disclaimer
                    // listener with the navigation event.
                    if (messageCode == 1) {
                        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, resources.getString(R.string.action_community_guidelines), new DisclaimerDialogListener(dialog, navigationEvent));
                    }
                    dialog.show();
                }
                return;
            case 8:
                ChatMessageInputFragment chatMessageInputFragment = (ChatMessageInputFragment) first;
                ChatMessage chatMessage = (ChatMessage) second;
                chatMessageInputFragment.messageListener.onMessage(chatMessage);
                return;
            case 9:
                ProgressDialog progressDialog = (ProgressDialog) first;
                Activity activity = (Activity) second;
                // Dismisses the progress dialog first, then shows a generic error toast in the
                // given activity.
                progressDialog.dismissInternal(false, false);
                String string = activity.getString(R.string.error_unknown);
                new StyledToast(1, R.style.Toast_Error, activity, string).show();
                return;
            case 10:
                PeerConnectionClient peerConnectionClient = (PeerConnectionClient) first;
                PeerConnectionFactory.Options options = (PeerConnectionFactory.Options) second;
                // Clears the error flag before the audio and factory setup; both error callbacks
                // below are built with this client.
                peerConnectionClient.isError = false;
                // parameters.getClass() throws NullPointerException if parameters is null, before
                // any native object is created.
                peerConnectionClient.parameters.getClass();
                Timber.Forest.i("External OpenSLES ADM not implemented yet.");
                RecordErrorCallback recordErrorCallback = new RecordErrorCallback(peerConnectionClient);
                TrackErrorCallback trackErrorCallback = new TrackErrorCallback(peerConnectionClient);
                RecordStateCallback recordStateCallback = new RecordStateCallback();
                TrackStateCallback trackStateCallback = new TrackStateCallback();
                // Builds the Java audio module with hardware echo cancellation and noise
                // suppression requested, wiring in the four callbacks.
                AudioDeviceModule audioDeviceModule = JavaAudioDeviceModule.builder(peerConnectionClient.appContext)
                        .setUseHardwareAcousticEchoCanceler(true).setUseHardwareNoiseSuppressor(true)
                        .setAudioRecordErrorCallback(recordErrorCallback).setAudioTrackErrorCallback(trackErrorCallback)
                        .setAudioRecordStateCallback(recordStateCallback).setAudioTrackStateCallback(trackStateCallback)
                        .createAudioDeviceModule();
                // A null options object is still passed to setOptions below; only the logging is
                // skipped.
                if (options != null) {
                    Timber.Forest.d("Factory networkIgnoreMask option: %s", options.networkIgnoreMask);
                }
                // Software codecs are used for both encoding and decoding.
                SoftwareVideoEncoderFactory encoderFactory = new SoftwareVideoEncoderFactory();
                SoftwareVideoDecoderFactory decoderFactory = new SoftwareVideoDecoderFactory();
                peerConnectionClient.factory = PeerConnectionFactory.builder().setOptions(options)
                        .setAudioDeviceModule(audioDeviceModule).setVideoEncoderFactory(encoderFactory)
                        .setVideoDecoderFactory(decoderFactory).createPeerConnectionFactory();
                Timber.Forest.d("Peer connection factory created.");
                // Release comes only after createPeerConnectionFactory has received the module.
                audioDeviceModule.release();
                return;
            case 11:
                ((AppLifecycleIntegration) first).c((c0_2) second);
                return;
            case 12:
                io.sentry.cache.f_2 optionsCache = (io.sentry.cache.f_2) first;
                String proguardUuid = (String) second;
                if (proguardUuid == null) {
                    io.sentry.cache.c_2.a(optionsCache.a, ".options-cache", "proguard-uuid.json");
                } else {
                    optionsCache.i(proguardUuid, "proguard-uuid.json");
                }
                return;
            case 13:
                io.sentry.cache.g_2 scopeCache = (io.sentry.cache.g_2) first;
                String transactionValue = (String) second;
                if (transactionValue == null) {
                    io.sentry.cache.c_2.a(scopeCache.a, ".scope-cache", "transaction.json");
                } else {
                    io.sentry.cache.c_2.d(scopeCache.a, transactionValue, ".scope-cache", "transaction.json");
                }
                return;
            default:
                VideoFileRenderer.b((VideoFileRenderer) first, (VideoFrame) second);
                return;
        }
    }
}
