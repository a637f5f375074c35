package com.priritro.app.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Time and date text for the screens.
 */
public class DateUtils {

    /** A date written as yyyy-MM-dd (a time after it is ignored), or null when it is not one. */
    public static Date toDate(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Whole days from one date to the other, counted by calendar day; negative when "to" is earlier. */
    public static int getBetweenDay(Date from, Date to) {
        return (int) TimeUnit.MILLISECONDS.toDays(dayStart(to) - dayStart(from));
    }

    private static long dayStart(Date date) {
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        day.set(Calendar.HOUR_OF_DAY, 12);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    /** A play time in milliseconds as mm:ss, or hh:mm:ss from one hour on. */
    public static String showTime(int millis) {
        int seconds = Math.max(0, millis) / 1000;
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        if (hours > 0) {
            return String.format("%02d:%02d:%02d", hours, minutes, seconds % 60);
        }
        return String.format("%02d:%02d", minutes, seconds % 60);
    }
}
