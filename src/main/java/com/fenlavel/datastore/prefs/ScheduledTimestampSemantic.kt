/*
 * Names the quick scheduling choices and turns each into a concrete time. impliedDayDiff gives the
 * day offset a choice implies, and apply computes the target from a current time; CUSTOM yields
 * null from both.
 */
package com.fenlavel.datastore.prefs

import app.media.util.StringResources
import java.time.DayOfWeek
import java.time.LocalDateTime
import java.time.temporal.TemporalAdjusters

enum class ScheduledTimestampSemantic {
    IN_ONE_MINUTE,
    IN_ONE_HOUR,
    IN_TWO_HOURS,
    THIS_EVENING,
    TOMORROW,
    WEEKEND,
    NEXT_WEEK,
    CUSTOM;

    /**
     * Null for WEEKEND and NEXT_WEEK, whose gap depends on the current weekday, and for CUSTOM.
     */
    fun impliedDayDiff(): Long? {
        when (this) {
            IN_ONE_MINUTE -> return 0L
            IN_ONE_HOUR -> return 0L
            IN_TWO_HOURS -> return 0L
            THIS_EVENING -> return 0L
            TOMORROW -> return 1L
            WEEKEND -> return null
            NEXT_WEEK -> return null
            CUSTOM -> return null
        }
    }

    /**
     * The three offset choices add to currentTime directly, and the others pass through
     * StringResources.toUserZone. withHour and withMinute keep currentTime's seconds and
     * nanoseconds.
     */
    fun apply(currentTime: LocalDateTime): LocalDateTime? {
        when (this) {
            ScheduledTimestampSemantic.IN_ONE_MINUTE -> return currentTime.plusMinutes(1)
            ScheduledTimestampSemantic.IN_ONE_HOUR -> return currentTime.plusHours(1)
            ScheduledTimestampSemantic.IN_TWO_HOURS -> return currentTime.plusHours(2)
            ScheduledTimestampSemantic.THIS_EVENING -> return StringResources.toUserZone(
                currentTime.withHour(18).withMinute(
                    0,
                ),
            )
            ScheduledTimestampSemantic.TOMORROW -> return StringResources.toUserZone(
                currentTime.plusDays(1).withHour(9).withMinute(0),
            )
            // Wednesday gives Saturday 09:00, three days on. Saturday uses next, giving the
            // following Saturday, seven days on; Sunday gives six days on. The weekday test reads
            // currentTime before toUserZone.
            ScheduledTimestampSemantic.WEEKEND -> if (currentTime.dayOfWeek == DayOfWeek.SATURDAY || currentTime.dayOfWeek == DayOfWeek.SUNDAY) {
                return StringResources.toUserZone(currentTime.withHour(9).withMinute(0)).with(TemporalAdjusters.next(
                    DayOfWeek.SATURDAY,
                ))
            } else {
                return StringResources.toUserZone(currentTime.withHour(9).withMinute(0)).with(TemporalAdjusters.nextOrSame(
                    DayOfWeek.SATURDAY,
                ))
            }
            // On a Monday this gives the Monday a week later.
            ScheduledTimestampSemantic.NEXT_WEEK -> return StringResources.toUserZone(currentTime.withHour(9).withMinute(
                0,
            )).with(TemporalAdjusters.next(DayOfWeek.MONDAY))
            ScheduledTimestampSemantic.CUSTOM -> return null
        }
    }
}
