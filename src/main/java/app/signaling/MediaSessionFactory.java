/*
 * Declares a factory contract that builds a media session from a peer offer, peer answer, ICE
 * server list and callback listener.
 */
package app.signaling;

import java.util.ArrayList;

import media.MediaDescription;

public interface MediaSessionFactory extends core.MediaComponent {
    MediaSessionFactory createSession(
            final MediaDescription peerOffer,
            final ArrayList iceServers,
            final MediaDescription peerAnswer,
            final events.SessionCallback listener);
}
