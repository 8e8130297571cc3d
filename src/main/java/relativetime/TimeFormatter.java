/*
 * Measures against the clock at each call, with minute resolution, so a span under a minute reads
 * as zero minutes; a null date gives an empty string.
 */
package relativetime;

import android.text.format.DateUtils;

import java.util.Date;

/**
 * Formats a date relative to now, for example "5 minutes ago" or "in 3 days".
 */
public final class TimeFormatter {
    public String format(Date date) {
        if (date == null) {
            return "";
        }
        return DateUtils.getRelativeTimeSpanString(date.getTime(), System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS).toString();
    }
}
