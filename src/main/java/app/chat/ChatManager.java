/*
 * Drives the chat lifecycle as a main-thread singleton with integer states. search queues the user
 * and moves IDLE to SEARCHING. onChatFound stores the paired session, arms the connect timeout and
 * moves to CONNECTING. startChat then moves to STARTING, and stopChat tears everything down back
 * to IDLE. Delayed work goes through one main-looper Handler and two runnable instances, which the
 * transitions cancel with removeCallbacks. Outcomes reach the UI only as EventBus posts, and
 * failures of the search request come back through ChatStartCallback, which calls stopChat.
 */
package app.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.p2_2;
import androidx.appcompat.widget.q2_2;

import app.compat.TimeoutAdapter;
import app.request.DiscoverResetRequest;
import app.request.DiscoverSearchRequest;
import app.videochat.PeerConnectionClient;
import app.videochat.VideoChatSession;

import app.chatdata.ChatProperties;

import com.galvilio.globalis.App;
import com.galvilio.globalis.discover.BlockResult;
import com.galvilio.globalis.misc.chat.ChatMessageAdapter;

import org.greenrobot.eventbus.EventBus;

import app.events.ChatStartEvent;
import app.events.ChatStopEvent;
import app.events.NavigationEvent;
import app.events.UIUpdateEvent;

import java.util.ArrayList;

import org.webrtc.SurfaceViewRenderer;

import timber.log.Timber;

/**
 * startChat only moves CONNECTING to STARTING. stopChat returns SEARCHING, CONNECTING or STARTING
 * to IDLE.
 */
public final class ChatManager {

    /**
     * Only these four values are assigned to state in this class; leaving IDLE happens only in
     * search, and reaching CONNECTING only in onChatFound.
     */
    public static final int IDLE = 1;
    public static final int SEARCHING = 2;
    public static final int CONNECTING = 3;
    public static final int STARTING = 4;

    /** A paired chat that has not started by then is dropped and the search restarts. */
    public static final long CONNECT_TIMEOUT_MS = 30000;

    public static ChatManager instance;

    /**
     * Everything posted here runs on the main thread in post order, so the runnable queued first
     * in onChatFound runs before connect or startChat, and removeCallbacks on this handler cancels
     * pending timeout or retry work.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public int state = IDLE;

    /**
     * Set in onChatFound and cleared at the end of stopChat; startChat refuses to run without it,
     * and stopChat reads its identifier for the reset request before clearing it.
     */
    public ChatProperties session;
    public ChatMessageAdapter messageAdapter;

    /**
     * Kept as single final instances so removeCallbacks can cancel exactly the copy posted
     * earlier; timeoutRunnable is posted in onChatFound with a CONNECT_TIMEOUT_MS delay.
     */
    public final TimeoutAdapter timeoutRunnable = new TimeoutAdapter(this, 12);
    public final androidx.activity.b_2 retryRunnable = new androidx.activity.b_2(this, 10);

    /**
     * Created only for video pairings in onChatFound; stopChat detaches its sinks, releases its
     * renderers and hands its peer client to the client executor.
     */
    @Nullable
    public VideoChatSession streamEngine;


    /**
     * Creates the singleton on the first call and returns that same object on every later call.
     */
    public static ChatManager getInstance() {
        if (instance == null) {
            instance = new ChatManager();
        }

        return instance;
    }

    /**
     * Built once from the application context with an empty list, then reused across chats.
     */
    public ChatMessageAdapter getMessageAdapter() {
        if (messageAdapter == null) {
            Context context = App.getInstance();
            //noinspection ConstantConditions
            messageAdapter = new ChatMessageAdapter(context.getApplicationContext(), new ArrayList<>());
        }

        return messageAdapter;
    }

    /**
     * Covers only the two states before a connection exists. SEARCHING is reported by isSearching
     * instead.
     */
    public boolean isActive() {
        return (state == CONNECTING || state == STARTING);
    }

    public boolean isSearching() {
        return (state == SEARCHING);
    }

    /**
     * Only assigns and logs; it posts no event, so each caller posts its own UI or lifecycle event
     * after changing state.
     */
    public void setState(int state) {
        this.state = state;
        Timber.Forest.v("State set: %s", com.facebook.appevents.o_2.stateName(state));
    }

    @SuppressLint("StringFormatInTimber")
    public void startChat() {
        Timber.Forest.v("startChat called. Current state: %s", com.facebook.appevents.o_2.stateName(state));
        // A startChat posted by onChatFound can run after stopChat has already returned to IDLE;
        // this guard turns that late call into a logged exception instead of a transition.
        if (state != CONNECTING || session == null) {
            Timber.Forest.e(new Exception(String.format("Tried to startChat but we weren't connecting. State: %s",
                    com.facebook.appevents.o_2.stateName(state))));
            return;
        }

        setState(STARTING);
        // The chat has started, so the connect timeout armed in onChatFound must not fire and drop
        // it.
        handler.removeCallbacks(timeoutRunnable);
        handler.removeCallbacks(retryRunnable);

        ChatStartEvent event = new ChatStartEvent();
        EventBus.getDefault().post(event);
    }

