// Stand-in for Firebase Performance: the session manager; no sessions are recorded.
package com.google.firebase.perf.session;

import android.content.Context;

import session.SessionRecord;
import tracing.SessionInfo;

public class SessionManager {
    public static void b(SessionManager manager, Context context, SessionRecord record) {
    }

    public SessionInfo c() {
        return new SessionInfo();
    }
}
