/*
 * Bundles four chat jobs behind one Runnable. run casts target to whatever the kind needs, so the
 * caller must pair kind and object. Each job reaches the shared ChatManager singleton for the live
 * session, the message adapter or the stream engine. Kinds not listed do nothing.
 */
package androidx.appcompat.widget;

import app.chat.ChatManager;
import app.chatdata.ChatMessage;
import app.chatdata.ChatProperties;
import app.json.JsonPayload;
import app.realtime.SocketClient;

import com.galvilio.globalis.misc.chat.ChatMessageAdapter;

import timber.log.Timber;

/**
 * Runnables chosen by kind, each on its own target. 12 (JsonPayload): sends RTC signalling data
 * to the chat partner as chatRTC {chatIdentifier, rtcData}. 13 (ChatMessage, main thread): adds a
 * received chat message to the chat's message list. 11 (DiscoverFragment): a premium filter was
 * tapped, so the premium screen opens. 15 (VideoChatSession, main thread): a stopped video chat
 * ends its call audio and lets go of the session.
 */
public final class p2_2 implements Runnable {
    public final Object target;
    public final int kind;

    public p2_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 12: {
                ChatProperties session = ChatManager.getInstance().session;
                // Without a live chat session there is no identifier to address, so the signalling
                // data is dropped without notice.
                if (session == null) {
                    return;
                }
                try {
                    JsonPayload data = new JsonPayload();
                    data.put("chatIdentifier", session.identifier);
                    // target is put in unchanged as rtcData, next to the session's identifier.
                    data.put("rtcData", target);
                    SocketClient.getInstance().emit("chatRTC", data, false);
                } catch (Exception e) {
                    Timber.Forest.e(e);
                }
                return;
            }
            case 13: {
                ChatMessageAdapter adapter = ChatManager.getInstance().getMessageAdapter();
                adapter.messages.add((ChatMessage) target);
                // The whole list is rebound after each added message.
                adapter.notifyDataSetChanged();
                return;
            }
            case 11:
                com.galvilio.globalis.fragments.DiscoverFragment.openPremium((com.galvilio.globalis.fragments.DiscoverFragment) target);
                return;
            case 15: {
                app.videochat.VideoChatSession session = (app.videochat.VideoChatSession) target;
                if (session.callAudioManager != null) {
                    // The audio manager is stopped and then cleared, so running this kind twice on
                    // the same session stops it only once.
                    session.callAudioManager.stop();
                    session.callAudioManager = null;
                }
                ChatManager manager = ChatManager.getInstance();
                // The comparison is by identity. streamEngine is cleared only while it still
                // points at this session, so a newer session that has already replaced it stays in
                // place.
                if (manager.streamEngine == target) {
                    manager.streamEngine = null;
                }
                return;
            }
        }
    }
}
