// Stand-in for the date-time library's (ThreeTen) Instant: seconds and nanoseconds since the epoch.
package datetime;

public final class Instant {
    public final long seconds;
    public final int nanos;

    private Instant(long seconds, int nanos) {
        this.seconds = seconds;
        this.nanos = nanos;
    }

    public static Instant create(int nanos, long seconds) {
        return new Instant(seconds, nanos);
    }
}
