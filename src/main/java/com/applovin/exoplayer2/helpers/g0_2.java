/*
 * Carries one of fifteen jobs, chosen by c, with its two arguments in d and e_3, to be run later
 * by whatever Handler or executor receives it. run casts the arguments for the selected kind and
 * either forwards them to a static helper or does the work inline. The inline jobs deliver request
 * and batch callbacks, reschedule a search indexing timer, fill a one-shot provider, store a
 * collected reading, show a match deletion toast, and rewrite a remote session description before
 * applying it. They also clear a remote audio reference and write a user cache entry. g_2.a_2.b(e)
 * posts kind 0 to reach its listener on the handler thread.
 */
package com.applovin.exoplayer2.helpers;

import android.util.Pair;

import androidx.appcompat.widget.b2_2;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.ao;
import com.inmobi.media.au;
import com.inmobi.media.ck;
import com.inmobi.media.cl;
import com.inmobi.media.fx;
import com.inmobi.media.hn;
import com.inmobi.media.hp;
import com.galvilio.ahoy.R;
import com.galvilio.globalis.activities.MatchActivity;

import components.ProviderHolder;
import gauges.ReadingCollector;
import indexing.SearchIndexer;
import inject.Pending;
import inject.Source;
import logging.Logger;
import readings.Reading;
import safety.CrashGuard;
import sdk.Request;
import sdk.RequestBatch;
import sdk.Response;
import timing.TimeMark;
import app.toast.StyledToast;
import util.Logs;
import app.videochat.PeerConnectionClient;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.webrtc.EglRenderer;
import org.webrtc.MediaStream;
import org.webrtc.SessionDescription;

import timber.log.Timber;

// Runs one of several posted tasks; c selects the task, d and e_3 are its arguments.
public final class g0_2 implements Runnable {
    public final int c;
    public final Object d;
    public final Object e_3;

    /**
     * Arguments are stored uncast. A kind given objects of the wrong types fails only when run
     * reaches its casts.
     */
    public g0_2(final int kind, Object first, final Object second) {
        this.c = kind;
        this.d = first;
        this.e_3 = second;
    }

