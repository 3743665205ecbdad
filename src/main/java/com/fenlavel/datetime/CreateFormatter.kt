package com.fenlavel.datetime

import android.icu.text.DateFormat
import java.util.TimeZone

/**
 * A date-time format of the formatters' locale in the given ICU styles (DateFormat.SHORT, ...);
 * DateFormat.NONE leaves the date or the time out. It formats in the device's current time zone.
 */
fun createFormatter(formatters: LocaleFormatters, dateStyle: Int, timeStyle: Int): DateFormat =
    DateFormat.getDateTimeInstance(dateStyle, timeStyle, formatters.locale).apply {
        timeZone = android.icu.util.TimeZone.getTimeZone(TimeZone.getDefault().id)
    }
