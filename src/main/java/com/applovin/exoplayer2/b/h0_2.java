/*
 * Defers one of several calls so it can run later as a Runnable, on whatever thread receives it.
 * The constructor stores an integer selector and two untyped values, and run() switches on the
 * selector, casts both values to the types that branch expects and does that branch's work. Each
 * cast is checked only when run() executes, so a selector paired with the wrong argument types
 * fails then with a ClassCastException. Selectors 0 to 17 each have a branch, and any other value,
 * including negatives, takes the default branch. A second constructor fixes the selector at 5 for
 * the search-indexing branch.
 */
package com.applovin.exoplayer2.b;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;

import com.applovin.exoplayer2.helpers.g_2;
import app.avatar.AvatarUpdate;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.af_2;
import com.inmobi.media.af_2$g;
import com.inmobi.media.aj;
import com.inmobi.media.ao;
import com.inmobi.media.av;
import com.inmobi.media.cx;
import com.galvilio.globalis.dialogs.EditAvatarDialog;
import com.galvilio.globalis.misc.login.dialogs.CodeLoginDialog;
import components.LazyHolder;
import events.ConnectionEvent;
import indexing.SearchIndexer;
import inject.ValueSource;
import metrics.Collector;
import readings.Reading;
import records.Sample;
import app.request.LocalEditProfileRequest;
import sdk.Credentials;
import sdk.SdkCore;
import shield.CrashGuard;
import app.login.SignInCallback;
import app.login.SignInListener;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import app.bus.MainThread;
import app.videochat.PeerConnectionClient;
import app.videochat.VideoChatSession;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Map;
import java.util.Objects;

import org.webrtc.EglRenderer;
import org.webrtc.PeerConnection;

import timber.log.Timber;

/**
 * Runs one of several deferred callbacks, chosen by {@code c}, on the two captured values.
 */
public final class h0_2 implements Runnable {
    /**
     * Branch selector read once per run(); values outside 0 to 17 take the default branch.
     */
    public final int c;
    /**
     * First captured value, cast in run() to the receiver or subject of the chosen branch.
     */
    public final Object d;
    /**
     * Second captured value, whose expected type depends on c: a String for 0, 5 and 13, a Uri for
     * 14, a Looper for the default branch.
     */
    public final Object e_3;

    /**
     * Nothing is checked here; whether kind and the argument types match is tested only by the
     * casts in run().
     */
    public h0_2(int kind, Object first, Object second) {
        c = kind;
        d = first;
        e_3 = second;
    }

