// Stand-in for the date-time library's (ThreeTen) DateTimeFormatter; formats with threetenbp's.
package format;

import calendar.CalendarSystem;

import datetime.DateTime;

import org.threeten.bp.format.DateTimeFormatter;

public final class Formatter {
    public final DateTimeFormatter formatter;

    public Formatter(DateTimeFormatter formatter) {
        this.formatter = formatter;
    }

    public Formatter withCalendar(CalendarSystem calendar) {
        return new Formatter(formatter.withChronology(calendar.chronology));
    }

    public String format(DateTime dateTime) {
        return formatter.format(dateTime.value);
    }
}
