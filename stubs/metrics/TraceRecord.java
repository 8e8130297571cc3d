// Stand-in for Firebase Performance: a trace metric and its builder.
package metrics;

public class TraceRecord {
    public static class Builder extends com.google.protobuf.r_2.a_2 {
        @Override
        public Object m() {
            return new TraceRecord();
        }
    }
}
