// Stand-in for WebRTC: an SDP offer or answer; type holds the canonical form ("offer", "answer").
package org.webrtc;

import java.util.Locale;

public class SessionDescription {
    /**
     * A String here; in WebRTC this field is a SessionDescription.Type.
     */
    public final String type;
    public final String description;

    public SessionDescription(Type type, String description) {
        this(type.canonicalForm(), description);
    }

    public SessionDescription(String type, String description) {
        this.type = type;
        this.description = description;
    }

    public enum Type {
        OFFER, PRANSWER, ANSWER, ROLLBACK;

        public String canonicalForm() {
            return name().toLowerCase(Locale.US);
        }

        public static Type fromCanonicalForm(String canonical) {
            return Type.valueOf(canonical.toUpperCase(Locale.US));
        }
    }
}
