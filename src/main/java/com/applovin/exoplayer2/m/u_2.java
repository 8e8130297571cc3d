/*
 * Defers one of several two-argument actions. The constructor stores a selector and two objects,
 * and run() casts them to the types that selector expects. Some cases delegate to static methods.
 * Others track EditText views under CrashGuard, dispatch an event, force a high-priority report
 * upload and release a latch, handle an intent, show a sign-in error dialog, initialize WebRTC,
 * send removed ICE candidates, or write or remove a cached trace. A case ignores any argument it
 * does not need, and a wrong type fails with ClassCastException only at run time.
 */
package com.applovin.exoplayer2.m;

import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.af_2;
import com.inmobi.media.aj;
import com.inmobi.media.ii;
import com.galvilio.globalis.discover.VideoChatFragment;
import com.galvilio.globalis.misc.login.dialogs.CodeLoginDialog;

import crashguard.CrashGuard;

import events.Event;
import events.EventHandler;

import intents.IntentHandler;

import io.sentry.g3_2;

import app.json.JsonPayload;
import app.json.JsonPayloadArray;

import logging.LogTags;

import app.login.SignInCallback;
import app.login.SignInListener;

import model.NotificationBuilder;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.webrtc.EglRenderer;
import org.webrtc.IceCandidate;
import org.webrtc.PeerConnectionFactory;

import app.request.RequestSender;

import runtime.TransportContext;
import runtime.TransportImpl;
import runtime.TransportRuntime;

import sending.ReportSender;

import shared.LogUtil;

import timber.log.Timber;

import transport.Priority;
import transport.Transport;

import util.JsonUtils;

import viewtracking.ViewTracker;

/**
 * Runs one of several deferred actions; the selector picks the action and the two objects are its arguments.
 */
public final class u_2 implements Runnable {

    public final int c;
    public final java.lang.Object d;
    public final java.lang.Object e;

    public u_2(int selector, java.lang.Object first, java.lang.Object second) {
        this.c = selector;
        this.d = first;
        this.e = second;
    }

