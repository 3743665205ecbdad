package com.fenlavel.util

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.datastore.prefs.LastUsedScheduledTimestamp
import com.fenlavel.datastore.prefs.ScheduledTimestampSemantic.CUSTOM
import com.fenlavel.datastore.prefs.ScheduledTimestampSemantic.IN_ONE_HOUR
import com.fenlavel.datastore.prefs.ScheduledTimestampSemantic.IN_TWO_HOURS
import com.fenlavel.datastore.prefs.ScheduledTimestampSemantic.NEXT_WEEK
import com.fenlavel.datastore.prefs.ScheduledTimestampSemantic.THIS_EVENING
import com.fenlavel.datastore.prefs.ScheduledTimestampSemantic.TOMORROW
import com.fenlavel.datastore.prefs.ScheduledTimestampSemantic.WEEKEND
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDateTime
import java.time.ZoneId

@RunWith(RobolectricTestRunner::class)
class ScheduleOptionsTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    // A Wednesday, half a minute past the given time.
    private fun at(hour: Int, minute: Int) =
        LocalDateTime.of(2026, 12, 16, hour, minute, 30).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

    @Test
    fun morningOffersTheEveningOnWholeMinutesWithoutAStoredChoice() {
        val options = buildScheduleOptions(context, LastUsedScheduledTimestamp(0L, CUSTOM), at(10, 0))
        assertEquals(listOf(IN_ONE_HOUR, IN_TWO_HOURS, THIS_EVENING, TOMORROW, WEEKEND, NEXT_WEEK), options.map { it.semantic })
        assertEquals(LocalDateTime.of(2026, 12, 16, 11, 0), options[0].value)
    }

    @Test
    fun lateAfternoonHidesTheEveningAndAStoredFutureTimeComesFirst() {
        val now = at(17, 55)
        val options = buildScheduleOptions(context, LastUsedScheduledTimestamp(now + 3_600_000L, CUSTOM), now)
        assertEquals(listOf(CUSTOM, IN_ONE_HOUR, IN_TWO_HOURS, TOMORROW, WEEKEND, NEXT_WEEK), options.map { it.semantic })
    }
}