    @Override
    public final void run() {
        switch (c) {
            case 0:
                g_2.a_2.g((g_2.a_2) d, (String) e_3);
                break;

            case 1:
                com.applovin.exoplayer2.d.g_2.a_2.e((com.applovin.exoplayer2.d.g_2.a_2) d,
                        (com.applovin.exoplayer2.d.g_2) e_3);
                break;

            case 2:
                com.applovin.exoplayer2.l.w_2.a((com.applovin.exoplayer2.l.w_2) d,
                        (com.applovin.exoplayer2.l.w_2.b_2) e_3);
                break;

            case 3:
                com.applovin.exoplayer2.m.n_2.a_2.e((com.applovin.exoplayer2.m.n_2.a_2) d,
                        (com.applovin.exoplayer2.c.e) e_3);
                break;

            case 4:
                com.facebook.appevents.a_2 accessTokenAppId = (com.facebook.appevents.a_2) d;
                com.facebook.appevents.w_2 appEvents = (com.facebook.appevents.w_2) e_3;
                // The call is skipped while the guard reports this class disabled, and any
                // throwable it raises goes to the guard instead of escaping run().
                if (!CrashGuard.isDisabled(com.facebook.appevents.j_2.class)) {
                    try {
                        com.facebook.appevents.k_2.a(accessTokenAppId, appEvents);
                    } catch (Throwable t) {
                        CrashGuard.handleThrowable(com.facebook.appevents.j_2.class, t);
                    }
                }
                break;

            case 5:
                String tree = (String) e_3;
                SearchIndexer indexer = (SearchIndexer) d;
                if (!CrashGuard.isDisabled(SearchIndexer.class)) {
                    try {
                        // The tree is hashed over its UTF-8 bytes so the check below compares
                        // short digests instead of whole trees.
                        byte[] bytes = tree.getBytes(Charsets.UTF_8);
                        String hash = com.facebook.internal.h0_2.u("MD5", bytes);
                        Credentials credentials = Credentials.Holder.current();
                        // Only send the tree when it differs from the last one sent
                        if (hash == null || !Intrinsics.areEqual(hash, indexer.previousDigest)) {
                            // A null digest also sends, since it cannot be compared. The digest is
                            // passed to send together with the built request.
                            indexer.send(SearchIndexer.Requests.build(tree, credentials, SdkCore.applicationId()), hash);
                        }
                    } catch (Throwable t) {
                        CrashGuard.handleThrowable(SearchIndexer.class, t);
                    }
                }
                break;

            case 6:
                LazyHolder holder = (LazyHolder) d;
                ValueSource provider = (ValueSource) e_3;
                // Locking the holder keeps the null check and the add together against other code
                // locking the same holder. While values is null the provider is queued; once
                // values exists the provider is resolved at once through get() and its result
                // stored.
                synchronized (holder) {
                    if (holder.values == null) {
                        holder.providers.add(provider);
                    } else {
                        holder.values.add(provider.get());
                    }
                }
                break;

            case 7:
                Collector collector = (Collector) d;
                Reading reading = (Reading) e_3;
                // toSample may return null, and then the reading is dropped and samples is left
                // unchanged.
                Sample sample = collector.toSample(reading);
                if (sample != null) {
                    collector.samples.add(sample);
                }
                break;

            case 8:
                // Cases 8 to 13 each cast both values and forward them to a single static call.
                af_2$g.d((af_2) d, (WeakReference) e_3);
                break;

            case 9:
                aj.z((aj) d, (AdMetaInfo) e_3);
                break;

            case 10:
                ao.x((ao) d, (AdMetaInfo) e_3);
                break;

            case 11:
                av.t((av) d, (AdMetaInfo) e_3);
                break;

            case 12:
                av.n((av) d, (Map) e_3);
                break;

            case 13:
                cx.j((cx) d, (String) e_3);
                break;

            case 14:
                EditAvatarDialog dialog = (EditAvatarDialog) d;
                Uri file = (Uri) e_3;

                // Ends as the Base64 text of a quality-100 JPEG re-encoding of the picked image,
                // or the empty string when no Uri was given.
                String avatar;
                try {
                    if (file != null) {
                        Context context = dialog.getContext();
                        // A dialog with no context makes requireNonNull throw here, and the catch
                        // below treats that like any other read failure.
                        Objects.requireNonNull(context);
                        Bitmap photoBitmap;
                        // try-with-resources closes the stream even when decoding throws.
                        try (InputStream stream = context.getContentResolver().openInputStream(file)) {
                            photoBitmap = BitmapFactory.decodeStream(stream);
                        }
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        // decodeStream returns null for data it cannot decode, so compress would
                        // throw and the catch below takes over.
                        photoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                        avatar = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
                    } else {
                        avatar = "";
                    }
                } catch (Exception e) {
                    // On any failure no request is built. A runnable made from the dialog is
                    // dispatched through MainThread, and run() returns early.
                    MainThread.dispatch(new com.applovin.exoplayer2.ui.m_2(dialog, 11));
                    return;
                }

                // Progress is shown only once encoding has succeeded. The listener gets both the
                // dialog and the Uri.
                dialog.showProgress();
                LocalEditProfileRequest request = new LocalEditProfileRequest();
                request.avatar = avatar;
                request.listener = new AvatarUpdate(dialog, file);
                request.start();
                break;

            case 15:
                SignInCallback s = (SignInCallback) d;
                Exception exception = (Exception) e_3;

                SignInListener signInListener = s.listener;
                // Clearing the reference after dismissing means a later error callback finds null
                // and does not dismiss the same dialog twice.
                if (signInListener.progressDialog != null) {
                    signInListener.progressDialog.dismissInternal(false, false);
                    signInListener.progressDialog = null;
                }

                CodeLoginDialog codeLoginDialog = signInListener.codeLoginDialog;
                if (codeLoginDialog != null) {
                    // error is set and result cleared before present(), so the dialog is shown
                    // holding the exception and no result.
                    codeLoginDialog.error = exception;
                    codeLoginDialog.result = null;
                    codeLoginDialog.present(signInListener.fragment.getChildFragmentManager());
                }
                break;

            case 16:
                PeerConnectionClient.IceStateHandler h = (PeerConnectionClient.IceStateHandler) d;
                PeerConnection.PeerConnectionState state = (PeerConnection.PeerConnectionState) e_3;
                // Every state is logged at debug level. Only CONNECTED, DISCONNECTED and FAILED
                // get more handling, and others such as CONNECTING stop after this log.
                Timber.Forest.d("PeerConnectionState: %s", state);
                if (state == PeerConnection.PeerConnectionState.CONNECTED) {
                    VideoChatSession session = (VideoChatSession) h.client.events;
                    // Delay is wall-clock milliseconds since session.connectStartTime: a start at
                    // 1000 and a current time of 1350 log delay=350ms. The cast needs the client's
                    // events object to be a VideoChatSession.
                    Timber.Forest.i("DTLS connected, delay=%sms", System.currentTimeMillis() - session.connectStartTime);
                    VideoChatSession.runOnMainThread(new ConnectionEvent(3));
                } else if (state == PeerConnection.PeerConnectionState.DISCONNECTED) {
                    Timber.Forest.i("DTLS disconnected");
                } else if (state == PeerConnection.PeerConnectionState.FAILED) {
                    // A disconnect is only logged, and only FAILED ends the connection through
                    // reportError.
                    h.client.reportError(new Exception("DTLS connection failed."));
                }
                break;

            case 17:
                io.sentry.cache.g_2 g = (io.sentry.cache.g_2) d;
                // Passes the collection on together with the folder name .scope-cache and the file
                // name breadcrumbs.json.
                io.sentry.cache.c_2.d(g.a, (Collection) e_3, ".scope-cache", "breadcrumbs.json");
                break;

            default:
                // Any selector not matched above, such as 18 or a negative number, lands here and
                // treats the values as a renderer and a Looper.
                EglRenderer.g((EglRenderer) d, (Looper) e_3);
        }
    }

    /**
     * Same as the general constructor with kind 5. The indexer goes into d and the tree into e_3,
     * which is the order case 5 reads them in.
     */
    public h0_2(SearchIndexer indexer, String tree) {
        c = 5;
        this.e_3 = tree;
        this.d = indexer;
    }
}