    @Override
    public final void run() {
        int selector = this.c;
        java.lang.Object second = this.e;
        java.lang.Object first = this.d;
        switch (selector) {
            case 0:
                n_2.a_2.d((n_2.a_2) first, (com.applovin.exoplayer2.c.e) second);
                return;
            case 1: {
                View view = (View) first;
                ViewTracker tracker = (ViewTracker) second;
                // When CrashGuard reports ViewTracker as crashing, the view is skipped; any
                // Throwable from processing goes to CrashGuard.handleThrowable instead of leaving
                // run().
                if (CrashGuard.isCrashing(ViewTracker.class)) {
                    return;
                }
                try {
                    // Only EditText views are processed; any other view returns without action.
                    if (view instanceof EditText) {
                        tracker.process(view);
                    }
                    return;
                } catch (Throwable th) {
                    CrashGuard.handleThrowable(ViewTracker.class, th);
                    return;
                }
            }
            case 2: {
                Map.Entry entry = (Map.Entry) first;

                // Only the entry's key is used, as the handler; its value is ignored.
                Event event = (Event) second;
                ((EventHandler) entry.getKey()).handle(event);

                return;
            }
            case 3: {
                ReportSender reportSender = (ReportSender) first;

                CountDownLatch countDownLatch = (CountDownLatch) second;
                try {
                    Transport<NotificationBuilder> reportTransport = reportSender.transport;
                    Priority priority = Priority.HIGHEST;
                    // Only a TransportImpl is uploaded, with its context re-prioritized to
                    // HIGHEST; any other transport just logs a warning when the tag is loggable at
                    // level 5, Android's WARN.
                    if (reportTransport instanceof TransportImpl) {
                        TransportContext transportContext = ((TransportImpl) reportTransport).transportContext.withPriority(priority);
                        TransportRuntime.getInstance().uploader.upload(transportContext, 1);
                    } else {
                        String string = "ForcedSender";
                        String tag = LogTags.createTag(string);
                        if (Log.isLoggable(tag, 5)) {
                            String string2 = "Expected instance of `TransportImpl`, got `%s`.";
                            String format = String.format(string2, reportTransport);
                            LogUtil.warn(tag, format);
                        }
                    }
                    // The latch is counted down both on success and on SQLException, so a thread
                    // awaiting it is released in either case.
                    countDownLatch.countDown();
                    return;
                } catch (SQLException e) {
                    countDownLatch.countDown();
                    return;
                }
            }
            case 4: {
                Intent intent = (Intent) second;
                // The first argument is not used here.
                IntentHandler.handle(intent);

                return;
            }
            case 5:
                af_2.o((af_2) first, (ii) second);
                return;
            case 6:
                aj.x((aj) first, (AdMetaInfo) second);
                return;
            case 7:
                VideoChatFragment.addPipView((VideoChatFragment) first, (View) second);
                return;
            case 8: {
                SignInCallback callback = (SignInCallback) first;

                Exception exc = (Exception) second;
                SignInListener flow = callback.listener;
                // The progress dialog is dismissed and cleared before the code dialog is shown
                // with the error and a null result.
                flow.progressDialog.dismissInternal(false, false);
                flow.progressDialog = null;
                CodeLoginDialog codeDialog = flow.codeLoginDialog;
                codeDialog.error = exc;
                codeDialog.result = null;
                codeDialog.present(flow.fragment.getChildFragmentManager());

                return;
            }
            case 9: {
                String fieldTrials = (String) first;
                Context context = (Context) second;
                Timber.Forest.d("Initialize WebRTC. Field trials: %s", fieldTrials);

                // Field trials come from the first argument; PeerConnectionFactory.initialize has
                // to run before any PeerConnectionFactory is created.
                PeerConnectionFactory.InitializationOptions createInitializationOptions = PeerConnectionFactory.InitializationOptions.builder(context).setFieldTrials(fieldTrials).setEnableInternalTracer(true).createInitializationOptions();

                PeerConnectionFactory.initialize(createInitializationOptions);
                return;
            }
            case 10: {
                IceCandidate[] iceCandidateArray = (IceCandidate[]) second;

                JsonPayload payload = new JsonPayload();
                // Builds {"type":"remove-candidates","candidates":[...]} and ignores the first
                // argument. Each candidate maps sdpMLineIndex to label, sdpMid to id and sdp to
                // candidate, and also copies serverUrl. An empty array still sends an empty list.
                JsonUtils.put(payload, "type", "remove-candidates");

                JSONArray candidates = new JsonPayloadArray();
                for (IceCandidate iceCandidate : iceCandidateArray) {
                    Timber.Forest.v("Emitting local ICE candidate removed: %s", iceCandidate.toString());
                    JsonPayload iceCandidatePayload = new JsonPayload();
                    JsonUtils.put(iceCandidatePayload, "label", iceCandidate.sdpMLineIndex);
                    JsonUtils.put(iceCandidatePayload, "id", iceCandidate.sdpMid);
                    JsonUtils.put(iceCandidatePayload, "candidate", iceCandidate.sdp);
                    JsonUtils.put(iceCandidatePayload, "serverUrl", iceCandidate.serverUrl);
                    candidates.put(iceCandidatePayload);
                }
                JsonUtils.put(payload, "candidates", candidates);
                RequestSender.send(payload);
                return;
            }
            case 11: {
                io.sentry.cache.g_2 cacheObserver = (io.sentry.cache.g_2) first;

                g3_2 trace = (g3_2) second;
                // A null trace goes to c_2.a; otherwise c_2.d receives the trace. Both calls use
                // cacheObserver.a and the names ".scope-cache" and "trace.json".
                if (trace == null) {
                    io.sentry.cache.c_2.a(cacheObserver.a, ".scope-cache", "trace.json");
                } else {
                    io.sentry.cache.c_2.d(cacheObserver.a, trace, ".scope-cache", "trace.json");
                }
                return;
            }
            default:
                // Reached by every selector other than 0 to 11, negatives included.
                EglRenderer.a((EglRenderer) first, (Runnable) second);
                return;
        }
    }
}