    /**
     * startNew is only forwarded on the ChatStopEvent, silent suppresses the pop-back navigation,
     * and reason becomes event.result, which is null when called from stopChatIfActive.
     */
    public void stopChat(boolean startNew, boolean silent, BlockResult reason) {
        Timber.Forest.v("Stop called (start new chat: %s). Current state: %s", startNew,
                com.facebook.appevents.o_2.stateName(state));

        // In IDLE the call returns at once, so a second stop posts no events and sends no reset
        // request.
        if (state != SEARCHING && state != CONNECTING && state != STARTING) {
            return;
        }

        // Navigate back unless silent or already connected.
        if (!silent && state != SEARCHING) {
            // This branch sees the state from before setState(IDLE) below, so it runs only for
            // CONNECTING and STARTING.
            NavigationEvent event = new NavigationEvent();
            event.popback = true;
            event.action = new com.applovin.exoplayer2.ui.m_2(event, 14);
            EventBus.getDefault().post(event);
        }

        // State becomes IDLE before the reset request and ChatStopEvent, so a handler of that
        // event can call search, which requires IDLE.
        setState(IDLE);
        handler.removeCallbacks(timeoutRunnable);
        handler.removeCallbacks(retryRunnable);

        // search is always set; chatFlag and the chat identifier are added only when a pairing
        // existed, so a stop during SEARCHING sends neither.
        DiscoverResetRequest request = new DiscoverResetRequest();
        if (session != null) {
            request.chatFlag = true;
            request.chat = session.identifier;
        }
        request.search = true;
        request.start();

        if (streamEngine != null) {
            Timber.Forest.v("StreamEngine.onStop");
            Thread.setDefaultUncaughtExceptionHandler(null);
            VideoChatSession.SwappableSink holder = streamEngine.remoteSink;
            // The remote target is cleared while holding the sink's own monitor, and both sink
            // targets are cleared before the renderers are released.
            synchronized (holder) {
                holder.target = null;
            }
            streamEngine.localSink.setTarget(null);
            SurfaceViewRenderer localRenderer = streamEngine.localRenderer;
            if (localRenderer != null) {
                localRenderer.release();
                streamEngine.localRenderer = null;
            }
            SurfaceViewRenderer remoteRenderer = streamEngine.remoteRenderer;
            if (remoteRenderer != null) {
                remoteRenderer.release();
                streamEngine.remoteRenderer = null;
            }
            PeerConnectionClient client = streamEngine.peerClient;
            if (client != null) {
                // The peer client is handed to its executor rather than handled here, and the
                // field is nulled at once so a later stop cannot hand it over twice.
                PeerConnectionClient.executor.execute(new q2_2(client, 7));
                streamEngine.peerClient = null;
            }
            VideoChatSession.runOnMainThread(new p2_2(streamEngine, 15));
        }

        // Cleared only after the reset request above has read its identifier.
        session = null;

        ChatStopEvent event = new ChatStopEvent();
        event.result = reason;
        event.startNew = startNew;
        EventBus.getDefault().post(event);

    }

    /**
     * Stops a running search or chat; IDLE is left alone.
     */
    public void stopChatIfActive(boolean startNew, boolean silent) {
        if (state != SEARCHING && state != CONNECTING && state != STARTING) {
            return;
        }

        // Passes no BlockResult, so ChatStopEvent.result is null for these stops.
        stopChat(startNew, silent, null);
    }

    /** Queues this user for a chat with the current filters; SEARCHING until paired. */
    public void search() {
        // A second call while searching or in a chat is ignored, so no duplicate search request is
        // sent.
        if (state != IDLE) {
            return;
        }

        setState(SEARCHING);
        handler.removeCallbacks(retryRunnable);
        DiscoverSearchRequest request = new DiscoverSearchRequest();
        // On error the callback calls stopChat(false, true, ...), which silently returns SEARCHING
        // to IDLE.
        request.listener = new ChatStartCallback(this);
        request.start();
        EventBus.getDefault().post(new UIUpdateEvent());
    }

    /**
     * The server paired this search: the previous messages are cleared, then a video chat connects
     * (and starts once the peer connection is up) while a text chat starts at once.
     */
    public void onChatFound(ChatProperties properties) {
        // Pairings that arrive after a stop, or a second pairing for the same search, are dropped
        // here.
        if (state != SEARCHING) {
            return;
        }

        session = properties;
        setState(CONNECTING);
        handler.post(new com.applovin.exoplayer2.m.a.j_2(this, 9));
        // Armed before the type branch, so both video and text pairings are covered until
        // startChat removes it.
        handler.postDelayed(timeoutRunnable, CONNECT_TIMEOUT_MS);

        if (properties.chatType == ChatProperties.TYPE_VIDEO) {
            streamEngine = new VideoChatSession();
            streamEngine.iceServers = properties.iceServers;
            streamEngine.initiator = properties.initiator;
            // Connect is posted, not called, so it runs after the runnable queued above; startChat
            // is not called here for video.
            handler.post(streamEngine::connect);
            EventBus.getDefault().post(new UIUpdateEvent());
        } else {
            // Posted rather than called so the runnable queued above runs first; startChat then
            // cancels the timeout almost immediately.
            handler.post(this::startChat);
        }
    }
}
