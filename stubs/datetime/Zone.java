// Stand-in for the date-time library's (ThreeTen) ZoneId and its rules; hands on to threetenbp.
package datetime;

import org.threeten.bp.ZoneId;

public final class Zone {
    public final ZoneId id;

    private Zone(ZoneId id) {
        this.id = id;
    }

    public static Zone systemDefault() {
        return new Zone(ZoneId.systemDefault());
    }

    public Rules getRules() {
        return new Rules();
    }

    public final class Rules {
        public ZoneOffset getOffset(Instant instant) {
            return new ZoneOffset(id.getRules().getOffset(
                    org.threeten.bp.Instant.ofEpochSecond(instant.seconds, instant.nanos)));
        }
    }
}
