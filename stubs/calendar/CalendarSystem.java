// Stand-in for the date-time library's (ThreeTen) Chronology; DEFAULT is the ISO calendar of threetenbp.
package calendar;

import org.threeten.bp.chrono.Chronology;
import org.threeten.bp.chrono.IsoChronology;

public final class CalendarSystem {
    public static final CalendarSystem DEFAULT = new CalendarSystem(IsoChronology.INSTANCE);

    public final Chronology chronology;

    private CalendarSystem(Chronology chronology) {
        this.chronology = chronology;
    }
}
