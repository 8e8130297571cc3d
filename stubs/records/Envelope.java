// Stand-in for Firebase Performance: a metric envelope and its builder.
package records;

public class Envelope {
    public Metric metric;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static void setMetric(Envelope envelope, Metric metric) {
        envelope.metric = metric;
    }

    public static final class Builder {
        public Envelope instance = new Envelope();

        public void prepare() {
        }
    }
}
