// Stand-in for Firebase Performance: a trace metric with sub-traces and sessions, and its builder.
package tracing;

import java.util.ArrayList;
import java.util.List;

public class TraceRecord {
    public String name;
    public long startTimeUs;
    public long durationUs;
    public final List<TraceRecord> subtraces = new ArrayList<>();
    public final List<SessionInfo> sessions = new ArrayList<>();

    public static Builder newBuilder() {
        return new Builder();
    }

    public static void addAllSubtraces(TraceRecord record, List<TraceRecord> traces) {
        record.subtraces.addAll(traces);
    }

    public static void addSession(TraceRecord record, SessionInfo session) {
        record.sessions.add(session);
    }

    public static final class Builder {
        public TraceRecord record = new TraceRecord();

        public Builder setName(String name) {
            record.name = name;
            return this;
        }

        public Builder setStartTimeUs(long micros) {
            record.startTimeUs = micros;
            return this;
        }

        public Builder setDurationUs(long micros) {
            record.durationUs = micros;
            return this;
        }

        public void prepareWrite() {
        }

        /**
         * Returns the builder's own record, so later setters still change it, and prepareWrite
         * copies nothing; a protobuf builder leaves an already built message unchanged.
         */
        public TraceRecord build() {
            return record;
        }
    }
}
