/*
 * Plain mutable fields with no logic; chatType holds one of the two TYPE constants.
 */
package app.chatdata;

import java.util.ArrayList;

/**
 * The live random chat: its identifier, type, partner, and for video the signalling role and ICE
 * servers. Filled from the server's chatStatus message.
 */
public final class ChatProperties {
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_TEXT = 2;

    public String identifier;
    public int chatType;
    public String remoteUserId;
    public boolean initiator;
    /**
     * Final and raw-typed: callers fill this list in place and cast its elements themselves.
     */
    public final ArrayList iceServers = new ArrayList();
}
