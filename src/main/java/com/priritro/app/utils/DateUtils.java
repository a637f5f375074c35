package com.priritro.app.utils;

/**
 * Time and date text for the screens.
 */
public class DateUtils {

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
