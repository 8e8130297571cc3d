// Stand-in for the date-time library's (ThreeTen) LocalDateTime; wraps threetenbp's.
package datetime;

import org.threeten.bp.LocalDateTime;

public final class DateTime {
    public final LocalDateTime value;

    private DateTime(LocalDateTime value) {
        this.value = value;
    }

    public static DateTime ofEpochSecond(long seconds, int nanos, ZoneOffset offset) {
        return new DateTime(LocalDateTime.ofEpochSecond(seconds, nanos, offset.offset));
    }
}
