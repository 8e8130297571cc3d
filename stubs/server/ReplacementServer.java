// Stand-in for the app's backend: the WebSocket server the app talks to, keeping users, sessions, searches, chats, matches and premium in memory.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.SecureRandom;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Frames are JSON arrays [event, data, messageId]; a frame with a messageId is answered with
 * ["acknowledgement", {messageId, messageData}], where messageData carries errorName or a numeric
 * error on failure. Started in-process on the loopback address; the app finds it through the system
 * property ahoy.socketUrl (see url()). Images (avatars, pictures sent as data URLs) are served over
 * HTTP at the URLs it hands out.
 */
public final class ReplacementServer extends WebSocketServer {
    private static final List<String> GENDERS = List.of("male", "female", "neutral");
    /** Places for the geo of reported coordinates (the nearest wins): code, city, region, latitude, longitude. */
    private static final String PLACES = "US,New York,New York,40.71,-74.01;US,Los Angeles,California,34.05,-118.24;"
            + "US,Chicago,Illinois,41.88,-87.63;CA,Toronto,Ontario,43.65,-79.38;MX,Mexico City,,19.43,-99.13;"
            + "BR,Sao Paulo,Sao Paulo,-23.55,-46.63;AR,Buenos Aires,,-34.6,-58.38;GB,London,England,51.51,-0.13;"
            + "IE,Dublin,Leinster,53.35,-6.26;FR,Paris,Ile-de-France,48.86,2.35;ES,Madrid,Madrid,40.42,-3.7;"
            + "IT,Rome,Lazio,41.9,12.5;DE,Berlin,Berlin,52.52,13.4;DE,Munich,Bavaria,48.14,11.58;"
            + "NL,Amsterdam,North Holland,52.37,4.9;PL,Warsaw,Masovia,52.23,21.01;SE,Stockholm,Stockholm,59.33,18.07;"
            + "TR,Istanbul,Istanbul,41.01,28.98;RU,Moscow,Moscow,55.76,37.62;EG,Cairo,Cairo,30.04,31.24;"
            + "NG,Lagos,Lagos,6.52,3.38;ZA,Johannesburg,Gauteng,-26.2,28.05;IN,Delhi,Delhi,28.61,77.21;"
            + "IN,Mumbai,Maharashtra,19.08,72.88;CN,Beijing,Beijing,39.9,116.4;JP,Tokyo,Tokyo,35.68,139.69;"
            + "KR,Seoul,Seoul,37.57,126.98;ID,Jakarta,Jakarta,-6.21,106.85;AU,Sydney,New South Wales,-33.87,151.21";

    // Settings; tests may change them at any time.
    /** Handshakes with a lower platformVersionCode are refused as outdatedPlatform. */
    public volatile int minVersionCode = 0;
    /** While set, handshakes are refused as maintenance. */
    public volatile boolean maintenance;
    /** platformUniqueIdentifier values whose handshakes are refused as forbidden. */
    public final Set<String> bannedDevices = ConcurrentHashMap.newKeySet();
    /** The handshake's "service" object (products, filters, features, country filter, global countries). */
    public volatile JSONObject service = json(
            "products", new JSONArray().put(json("main", true, "name", "Premium", "skus", new JSONArray().put("premium_monthly"))),
            "filters", json("available", array("ages", "genders", "distance", "countries", "forceCountries", "blockCountries"),
                    "restricted", array("genders", "distance", "forceCountries")),
            "features", array("countries", "ages", "distance", "genders"),
            "countryFilter", json("features", array("forceCountries", "blockCountries"), "premiumFeatures", array("forceCountries"),
                    "forcedCountries", new JSONArray()),
            "globalCountries", array("US", "GB", "DE"));
    /** Sent with each pairing as the ICE servers ({urls, username, credential}). */
    public volatile JSONArray iceServers = new JSONArray();

