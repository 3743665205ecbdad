/*
 * Lazily builds two locale-aware date formatters. Each pattern comes from Android's best pattern
 * for the locale and a field skeleton, so field order and separators follow the locale.
 */
package com.fenlavel.datetime

import android.text.format.DateFormat

import java.time.format.DateTimeFormatter
import java.util.Locale

class DateFormatterProvider(private val locale: Locale) {
    val dateWithMonthFormatter: DateTimeFormatter by lazy {
        // The skeleton lists only fields; for example, en_US turns d MMMM into MMMM d.
        val pattern = DateFormat.getBestDateTimePattern(
            locale,
            "d MMMM",
        )
        DateTimeFormatter.ofPattern(pattern, locale)
    }

    val dateWithYearFormatter: DateTimeFormatter by lazy {
        val pattern = DateFormat.getBestDateTimePattern(
            locale,
            "d MMM y",
        )
        DateTimeFormatter.ofPattern(pattern, locale)
    }

}
