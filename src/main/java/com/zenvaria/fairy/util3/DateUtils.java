package com.zenvaria.fairy.util3;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {
    /**
     * Parses an ISO 8601 date (UTC) into milliseconds since the epoch.
     * Returns 0 for null, empty or unparseable input.
     */
    public static long parseIsoDate(String isoDate) {
        long millis = 0;
        if (isoDate == null || isoDate.isEmpty())
            return 0;

        String dateFormat = "yyyy-MM-dd'T'HH:mm:ss";
        // A "+" or "-" offset after the time adds an X pattern matching its form, as in "...T10:00:00+02:00".
        if (isoDate.contains("+") || isoDate.lastIndexOf('-') > isoDate.indexOf('T')) {
            String offset = isoDate.substring(Math.max(isoDate.lastIndexOf('+'), isoDate.lastIndexOf('-')) + 1);
            dateFormat += offset.contains(":") ? "XXX" : offset.length() > 2 ? "XX" : "X";
        }

        // Without a "T", only the date part is parsed, giving midnight UTC.
        if (!isoDate.contains("T"))
            dateFormat = "yyyy-MM-dd";

        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.US);
        // Times without an offset are read as UTC, not device time.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = null;
        try {
            date = sdf.parse(isoDate);
        } catch (ParseException e) {

            e.printStackTrace();
        }

        // A result of 0 cannot be told apart from the epoch itself.
        if (date != null)
            millis = date.getTime();
        return millis;
    }
}
