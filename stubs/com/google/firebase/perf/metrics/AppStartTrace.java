// Stand-in for Firebase Performance: the app start trace; no trace is recorded here.
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.session.SessionManager;

import perf.MetricDispatcher;
import timing.TimePoint;

public class AppStartTrace {
    public static timing.Timer y;

    public MetricDispatcher d = new MetricDispatcher();
    public TimePoint l;
    public TimePoint m;
    public TimePoint n;
    public SessionManager t = new SessionManager();
    private final TimePoint start = new TimePoint();

    public TimePoint b() {
        return start;
    }
}
