/*
 * Gives today's UTC date with its time fields cleared to zero.
 */
package unnamed;

import java.util.Calendar;
import java.util.TimeZone;

/** Stand-in for material's datepicker UtcDates: today at midnight UTC. */
public final class DateFormats {
    private DateFormats() {
    }

    public static Calendar todayCalendar() {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