    @Override
    public final void run() {
        final int kind = this.c;
        // Only kind 11 uses this flag. It is set when an existing opus fmtp line was extended,
        // which tells the rebuild loop whether it still has to insert a new line.
        boolean fmtpUpdated = false;
        switch (kind) {
            case 0:
                // Static a_2.h calls the dispatcher's private c(state), which calls state.a() and
                // then the listener's d(state) on the thread running this job.
                g_2.a_2.h((g_2.a_2) this.d, (com.applovin.exoplayer2.c.e) this.e_3);
                break;
            case 1: {
                com.applovin.exoplayer2.d.g_2.a_2.d((com.applovin.exoplayer2.d.g_2.a_2) this.d, (com.applovin.exoplayer2.d.g_2) this.e_3);
                break;
            }
            case 2: {
                // Each request callback first gets its own response, in list order. Only then is
                // every batch callback told that the batch completed. The casts require d to be an
                // ArrayList of pairs and the batch's callbacks to be an ArrayList.
                for (final Pair<Request.Callback, Object> pair : (ArrayList<Pair<Request.Callback, Object>>) this.d) {
                    pair.first.onResponse((Response) pair.second);
                }
                final Iterator<RequestBatch.Callback> iterator2 = ((ArrayList<RequestBatch.Callback>) ((RequestBatch) this.e_3).callbacks).iterator();
                while (iterator2.hasNext()) {
                    iterator2.next().onBatchCompleted((RequestBatch) this.e_3);
                }
                break;
            }
            case 3: {
                final SearchIndexer searchIndexer = (SearchIndexer) this.d;
                final TimerTask timerTask = (TimerTask) this.e_3;
                if (!CrashGuard.isCrashing(SearchIndexer.class)) {
                    try {
                        try {
                            // The old timer is cancelled before it is replaced, so at most one
                            // timer from this indexer runs the job. lastSnapshot is cleared so the
                            // first run starts without a previous snapshot.
                            final Timer previous = searchIndexer.timer;
                            if (previous != null) {
                                previous.cancel();
                            }
                            searchIndexer.lastSnapshot = null;
                            final Timer timer = new Timer();
                            // A delay of 0 and a period of 1000 ms run the task at once and then
                            // about once a second until the timer is cancelled.
                            timer.scheduleAtFixedRate(timerTask, 0L, 1000L);
                            searchIndexer.timer = timer;
                        } catch (Exception ex) {
                            // Scheduling failures are only logged. A Throwable that is not an
                            // Exception goes to CrashGuard, and while CrashGuard reports
                            // SearchIndexer as crashing nothing is done at all.
                            Logs.log(SearchIndexer.TAG, "Error scheduling indexing job", ex);
                        }
                    } catch (Throwable t) {
                        CrashGuard.handleThrowable(SearchIndexer.class, t);
                    }
                }
                break;
            }
            case 4: {
                final ProviderHolder providerHolder = (ProviderHolder) this.d;
                final Source source = (Source) this.e_3;
                Pending.ReadyHandler handler = null;
                provide: {
                    // A source can be provided once. The first call swaps EMPTY for the source and
                    // takes the waiting handler under the holder's lock, and any later call throws
                    // IllegalStateException.
                    if (providerHolder.source == ProviderHolder.EMPTY) {
                        synchronized (providerHolder) {
                            handler = providerHolder.handler;
                            providerHolder.handler = null;
                            providerHolder.source = source;
                            break provide;
                        }
                    }
                    throw new IllegalStateException("provide() can be called only once.");
                }
                // The handler is invoked after the synchronized block ends, so its onReady code
                // runs without holding the holder's lock.
                handler.onReady(source);
                break;
            }
            case 5: {
                final ReadingCollector collector = (ReadingCollector) this.d;
                final TimeMark mark = (TimeMark) this.e_3;
                final Logger logger = ReadingCollector.logger;
                final Reading reading = collector.collect(mark);
                // collect may return null, and a null reading is not added to readings.
                if (reading != null) {
                    collector.readings.add(reading);
                    break;
                }
                break;
            }
            case 6: {
                // Kinds 6 to 9 and the default pass both arguments to a static helper and do
                // nothing else.
                ao.z((ao) (this.d), (AdMetaInfo) (this.e_3));
                break;
            }
            case 7: {
                au.c((au) (this.d), this.e_3);
                break;
            }
            case 8: {
                fx.b((ck) (this.d), (cl) (this.e_3));
                break;
            }
            case 9: {
                hn.b((hn) (this.d), (hp) (this.e_3));
                break;
            }
            case 10: {
                final MatchActivity matchActivity = (MatchActivity) this.d;
                final Throwable error = (Throwable) this.e_3;
                final int noValue = MatchActivity.NO_VALUE;
                // A non-null error shows the error style with match_delete_error. A null error
                // means the deletion went through and shows match_delete_success.
                if (error != null) {
                    new StyledToast(1, R.style.Toast_Error, matchActivity, matchActivity.getString(R.string.match_delete_error)).show();
                    break;
                }
                new StyledToast(0, R.style.Toast_Success, matchActivity, matchActivity.getString(R.string.match_delete_success)).show();
                break;
            }
            case 11: {
                final PeerConnectionClient peerConnectionClient = (PeerConnectionClient) this.d;
                final SessionDescription sessionDescription = (SessionDescription) this.e_3;
                // The description is changed and applied only while a peer connection exists and
                // the client is not closed. Otherwise this job does nothing.
                if (peerConnectionClient.peerConnection != null && !peerConnectionClient.closed) {
                    String description = sessionDescription.description;
                    // When the client has video, VP8 is made the preferred codec before the opus
                    // changes are made.
                    if (peerConnectionClient.hasVideo()) {
                        PeerConnectionClient.checkSettings(peerConnectionClient.parameters);
                        description = PeerConnectionClient.preferCodec(description, "VP8");
                    }
                    // Limit the remote opus stream to 32 kbps.
                    final String[] split = description.split("\r\n");
                    // Finds the first line of the form a=rtpmap:<pt> opus/<rate>. For example,
                    // a=rtpmap:111 opus/48000/2 gives group 111 and sets n to that line's index.
                    // With no match, group is null and n is -1.
                    final Pattern compile = Pattern.compile("^a=rtpmap:(\\d+) opus(/\\d+)+[\r]?$");
                    int n = 0;
                    String group;
                    while (true) {
                        if (n >= split.length) {
                            group = null;
                            n = -1;
                            break;
                        }
                        final Matcher matcher = compile.matcher(split[n]);
                        if (matcher.matches()) {
                            group = matcher.group(1);
                            break;
                        }
                        ++n;
                    }
                    if (group != null) {
                        final StringBuilder message = androidx.activity.result.d_2.f("Found opus rtpmap ", group, " at ");
                        message.append(split[n]);
                        Timber.Forest.d(message.toString());
                        // The fmtp pattern needs the same payload type followed by a key=number
                        // pair, for example a=fmtp:111 minptime=10;useinbandfec=1.
                        final Pattern compile2 = Pattern.compile("^a=fmtp:" + group + " \\w+=\\d+.*[\r]?$");
                        int i = 0;
                        while (true) {
                            if (i < split.length) {
                                if (compile2.matcher(split[i]).matches()) {
                                    // Only the first matching fmtp line is extended. The example
                                    // line becomes a=fmtp:111 minptime=10;useinbandfec=1;
                                    // maxaveragebitrate=32000.
                                    final String found = "Found opus " + split[i];
                                    Timber.Forest.d(found);
                                    final StringBuilder sb = new StringBuilder();
                                    sb.append(split[i]);
                                    sb.append("; maxaveragebitrate=");
                                    sb.append("32000");
                                    split[i] = sb.toString();
                                    Timber.Forest.d("Update remote SDP line: %s", split[i]);
                                    fmtpUpdated = true;
                                    break;
                                }
                                ++i;
                            }
                            else {
                                fmtpUpdated = false;
                                break;
                            }
                        }
                        // The lines are joined again with CRLF after each one, so the result ends
                        // in CRLF. When no fmtp line was extended, a new fmtp line for the same
                        // payload type, carrying maxaveragebitrate 32000, is inserted right after
                        // the rtpmap line at index n.
                        final StringBuilder sb2 = new StringBuilder();
                        for (int j = 0; j < split.length; ++j) {
                            sb2.append(split[j]);
                            sb2.append("\r\n");
                            if (!fmtpUpdated && j == n) {
                                final String prefix = b2_2.c("a=fmtp:", group, " maxaveragebitrate=");
                                final String string = prefix + "32000";
                                Timber.Forest.d("Add remote SDP line: %s", string);
                                sb2.append(string);
                                sb2.append("\r\n");
                            }
                        }
                        description = sb2.toString();
                    }
                    else {
                        // Without an opus rtpmap the description is applied with only the VP8
                        // change, if there was one.
                        Timber.Forest.w("No rtpmap for opus codec");
                    }
                    Timber.Forest.d("Set remote SDP.");
                    // The new description keeps the original type. sdpObserver receives the
                    // outcome of setRemoteDescription.
                    final SessionDescription sessionDescription2 = new SessionDescription(sessionDescription.type, description);
                    peerConnectionClient.peerConnection.setRemoteDescription(peerConnectionClient.sdpObserver, sessionDescription2);
                    break;
                }
                break;
            }
            case 12: {
                final PeerConnectionClient.IceStateHandler iceStateHandler = (PeerConnectionClient.IceStateHandler) this.d;
                // remoteAudio is cleared only when the stream holds exactly one audio track. Any
                // other count leaves it unchanged.
                if (((MediaStream) this.e_3).audioTracks.size() == 1) {
                    iceStateHandler.client.remoteAudio = null;
                    break;
                }
                break;
            }
            case 13: {
                final io.sentry.cache.g_2 cache = (io.sentry.cache.g_2) this.d;
                final io.sentry.protocol.a0_2 user = (io.sentry.protocol.a0_2) this.e_3;
                // A null user takes the c_2.a path with the .scope-cache folder name and
                // user.json. A non-null user is passed to c_2.d with the same names.
                if (user == null) {
                    io.sentry.cache.c_2.a(cache.a, ".scope-cache", "user.json");
                    break;
                }
                io.sentry.cache.c_2.d(cache.a, user, ".scope-cache", "user.json");
                break;
            }
            default: {
                EglRenderer.d((EglRenderer) (this.d), (CountDownLatch) (this.e_3));
                break;
            }
        }
    }
}