    // What the server holds; tests read it (under the server's lock).
    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<Long, Match> matches = new LinkedHashMap<>();
    /** Each userReport payload, with reporterUserIdentifier, targetUserIdentifier and time. */
    public final List<JSONObject> reports = new ArrayList<>();
    /** Each localSubscription payload, as received. */
    public final List<JSONObject> subscriptions = new ArrayList<>();
    /** Sign-in codes not used yet: phone number or e-mail address -> code. */
    public final Map<String, String> codes = new HashMap<>();
    /** The server log (also printed): sign-in codes that a real service would send, and the like. */
    public final List<String> log = new CopyOnWriteArrayList<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, Session> sockets = new HashMap<>();
    final Map<String, Session.Chat> chats = new HashMap<>();
    /** Signed-in accounts ("+49…", "a@b.c", "firebase:…") -> user. */
    final Map<String, User> accounts = new HashMap<>();
    /** User id -> {identifier, reason, expiration} while blocked from searching. */
    final Map<String, JSONObject> blocks = new HashMap<>();
    final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final CountDownLatch started = new CountDownLatch(1);
    private Exception startError;
    private HttpServer http;
    private long nextId = 1;

    private ReplacementServer(InetSocketAddress address) {
        super(address);
    }

    /** Starts the server on the loopback address and port (0: a free one); getPort() gives the bound port. */
    public static ReplacementServer start(int port) throws Exception {
        InetAddress host = InetAddress.getLoopbackAddress();
        ReplacementServer server = new ReplacementServer(new InetSocketAddress(host, port));
        server.setReuseAddr(true);
        server.setDaemon(true);
        server.http = HttpServer.create(new InetSocketAddress(host, 0), 0);
        server.http.createContext("/images/", server::serveImage);
        server.http.start();
        server.start();
        if (!server.started.await(10, TimeUnit.SECONDS) || server.startError != null) {
            server.shutdown();
            throw new IOException("Server did not start", server.startError);
        }
        server.log("Listening on " + server.url());
        return server;
    }

