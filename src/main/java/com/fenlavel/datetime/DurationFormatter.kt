/*
 * Breaks a duration into localized plural phrases, from years down to milliseconds, by taking each
 * unit in turn off a running remainder. Each nonzero unit adds one phrase, largest first, and a
 * zero or negative duration yields an empty list.
 */
package com.fenlavel.datetime

import android.content.Context
import com.fenlavel.android.R
import kotlin.time.Duration
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit

object DurationFormatter {
  fun describeDuration(
    context: Context,
    duration: Duration
  ): ArrayList<String> {
    val resources = context.resources
    val fragments = ArrayList<String>()

    // Each step subtracts the amount it reported, so smaller units only see what the larger ones
    // left.
    var leftover = duration

    // A year is approximated as 365 days.
    val years = (leftover.toLong(DurationUnit.DAYS) / 365)
    if (years > 0) {
      // The count both picks the plural form and fills the format argument.
      fragments.add(resources.getQuantityString(R.plurals.n_years, years.toInt(), years))
      leftover -= (years * 365).days
    }

    // A month is approximated as 30 days.
    val months = (leftover.toLong(DurationUnit.DAYS) / 30)
    if (months > 0) {
      fragments.add(resources.getQuantityString(R.plurals.n_months, months.toInt(), months))
      leftover -= (months * 30).days
    }

    // Weeks and days are only shown when the leftover days exceed the number of months.
    if (leftover.toLong(DurationUnit.DAYS) > months) {
      // Reached only when leftover days exceed months. For 400 days, the code gives 1 year and
      // then 1 month, and 5 days are left; since 5 > 1, "5 days" is shown. For 31 days, it gives 1
      // month with 1 day left, so that day is dropped.
      val weeks = (leftover.toLong(DurationUnit.DAYS) / 7)
      if (weeks > 0) {
        fragments.add(resources.getQuantityString(R.plurals.n_weeks, weeks.toInt(), weeks))
        leftover -= (weeks * 7).days
      }

      val days = leftover.toLong(DurationUnit.DAYS)
      if (days > 0) {
        fragments.add(resources.getQuantityString(R.plurals.n_days, days.toInt(), days))
        leftover -= days.days
      }
    } else {
      // The remaining whole days are dropped.
      leftover -= leftover.toLong(DurationUnit.DAYS).days
    }

    val hours = leftover.toLong(DurationUnit.HOURS)
    if (hours > 0) {
      fragments.add(resources.getQuantityString(R.plurals.n_hours, hours.toInt(), hours))
      leftover -= hours.hours
    }

    val minutes = leftover.toLong(DurationUnit.MINUTES)
    if (minutes > 0) {
      fragments.add(resources.getQuantityString(R.plurals.n_minutes, minutes.toInt(), minutes))
      leftover -= minutes.minutes
    }

    val seconds = leftover.toLong(DurationUnit.SECONDS)
    if (seconds > 0) {
      fragments.add(resources.getQuantityString(R.plurals.n_seconds, seconds.toInt(), seconds))
      leftover -= seconds.seconds
    }

    // At most 999 here, and anything below one millisecond is ignored.
    val millis = leftover.inWholeMilliseconds
    if (millis > 0) {
      fragments.add(resources.getQuantityString(R.plurals.n_milliseconds, millis.toInt(), millis))
    }

    return fragments
  }
}
