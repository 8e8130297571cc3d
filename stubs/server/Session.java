// Stand-in for the app's backend: one client session (its socket, user, search and chat) and the chat two sessions share.
package server;

import org.java_websocket.WebSocket;
import org.json.JSONObject;

public final class Session {
    /** The sessionIdentifier the handshake gave; null before it. */
    public String id;
    /** Sent as localSocket; a reconnect that names it gets this session back. */
    public final String socketId;
    /** The open socket; null while the client is away. */
    public WebSocket conn;
    public String locale;
    public User user;
    /** The discoverSearch payload while searching. */
    public JSONObject search;
    public long searchSince;
    public Chat chat;

    Session(String socketId) {
        this.socketId = socketId;
    }

    /** A random chat between two paired sessions; a's search came first, so a makes the offer. */
    public static final class Chat {
        public final String id, type;
        public final Session a, b;
        public final User userA, userB;

        Chat(String id, String type, Session a, Session b) {
            this.id = id;
            this.type = type;
            this.a = a;
            this.b = b;
            userA = a.user;
            userB = b.user;
        }

        public Session partner(Session session) {
            return session == a ? b : a;
        }

        public User partner(User user) {
            return user == userA ? userB : user == userB ? userA : null;
        }
    }
}
