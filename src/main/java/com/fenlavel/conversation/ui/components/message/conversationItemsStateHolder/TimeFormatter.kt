package com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder

import android.content.Context
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAccessor
import java.util.Locale

/**
 * Utility class for formatting dates and times.
 */
class TimeFormatter(
    val context: Context,
    val locale: Locale,
) {
    // Formatters for different time displays, created on first use
    private val timeFormatter by lazy {
        // This is read only once, on first access. A later change to the system 24-hour setting
        // does not reach this instance.
        if (android.text.format.DateFormat.is24HourFormat(context)) {
            DateTimeFormatter.ofPattern("HH:mm", locale)
        } else {
            // Use en_US for English speakers
            val actualLocale = if (locale.language == "en") {
                Locale("en", "US")
            } else {
                locale  // Use the original locale for non-English languages
            }
            DateTimeFormatter.ofPattern("h:mm a", actualLocale)
        }
    }

    private val dateTimeFormatter by lazy {
        DateTimeFormatter.ofPattern("MMMM d, yyyy 'at' ", locale)
    }

    val dateFormatter = lazy {
        DateTimeFormatter.ofPattern("MMM d, yyyy", locale)
    }

    // Dates of this year in short form (e.g. "Jan 5"), for compact labels.
    val compactDateFormatter = lazy { DateTimeFormatter.ofPattern("MMM d", locale) }

    private val dateWithYearFormatter by lazy { DateTimeFormatter.ofPattern("MMMM d, yyyy", locale) }

    private val dateWithoutYearFormatter by lazy { DateTimeFormatter.ofPattern("MMMM d", locale) }

    /** A date with its year (e.g. "January 5, 2023"), for dates of another year. */
    fun formatDateWithYear(date: LocalDateTime): String = dateWithYearFormatter.format(date)

    /** A date without its year (e.g. "January 5"), for dates of the current year. */
    fun formatDateWithoutYear(date: LocalDateTime): String = dateWithoutYearFormatter.format(date)

    // Full date and time format
    // Use en_US for English speakers
    private val fullDateTimeFormatter by lazy {
        // The English-to-en_US swap applies here in both the 24-hour and the 12-hour branch.
        val actualLocale = if (locale.language == "en") Locale("en", "US") else locale
        if (android.text.format.DateFormat.is24HourFormat(context)) {
            DateTimeFormatter.ofPattern("MMMM d, yyyy 'at' HH:mm", actualLocale)
        } else {
            DateTimeFormatter.ofPattern("MMMM d, yyyy 'at' h:mm a", actualLocale)
        }
    }

    // Formatter for ISO date and time
    private val isoFormatter by lazy {
        // This formatter ignores the locale passed to the class, so its output stays the same in
        // every language.
        DateTimeFormatter.ISO_LOCAL_DATE_TIME
    }

    /**
     * Format the given date-time with [timeFormatter].
     */
    fun formatTime(temporalAccessor: LocalDateTime): String = timeFormatter.format(temporalAccessor)

    /**
     * Format a date and time in a long, human-readable format (e.g., "January 1, 2023 at 2:30 PM").
     */
    fun formatDateTime(time: LocalDateTime): String = fullDateTimeFormatter.format(time)

    /**
     * Format a date and time in ISO format (e.g., "2023-01-01T14:30:00").
     */
    fun formatTemporal(temporalAccessor: TemporalAccessor): String = isoFormatter.format(temporalAccessor)
}