    /** Starts the server on the port given (default: a free one), prints the port and serves until killed. */
    public static void main(String[] args) throws Exception {
        ReplacementServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.getPort());
        Thread.currentThread().join();
    }

    /** The address for ahoy.socketUrl. */
    public String url() {
        return "ws://" + host() + ":" + getPort() + "/";
    }

    private String host() {
        String host = getAddress().getAddress().getHostAddress();
        return host.contains(":") ? "[" + host + "]" : host;
    }

    public void shutdown() throws InterruptedException {
        http.stop(0);
        stop(1000);
    }

    // region Test hooks

    /** Closes every socket, as a lost connection; the clients reconnect and get their sessions back. */
    public synchronized void dropAll() {
        for (WebSocket conn : getConnections()) {
            conn.close(1001, "Dropped");
        }
    }

    /** Forgets every session and closes the sockets, as a restarted server: the clients shake hands again. */
    public synchronized void restart() {
        sessions.clear();
        sockets.clear();
        dropAll();
    }

    /** The user's discoverSearch payload while one of its sessions searches, else null. */
    public synchronized JSONObject search(String userId) {
        for (Session session : sessions.values()) {
            if (session.user != null && session.user.id.equals(userId) && session.search != null) {
                return session.search;
            }
        }
        return null;
    }

    /** Asks the user's clients to send their matches (localMatches). */
    public synchronized void requestMatchesSync(String userId) {
        pushToUser(users.get(userId), "requestMatchesSync", new JSONObject());
    }

    /** Blocks the user from searching until the given time; a search is refused as forbidden with the block. */
    public synchronized void block(String userId, String reason, long until) {
        blocks.put(userId, json("identifier", String.valueOf(nextId++), "reason", reason, "expiration", until));
    }

    /** Sets the user's premium window (until 0 ends it) and pushes premiumUpdate to the user's sessions. */
    public synchronized void grantPremium(String userId, long until, boolean autoRenew) {
        User user = users.get(userId);
        user.premiumStart = System.currentTimeMillis();
        user.premiumEnd = until;
        user.autoRenew = autoRenew;
        pushToUser(user, "premiumUpdate", user.premiumState(System.currentTimeMillis()));
    }


    // endregion

    // region Sockets

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onError(WebSocket conn, Exception e) {
        if (conn == null) {
            startError = e;
            started.countDown();
        }
        log("Socket error: " + e);
    }

    @Override
    public synchronized void onOpen(WebSocket conn, ClientHandshake handshake) {
        // A reconnect names its socket: the session it had comes back while no other socket holds it.
        String resource = handshake.getResourceDescriptor();
        int at = resource.indexOf("socketIdentifier=");
        Session session = at < 0 ? null : sockets.get(resource.substring(at + 17).split("&")[0]);
        if (session == null || session.conn != null) {
            session = new Session(UUID.randomUUID().toString());
            sockets.put(session.socketId, session);
        } else {
            log("Socket " + session.socketId + " resumed");
        }
        attach(session, conn);
        if (session.user != null) {
            pushStatistics();
        }
    }

    @Override
    public synchronized void onClose(WebSocket conn, int code, String reason, boolean remote) {
        Session session = conn.getAttachment();
        if (session == null || session.conn != conn) {
            return;
        }
        detach(session);
        if (session.user != null) {
            pushStatistics();
        }
    }

    @Override
    public synchronized void onMessage(WebSocket conn, String text) {
        Session session = conn.getAttachment();
        String messageId = null;
        JSONObject reply;
        try {
            JSONArray frame = new JSONArray(text);
            messageId = frame.optString(2, null);
            JSONObject data = frame.optJSONObject(1);
            reply = session == null ? error(500) : handle(session, frame.optString(0), data != null ? data : new JSONObject());
        } catch (JSONException | ClassCastException e) {
            reply = error(400);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = error(500);
        }
        if (messageId != null && reply != null) {
            send(conn, "acknowledgement", json("messageId", messageId, "messageData", reply));
        }
        // Whatever a searching client says, a partner is looked for once it has its answer.
        Session current = conn.getAttachment();
        if (current != null && current.search != null) {
            pair(current);
        }
    }

    /** The session loses its socket: the search waits for the client to come back; a chat ends for the partner at once. */
    private void detach(Session session) {
        session.conn = null;
        endChat(session);
        if (session.id == null) {
            sockets.remove(session.socketId);
        }
    }

    private void attach(Session session, WebSocket conn) {
        session.conn = conn;
        conn.setAttachment(session);
        push(session, "localSocket", json("socketIdentifier", session.socketId));
    }

    private static void send(WebSocket conn, String event, JSONObject data) {
        if (conn != null && conn.isOpen()) {
            conn.send(new JSONArray().put(event).put(data).toString());
        }
    }

    private static void push(Session session, String event, JSONObject data) {
        if (session != null) {
            send(session.conn, event, data);
        }
    }

    private void pushToUser(User user, String event, JSONObject data) {
        for (Session session : sessions.values()) {
            if (user != null && session.user == user) {
                push(session, event, data);
            }
        }
    }

    /** Tells every client the number of live sessions and up to six other online users with avatars. */
    private void pushStatistics() {
        List<Session> live = new ArrayList<>();
        for (Session session : sessions.values()) {
            if (session.conn != null && session.user != null) {
                live.add(session);
            }
        }
        for (Session session : live) {
            JSONObject spotlight = new JSONObject();
            for (Session other : live) {
                User user = other.user;
                if (user != session.user && user.avatar != null && spotlight.length() < 6 && !spotlight.has(user.id)) {
                    put(spotlight, user.id, json("avatarUrl", user.avatar, "name", user.name));
                }
            }
            push(session, "discoverStatistics", json("sessionsCount", live.size(), "spotlightUsers", spotlight));
        }
    }

    // endregion

    // region Events

    private JSONObject handle(Session s, String event, JSONObject d) throws JSONException {
        switch (event) {
            case "handshake":
                return handshake(s, d);
            case "localSessionValidation":
                return validateSession(s, d);
            case "heartbeat":
                return new JSONObject();
        }
        if (s.id == null) {
            return error("invalidSession");
        }
        if (event.equals("localRegistration")) {
            return logIn(s, newUser(), false);
        }
        if (event.equals("localLogin")) {
            User user = users.get(d.optString("userIdentifier"));
            // An identity this server never gave (its memory starts empty) is replaced by a new one.
            if (user == null) {
                return logIn(s, newUser(), false);
            }
            return user.secret.equals(d.optString("userSecret")) ? logIn(s, user, true) : error("forbidden");
        }
        User u = s.user;
        if (u == null) {
            return error(401);
        }
        long now = System.currentTimeMillis();
        switch (event) {
            case "localDeviceLocation":
                locate(u, d.getDouble("latitude"), d.getDouble("longitude"));
                return json("geo", u.geo());
            case "localFCMToken":
                u.fcmToken = d.getString("token");
                return new JSONObject();
            case "localEditProfile":
                return editProfile(s, u, d);
            case "localAuthentication":
                return authenticate(s, d);
            case "userProfile": {
                User target = users.get(d.getString("targetUserIdentifier"));
                if (target == null) {
                    return error(404);
                }
                return json("profile", d.optBoolean("requestProfile") ? target.profile() : null,
                        "geo", d.optBoolean("requestGeo") ? target.geo() : null);
            }
            case "discoverSearch": {
                JSONObject block = blocks.get(u.id);
                if (block != null && block.getLong("expiration") > now) {
                    return put(error("forbidden"), "block", block);
                }
                JSONArray types = d.optJSONArray("chatTypes");
                if (types == null || types.length() == 0) {
                    return error(400);
                }
                endChat(s);
                s.search = d;
                s.searchSince = now;
                return new JSONObject();
            }
            case "discoverReset": {
                if (d.optBoolean("search")) {
                    s.search = null;
                }
                Object chat = d.opt("chat");
                if (s.chat != null && (Boolean.TRUE.equals(chat) || s.chat.id.equals(chat))) {
                    endChat(s);
                }
                return new JSONObject();
            }
            case "chatMessage": {
                Session.Chat chat = s.chat;
                if (chat == null || !chat.id.equals(d.getString("chatIdentifier"))) {
                    return error(404);
                }
                push(chat.partner(s), "chatMessage", json("chatIdentifier", chat.id, "text", d.optString("text", null),
                        "imageUrl", image(d.optString("imageUrl", null))));
                return new JSONObject();
            }
            case "chatTypingState":
                return typing(s, u, d);
            case "chatRTC":
                // Signalling for the partner only; not acknowledged.
                if (s.chat != null && s.chat.id.equals(d.optString("chatIdentifier"))) {
                    push(s.chat.partner(s), "chatRTC", json("chatIdentifier", s.chat.id, "rtcData", d.getJSONObject("rtcData")));
                }
                return null;
            case "userReport":
                return report(s, u, d, now);
            case "userFriendRequest":
                return friendRequest(u, d, now);
            case "localMatches":
                return syncMatches(u, d);
            case "matchMessage": {
                Match match = matches.get(d.getLong("matchId"));
                String text = d.optString("text", null), imageUrl = image(d.optString("imageUrl", null));
                if (match == null || !match.has(u)) {
                    return error(404);
                }
                if (text == null && imageUrl == null) {
                    return error(400);
                }
                JSONObject message = json("id", nextId++, "sender", u.id, "createdAt", now, "text", text, "imageUrl", imageUrl);
                match.messages.add(message);
                match.lastUpdate = now;
                JSONObject update = json("matches", new JSONArray().put(json("id", match.id, "messages", new JSONArray().put(message))));
                pushToUser(match.a, "matchMessages", update);
                pushToUser(match.b, "matchMessages", update);
                return new JSONObject();
            }
            case "matchRemove": {
                Match match = matches.get(d.getLong("matchId"));
                if (match == null || !match.has(u)) {
                    return error(404);
                }
                matches.remove(match.id);
                match.a.liked.remove(match.b.id);
                match.b.liked.remove(match.a.id);
                pushToUser(match.a, "matchRemove", json("matchId", match.id));
                pushToUser(match.b, "matchRemove", json("matchId", match.id));
                return new JSONObject();
            }
            case "localSubscription":
                subscriptions.add(d);
                return subscribe(u, now);
            default:
                return error(404);
        }
    }

    private JSONObject handshake(Session s, JSONObject d) {
        if (maintenance) {
            return error("maintenance");
        }
        if (bannedDevices.contains(d.optString("platformUniqueIdentifier"))) {
            return error("forbidden");
        }
        if (d.optInt("platformVersionCode") < minVersionCode) {
            return error("outdatedPlatform");
        }
        // A new session on this socket; whatever the old one did ends.
        endChat(s);
        s.search = null;
        s.user = null;
        sessions.remove(s.id);
        s.id = UUID.randomUUID().toString();
        sessions.put(s.id, s);
        s.locale = d.optString("platformLocale");
        return json("sessionIdentifier", s.id, "service", service);
    }

    /** Takes a known session over onto this socket and tells what of its search and chat still stands. */
    private JSONObject validateSession(Session s, JSONObject d) {
        Session known = sessions.get(d.optString("sessionIdentifier"));
        if (known == null) {
            return error("invalidSession");
        }
        WebSocket conn = s.conn;
        if (known != s) {
            detach(s);
            if (known.conn != null) {
                known.conn.setAttachment(null);
                known.conn.close();
            }
            attach(known, conn);
        }
        if (!d.optBoolean("discoverSearch")) {
            known.search = null;
        }
        if (known.chat != null && !known.chat.id.equals(d.opt("discoverChat"))) {
            endChat(known);
        }
        if (known.user != null) {
            pushStatistics();
        }
        return json("discoverSearch", known.search != null, "discoverChat", known.chat != null);
    }

    private User newUser() {
        byte[] secret = new byte[18];
        random.nextBytes(secret);
        User user = new User(UUID.randomUUID().toString(), Base64.getUrlEncoder().withoutPadding().encodeToString(secret));
        users.put(user.id, user);
        return user;
    }

    private JSONObject logIn(Session s, User u, boolean known) {
        s.user = u;
        // Without reported coordinates the country is the device locale's, e.g. en_US -> US.
        int at = s.locale == null ? -1 : s.locale.indexOf('_');
        if (u.countryCode == null && at > 0 && s.locale.length() >= at + 3) {
            u.countryCode = s.locale.substring(at + 1, at + 3).toUpperCase();
        }
        if (known) {
            pushUserState(s);
        }
        pushStatistics();
        return json("userIdentifier", u.id, "userSecret", u.secret, "authenticated", u.authenticated);
    }

    /** What a client learns of its user after logging in: profile, place and an active premium window. */
    private void pushUserState(Session s) {
        User u = s.user;
        push(s, "profile", u.profile());
        if (u.latitude != null) {
            push(s, "locationUpdate", json("geo", u.geo()));
        }
        if (u.premium(System.currentTimeMillis())) {
            push(s, "premiumUpdate", u.premiumState(System.currentTimeMillis()));
        }
    }

    private void locate(User u, double latitude, double longitude) {
        String[] nearest = null;
        double best = Double.MAX_VALUE;
        for (String place : PLACES.split(";")) {
            String[] p = place.split(",", -1);
            double km = km(latitude, longitude, Double.parseDouble(p[3]), Double.parseDouble(p[4]));
            if (km < best) {
                best = km;
                nearest = p;
            }
        }
        u.countryCode = nearest[0];
        u.city = nearest[1];
        u.region = nearest[2].isEmpty() ? null : nearest[2];
        u.latitude = latitude;
        u.longitude = longitude;
    }

    private static double km(double lat1, double lon1, double lat2, double lon2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }

    private JSONObject editProfile(Session s, User u, JSONObject d) throws JSONException {
        if (d.has("avatar")) {
            Object avatar = d.get("avatar");
            u.avatar = avatar instanceof String ? storeImage(Base64.getMimeDecoder().decode((String) avatar)) : null;
        } else {
            JSONObject p = d.getJSONObject("profile");
            if (p.has("gender") && !GENDERS.contains(p.getString("gender"))) {
                return error(400);
            }
            Integer day = p.has("birthDay") ? p.getInt("birthDay") : null;
            Integer month = p.has("birthMonth") ? p.getInt("birthMonth") : null;
            Integer year = p.has("birthYear") ? p.getInt("birthYear") : null;
            if (day != null && month != null && year != null) {
                try {
                    if (LocalDate.of(year, month, day).isAfter(LocalDate.now())) {
                        return error(400);
                    }
                } catch (DateTimeException e) {
                    return error(400);
                }
            }
            if (p.has("name")) {
                String name = p.isNull("name") ? "" : p.getString("name").trim();
                u.name = name.isEmpty() ? null : name;
            }
            if (p.has("gender")) {
                u.gender = p.getString("gender");
            }
            if (day != null || month != null || year != null) {
                u.birthDay = day;
                u.birthMonth = month;
                u.birthYear = year;
            }
        }
        JSONObject profile = u.profile();
        for (Session other : sessions.values()) {
            if (other != s && other.user == u) {
                push(other, "profile", profile);
            }
        }
        pushStatistics();
        return json("profile", profile);
    }

    /**
     * requestCode: makes a code for the phone number or e-mail address and logs it (the SMS or
     * e-mail service is a stand-in). logIn: the right code, or a token a sign-in stand-in issued
     * (see token), signs the account in; an account already signed in on another user moves this
     * device to that user.
     */
    private JSONObject authenticate(Session s, JSONObject d) {
        String method = d.optString("method");
        String address = d.optString("phoneNumber", d.optString("emailAddress", null));
        if (d.optBoolean("requestCode")) {
            if (!method.equals("code") || address == null || address.trim().isEmpty()) {
                return error(400);
            }
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(address, code);
            log("Sign-in code for " + address + " (" + d.optString("subMethod") + "): " + code);
            return json("codeSent", true);
        }
        if (!d.optBoolean("logIn")) {
            return error(400);
        }
        String account;
        if (method.equals("code")) {
            if (address == null || !d.optString("accessCode").equals(codes.get(address))) {
                return error("invalidCode");
            }
            codes.remove(address);
            account = address;
        } else {
            String token = d.optString("accessToken");
            account = token.substring(0, Math.max(token.lastIndexOf('.'), 0));
            if (!token.equals(token(method, account))) {
                return error("invalidToken");
            }
            account = method + ":" + account;
        }
        User owner = accounts.get(account);
        if (owner == null) {
            accounts.put(account, owner = s.user);
        }
        owner.authenticated = true;
        if (owner != s.user) {
            s.user = owner;
            push(s, "localUser", json("uuid", owner.id, "userSecret", owner.secret, "authenticated", true));
            pushUserState(s);
            push(s, "requestMatchesSync", new JSONObject());
            pushStatistics();
        }
        for (Session other : sessions.values()) {
            if (other != s && other.user == owner) {
                push(other, "authentication", json("loggedIn", true));
            }
        }
        return json("loggedIn", true);
    }

    /**
     * The token a sign-in stand-in issues for an account of the method ("facebook", "firebase"):
     * the account and a check of both, so that a server in another process can verify it too.
     */
    public static String token(String method, String account) {
        return account + "." + UUID.nameUUIDFromBytes((method + ":" + account).getBytes());
    }

    /** A chat identifier string is the random chat's; a number is a match's. */
    private JSONObject typing(Session s, User u, JSONObject d) throws JSONException {
        Object id = d.get("chatIdentifier");
        boolean typing = d.optBoolean("typing");
        if (id instanceof String) {
            if (s.chat == null || !s.chat.id.equals(id)) {
                return error(404);
            }
            push(s.chat.partner(s), "chatTypingState", json("chatIdentifier", id, "typing", typing));
        } else {
            Match match = matches.get(((Number) id).longValue());
            if (match == null || !match.has(u)) {
                return error(404);
            }
            pushToUser(match.partner(u), "chatTypingState", json("chatIdentifier", match.id, "typing", typing));
        }
        return new JSONObject();
    }

    private JSONObject report(Session s, User u, JSONObject d, long now) throws JSONException {
        Session.Chat chat = chats.get(d.optString("chatIdentifier"));
        String target = d.optString("targetUserIdentifier", null);
        if (target == null && chat != null && chat.partner(u) != null) {
            target = chat.partner(u).id;
        }
        JSONObject report = new JSONObject(d.toString());
        report.put("reporterUserIdentifier", u.id).put("targetUserIdentifier", target).put("time", now);
        reports.add(report);
        log("Report by " + u.id + " on " + target + ": " + d.optString("reason"));
        // The reported user is reminded of the community guidelines.
        pushToUser(users.get(target == null ? "" : target), "alert", json("displayType", 1, "messageCode", 1));
        return new JSONObject();
    }

    /** A request to a user who has asked this user too makes them a match. */
    private JSONObject friendRequest(User u, JSONObject d, long now) {
        String chatId = d.optString("chatIdentifier", null);
        Session.Chat chat = chatId == null ? null : chats.get(chatId);
        User target = users.get(d.optString("targetUserIdentifier"));
        if (target == null && chat != null) {
            target = chat.partner(u);
        }
        if (target == null || target == u) {
            return error(404);
        }
        u.liked.add(target.id);
        boolean acceptance = target.liked.contains(u.id);
        pushToUser(target, "localFriendRequest", json("sourceUserIdentifier", u.id, "isAcceptance", acceptance, "chatIdentifier", chatId));
        if (!acceptance) {
            pushToUser(target, "alert", json("displayType", 0, "messageCode", 2));
            return json("isAcceptance", false);
        }
        Match match = null;
        for (Match m : matches.values()) {
            if (m.has(u) && m.has(target)) {
                match = m;
            }
        }
        if (match == null) {
            match = new Match(nextId++, target, u, now);
            matches.put(match.id, match);
        }
        pushToUser(u, "matches", json("matches", new JSONArray().put(match.toJson(u, 0))));
        pushToUser(target, "matches", json("matches", new JSONArray().put(match.toJson(target, 0))));
        return json("isAcceptance", true);
    }

    /** Sends what the device lacks; a match the device holds that the user no longer has clears its list. */
    private JSONObject syncMatches(User u, JSONObject d) throws JSONException {
        Map<Long, Long> held = new HashMap<>();
        boolean clear = false;
        JSONArray current = d.optJSONArray("currentMatches");
        for (int i = 0; current != null && i < current.length(); i++) {
            JSONObject entry = current.getJSONObject(i);
            Match match = matches.get(entry.getLong("id"));
            clear |= match == null || !match.has(u);
            held.put(entry.getLong("id"), entry.optLong("lastMessageId"));
        }
        JSONArray list = new JSONArray();
        for (Match match : matches.values()) {
            Long last = clear ? null : held.get(match.id);
            if (match.has(u) && (last == null || match.lastMessageId() > last)) {
                list.put(match.toJson(u, last == null ? 0 : last));
            }
        }
        return json("clear", clear, "matches", list);
    }

    /**
     * Verifies nothing: the reply is the user's premium state, active only while a test's own call
     * (grantPremium) has granted it; only then is premiumUpdate pushed as well.
     */
    private JSONObject subscribe(User u, long now) {
        JSONObject state = u.premiumState(now);
        if (u.premium(now)) {
            pushToUser(u, "premiumUpdate", state);
        }
        return state;
    }

    // endregion

    // region Searches and chats

    /** Pairs the search with the longest-waiting one that both filters accept. */
    private void pair(Session s) {
        Session best = null;
        for (Session other : sessions.values()) {
            if (other != s && other.search != null && other.conn != null && other.user != null && other.user != s.user
                    && commonType(s, other) != null && accepts(s, other.user) && accepts(other, s.user)
                    && (best == null || other.searchSince < best.searchSince)) {
                best = other;
            }
        }
        if (best == null) {
            return;
        }
        // The earlier search's chat type preference wins, and that side makes the offer.
        Session first = best.searchSince <= s.searchSince ? best : s, second = first == s ? best : s;
        Session.Chat chat = new Session.Chat(UUID.randomUUID().toString(), commonType(first, second), first, second);
        chats.put(chat.id, chat);
        first.search = second.search = null;
        first.chat = second.chat = chat;
        log("Paired " + first.user.id + " and " + second.user.id + " in " + chat.type + " chat " + chat.id);
        for (Session side : new Session[] {first, second}) {
            push(side, "chatStatus", json("chatIdentifier", chat.id, "chatType", chat.type,
                    "userIdentifier", chat.partner(side).user.id, "initiator", side == first, "iceServers", iceServers));
        }
    }

    /** The first of a's chat types that b searches too. */
    private static String commonType(Session a, Session b) {
        JSONArray types = a.search.optJSONArray("chatTypes");
        for (int i = 0; types != null && i < types.length(); i++) {
            if (contains(b.search.optJSONArray("chatTypes"), types.optString(i))) {
                return types.optString(i);
            }
        }
        return null;
    }

    /** Whether the other user passes the session's filters: ages, genders, distance and countries. */
    private static boolean accepts(Session s, User other) {
        JSONObject filter = s.search;
        JSONObject ages = filter.optJSONObject("ages");
        Integer age = other.age();
        if (ages != null && (age == null || age < ages.optInt("min", 0) || age > ages.optInt("max", Integer.MAX_VALUE))) {
            return false;
        }
        JSONArray genders = filter.optJSONArray("genders");
        if (genders != null && !contains(genders, other.gender)) {
            return false;
        }
        int distance = filter.optInt("distance");
        User own = s.user;
        if (distance > 0 && (own.latitude == null || other.latitude == null
                || km(own.latitude, own.longitude, other.latitude, other.longitude) > distance)) {
            return false;
        }
        JSONArray force = filter.optJSONArray("forceCountries");
        return (force == null || contains(force, other.countryCode)) && !contains(filter.optJSONArray("blockCountries"), other.countryCode);
    }

    private static boolean contains(JSONArray array, String value) {
        for (int i = 0; array != null && value != null && i < array.length(); i++) {
            if (value.equalsIgnoreCase(array.optString(i))) {
                return true;
            }
        }
        return false;
    }

    /** Ends the session's chat; the partner hears chatStop. */
    private void endChat(Session s) {
        Session.Chat chat = s.chat;
        if (chat == null) {
            return;
        }
        chat.a.chat = chat.b.chat = null;
        push(chat.partner(s), "chatStop", json("chat", chat.id, "search", false, "searchAllowed", true));
    }

    // endregion

    // region Images

    /** A picture sent as a data URL is kept and served; any other URL stays as it is. */
    private String image(String url) {
        int at = url == null ? -1 : url.indexOf("base64,");
        return url != null && url.startsWith("data:") && at > 0 ? storeImage(Base64.getMimeDecoder().decode(url.substring(at + 7))) : url;
    }

    private String storeImage(byte[] bytes) {
        String name = (nextId++) + ".jpg";
        images.put(name, bytes);
        return "http://" + host() + ":" + http.getAddress().getPort() + "/images/" + name;
    }

    private void serveImage(HttpExchange exchange) throws IOException {
        byte[] bytes = images.get(exchange.getRequestURI().getPath().substring("/images/".length()));
        if (bytes == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    // endregion

    // region JSON

    private void log(String line) {
        System.out.println("[server] " + line);
        log.add(line);
    }

    /** An object of the key-value pairs; a null value leaves its key out. */
    public static JSONObject json(Object... pairs) {
        JSONObject object = new JSONObject();
        for (int i = 0; i < pairs.length; i += 2) {
            put(object, (String) pairs[i], pairs[i + 1]);
        }
        return object;
    }

    private static JSONObject put(JSONObject object, String key, Object value) {
        try {
            return object.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static JSONArray array(String... values) {
        JSONArray array = new JSONArray();
        for (String value : values) {
            array.put(value);
        }
        return array;
    }

    /** A failure the client maps by name (forbidden, invalidSession, …; unknown names are internal errors). */
    private static JSONObject error(String errorName) {
        return json("errorName", errorName);
    }

    private static JSONObject error(int code) {
        return json("error", code);
    }

    // endregion
}
