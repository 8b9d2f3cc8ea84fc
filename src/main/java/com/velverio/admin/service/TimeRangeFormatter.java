package com.velverio.admin.service;

import java.sql.Time;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

/**
 * Formats a pair of SQL times as a 12-hour range; both must be non-null.
 */
class TimeRangeFormatter {

    private Time from;
    private Time to;

    public TimeRangeFormatter(Time from, Time to) {
        this.from = from;
        this.to = to;
    }

    /**
     * For 09:05:00 and 17:30:00 this gives "9:05 AM - 5:30 PM". Seconds are dropped, and the AM/PM
     * text follows the default locale.
     */
    public String formatTimeRange() {
        // Convert Time objects to LocalTime objects
        LocalTime fromTime = from.toLocalTime();
        LocalTime toTime = to.toLocalTime();

        // Define a custom formatter for time in "h:mm a" format
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("h:mm a");

        // Format each time into a string
        String fromFormatted = fromTime.format(formatter);
        String toFormatted = toTime.format(formatter);

        // Concatenate the formatted times with a hyphen
        return fromFormatted + " - " + toFormatted;
    }
}
