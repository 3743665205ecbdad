/*
 * Builds the ordered list of schedule options from a last-used entry, the current time and the
 * device's 12- or 24-hour setting. buildScheduleOptions decides which options appear and in what
 * order. addScheduleOption resolves each option's date from its semantic, or takes the date it is
 * given. It prints only the time when that date falls on the day the semantic implies, and the
 * weekday and time otherwise.
 */
package com.fenlavel.util

import android.content.Context
import android.text.format.DateFormat
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.fenlavel.android.R
import com.fenlavel.datastore.prefs.LastUsedScheduledTimestamp
import com.fenlavel.datastore.prefs.ScheduledTimestampSemantic
import app.config.BuildFlags
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import timeutils.normalize
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

fun buildScheduleOptions(
    context: Context,
    lastUsed: LastUsedScheduledTimestamp,
    now: Long = System.currentTimeMillis(),
): ImmutableList<ScheduleOption> {
    val lastUsedMillis = lastUsed.timestamp
    // Every semantic is applied to this one normalized local time in the system zone, so all
    // options share the same reference point.
    val currentTime = LocalDateTime.ofInstant(
        Instant.ofEpochMilli(now),
        ZoneId.systemDefault(),
    ).normalize()
    val is24Hour = DateFormat.is24HourFormat(context)
    val dateTimeFormatter = if (is24Hour) {
        DateTimeFormatter.ofPattern("EEE, HH:mm")
    } else {
        DateTimeFormatter.ofPattern("EEE, h:mm a")
    }
    val timeFormatter = if (is24Hour) {
        DateTimeFormatter.ofPattern("HH:mm")
    } else {
        DateTimeFormatter.ofPattern("h:mm a")
    }
    val scheduleOptions = mutableListOf<ScheduleOption>()
    // The stored time counts only when it is more than a minute ahead. For example, with now =
    // 1,000,000 it needs lastUsedMillis above 1,060,000.
    val useLastScheduledTime = lastUsedMillis > (now + 60_000L)
    val applied = lastUsed.semantic.apply(currentTime)
    if (applied != null || useLastScheduledTime) {
        // A stored time that is still ahead wins over the semantic. The semantic's own result is
        // used only when the stored time has passed, and when neither exists no last-used option
        // is added.
        val midTime = if (applied != null && !useLastScheduledTime) {
            applied
        } else {
            LocalDateTime.ofInstant(
                Instant.ofEpochMilli(lastUsedMillis),
                ZoneId.systemDefault(),
            )
        }
        scheduleOptions.addScheduleOption(
            currentTime,
            timeFormatter,
            dateTimeFormatter,
            context,
            lastUsed.semantic,
            R.string.reminders_last_used,
            R.drawable.ic_sched_last,
            midTime,
        )
    }
    if (BuildFlags.debugEnabled) {
        scheduleOptions.addScheduleOption(
            currentTime,
            timeFormatter,
            dateTimeFormatter,
            context,
            ScheduledTimestampSemantic.IN_ONE_MINUTE,
            R.string.reminders_debug_in_a_minute,
            R.drawable.bug_report,
        )
    }
    scheduleOptions.addScheduleOption(
        currentTime,
        timeFormatter,
        dateTimeFormatter,
        context,
        ScheduledTimestampSemantic.IN_ONE_HOUR,
        R.string.reminders_in_an_hour,
        R.drawable.ic_sched_plus_1,
    )
    scheduleOptions.addScheduleOption(
        currentTime,
        timeFormatter,
        dateTimeFormatter,
        context,
        ScheduledTimestampSemantic.IN_TWO_HOURS,
        R.string.reminders_in_two_hours,
        R.drawable.ic_sched_plus_2,
    )
    // special casing for "this evening" (only show if it’s not already too late)
    val evening = ScheduledTimestampSemantic.THIS_EVENING.apply(currentTime)?.takeIf {
        // If the evening semantic yields 18:00, this option appears only while now is before
        // 17:50. At 17:50 or later, or when the semantic returns null, it is left out.
        currentTime.plusMinutes(10).isBefore(it)
    }
    if (evening != null) {
        scheduleOptions.addScheduleOption(
            currentTime,
            timeFormatter,
            dateTimeFormatter,
            context,
            ScheduledTimestampSemantic.THIS_EVENING,
            R.string.reminders_this_evening,
            R.drawable.ic_sched_evening,
            evening,
        )
    }

    scheduleOptions.addScheduleOption(
        currentTime,
        timeFormatter,
        dateTimeFormatter,
        context,
        ScheduledTimestampSemantic.TOMORROW,
        R.string.reminders_tomorrow,
        R.drawable.ic_sched_tomorrow,
    )
    // On Saturday or Sunday only the title changes, to the next-weekend string. The date still
    // comes from the WEEKEND semantic.
    val isWeekend = currentTime.dayOfWeek == DayOfWeek.SATURDAY ||
        currentTime.dayOfWeek == DayOfWeek.SUNDAY
    scheduleOptions.addScheduleOption(
        currentTime,
        timeFormatter,
        dateTimeFormatter,
        context,
        ScheduledTimestampSemantic.WEEKEND,
        if (isWeekend) R.string.reminders_next_weekend else R.string.reminders_this_weekend,
        R.drawable.ic_sched_this_weekend,
    )
    scheduleOptions.addScheduleOption(
        currentTime,
        timeFormatter,
        dateTimeFormatter,
        context,
        ScheduledTimestampSemantic.NEXT_WEEK,
        R.string.reminders_next_week,
        R.drawable.ic_sched_next_week,
    )
    return scheduleOptions.toImmutableList()
}

private fun MutableList<ScheduleOption>.addScheduleOption(
    currentDate: LocalDateTime,
    timeFormatter: DateTimeFormatter,
    dateTimeFormatter: DateTimeFormatter,
    context: Context,
    semantic: ScheduledTimestampSemantic,
    @StringRes titleRes: Int,
    @DrawableRes drawableRes: Int,
    date: LocalDateTime? = null,
) {
    // Without a given date, the semantic must return one or the !! throws. The last-used and
    // evening options pass their date, since their semantics may return null.
    val dateTime = date ?: semantic.apply(currentDate)!!
    val dayDiff = semantic.impliedDayDiff()
    // Suppose a semantic implies one day and now is Monday. A result on Tuesday prints only the
    // time, while a result on Wednesday, or any semantic with a null offset, also shows the
    // weekday.
    val dateTimeFormatterForSemantic =
        if (dayDiff == null || currentDate.plusDays(dayDiff.toLong()).toLocalDate() != dateTime.toLocalDate()) {
            dateTimeFormatter
        } else {
            timeFormatter
        }
    this.add(
        ScheduleOption(
            title = context.getString(titleRes),
            time = dateTimeFormatterForSemantic.format(dateTime),
            value = dateTime,
            drawableRes = drawableRes,
            semantic = semantic,
        ),
    )
}
