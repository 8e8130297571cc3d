/*
 * Defers one of several actions. The constructor stores a target and a selector, and run() casts
 * the target to the type that selector expects, so a mismatched pair fails with ClassCastException
 * only when run. Selectors 0 and 2 to 8 hand the target to static methods, 1 builds and submits an
 * app-start trace with sub-traces, and 9 clears a chat message list and posts an event. Selector
 * 10 sends a request payload over a socket, and any other value calls g() on a lifecycle
 * integration.
 */
package com.applovin.exoplayer2.m.a;

import android.content.Context;
import android.webkit.WebView;

import org.greenrobot.eventbus.EventBus;

import app.chat.ChatManager;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.inmobi.media.ah;
import com.inmobi.media.ao;
import com.inmobi.media.av;
import com.inmobi.media.bl$b_2$a;
import com.inmobi.media.do_;
import com.inmobi.media.iu;
import com.inmobi.media.n_2;
import com.galvilio.globalis.misc.chat.ChatMessageAdapter;

import app.compat.CallbackAdapter;

import io.sentry.android.core.AppLifecycleIntegration;

import java.util.ArrayList;
import java.util.Map;

import app.json.JsonPayload;

import app.realtime.SocketClient;

import app.request.ApiRequest;

import app.events.ChatClearedEvent;

import timing.TimePoint;

import tracing.AppState;
import tracing.SessionInfo;
import tracing.TraceRecord;

/**
 * Runs one of several deferred actions on a single target; the selector picks the action.
 */
public final class j_2 implements Runnable {
    public final int c;
    public final java.lang.Object d;

    public j_2(java.lang.Object target, int selector) {
        this.c = selector;
        this.d = target;
    }

    @Override
    public final void run() {
        int selector = this.c;
        java.lang.Object target = this.d;
        switch (selector) {
            case 0:
                i_2.a((i_2) target);
                return;
            case 1: {
                // Reports the app start trace together with its sub-stages.
                AppStartTrace appStartTrace = (AppStartTrace) target;
                TraceRecord.Builder builder = TraceRecord.newBuilder();
                builder.setName("_as");
                // Start times use wallClockMicros, while durations subtract elapsedMicros values;
                // for example, b() at elapsed 1000 and n at 251000 give a 250000 µs duration.
                builder.setStartTimeUs(appStartTrace.b().wallClockMicros);
                TimePoint start = appStartTrace.b();
                TimePoint end = appStartTrace.n;
                builder.setDurationUs(end.elapsedMicros - start.elapsedMicros);
                // Capacity 3 matches the most sub-traces added: the UI trace always, the other two
                // only when m is set.
                ArrayList arrayList = new ArrayList<>(3);
                TraceRecord.Builder uiBuilder = TraceRecord.newBuilder();
                uiBuilder.setName("_astui");
                uiBuilder.setStartTimeUs(appStartTrace.b().wallClockMicros);
                TimePoint uiStart = appStartTrace.b();
                TimePoint uiEnd = appStartTrace.l;
                uiBuilder.setDurationUs(uiEnd.elapsedMicros - uiStart.elapsedMicros);
                arrayList.add((TraceRecord) uiBuilder.build());
                // Without m, the first-draw and interactive stages are left out and only the UI
                // sub-trace is attached.
                if (appStartTrace.m != null) {
                    TraceRecord.Builder firstDrawBuilder = TraceRecord.newBuilder();
                    firstDrawBuilder.setName("_astfd");
                    firstDrawBuilder.setStartTimeUs(appStartTrace.l.wallClockMicros);
                    TimePoint firstDrawStart = appStartTrace.l;
                    TimePoint firstDrawEnd = appStartTrace.m;
                    firstDrawBuilder.setDurationUs(firstDrawEnd.elapsedMicros - firstDrawStart.elapsedMicros);
                    arrayList.add((TraceRecord) firstDrawBuilder.build());
                    TraceRecord.Builder interactiveBuilder = TraceRecord.newBuilder();
                    interactiveBuilder.setName("_asti");
                    interactiveBuilder.setStartTimeUs(appStartTrace.m.wallClockMicros);
                    TimePoint interactiveStart = appStartTrace.m;
                    TimePoint interactiveEnd = appStartTrace.n;
                    interactiveBuilder.setDurationUs(interactiveEnd.elapsedMicros - interactiveStart.elapsedMicros);
                    arrayList.add((TraceRecord) interactiveBuilder.build());
                }
                // prepareWrite() is called before each direct change to builder.record, here
                // before the sub-traces and again before the session.
                builder.prepareWrite();
                TraceRecord.addAllSubtraces(builder.record, arrayList);
                SessionInfo sessionInfo = appStartTrace.t.c();
                builder.prepareWrite();
                TraceRecord.addSession(builder.record, sessionInfo);
                TraceRecord traceRecord = builder.build();
                AppState appState = AppState.FOREGROUND_BACKGROUND;
                appStartTrace.d.c(traceRecord, appState);
                return;
            }
            case 2:
                ah.b((ah) target);
                return;
            case 3:
                ao.y((ao) target);
                return;
            case 4:
                av.r((av) target);
                return;
            case 5:
                bl$b_2$a.b((WebView) target);
                return;
            case 6:
                do_.e((Map) target);
                return;
            case 7:
                iu.i((Context) target);
                return;
            case 8:
                n_2.k((n_2) target);
                return;
            case 9: {
                ChatMessageAdapter adapter = ((ChatManager) target).getMessageAdapter();
                // Both lists are cleared so messages and their ids stay in step before the adapter
                // is notified.
                adapter.messages.clear();
                adapter.messageIds.clear();
                adapter.notifyDataSetChanged();
                ChatClearedEvent event = new ChatClearedEvent();
                // Posted on EventBus's default instance, so subscribers registered there for
                // ChatClearedEvent receive it.
                EventBus.getDefault().post(event);
                return;
            }
            case 10: {
                final ApiRequest request = (ApiRequest) target;
                try {
                    // Any exception from building the payload or starting the emit is passed to
                    // request.fail; errors raised after emit returns are not caught here.
                    JsonPayload payload = request.buildPayload();

                    SocketClient.getInstance()
                            .emit(request.getType(), payload, true)
                            .addCallback(new CallbackAdapter(request, 9));
                } catch (Exception exc) {
                    request.fail(exc);
                }
                return;
            }
            // Reached by every selector other than 0 to 10, negatives included.
            default:
                ((AppLifecycleIntegration) target).g();
                return;
        }
    }
}
