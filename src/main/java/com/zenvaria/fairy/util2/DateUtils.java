/*
 * Converts programme time strings to epoch milliseconds and formats milliseconds as hour, date or
 * weekday text, all in the device's default time zone.
 */
package com.zenvaria.fairy.util2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Times of the catch-up programmes: beginTime comes as "yyyy-MM-dd HH:mm:ss" (local time).
 */
public class DateUtils {

    public static long parseTime(String time) {
        try {
            // A new formatter is made on each call because SimpleDateFormat holds mutable state
            // and is not thread-safe. An unparsable string yields 0.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String formatHourMinute(long millis) {
        return new SimpleDateFormat("HH:mm", Locale.US).format(millis);
    }

    public static String formatMonthDay(long millis) {
        return new SimpleDateFormat("MM-dd", Locale.US).format(millis);
    }

    /**
     * "1" for Monday up to "7" for Sunday.
     */
    public static String getWeekdayCode(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        // Calendar numbers Sunday 1 to Saturday 7, so Monday (2) becomes "1" and Sunday becomes
        // "7".
        return String.valueOf(day == Calendar.SUNDAY ? 7 : day - 1);
    }
}
