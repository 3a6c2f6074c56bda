package com.mitetro.library.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time text.
 */
public class TimeHelper {

    /** The format of the server's times, e.g. a task's start_at. */
    private static final String SERVER_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /** Now, as shown on the screens, e.g. "2017-07-14 10:05". */
    public static String getCurrentTime() {
        // A new formatter is made on each call, since SimpleDateFormat is not thread-safe; the
        // device time zone applies.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    /** A server time as epoch milliseconds; 0 when it is missing or not in the server's format. */
    public static long toMillis(String time) {
        if (time == null) {
            return 0;
        }
        try {
            // Parsed in the device time zone; text after the seconds is ignored.
            return new SimpleDateFormat(SERVER_FORMAT, Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
