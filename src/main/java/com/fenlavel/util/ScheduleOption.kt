/*
 * Carries one schedule choice: its title, its formatted time, the resolved LocalDateTime, an icon
 * resource and its semantic.
 */
package com.fenlavel.util

import androidx.annotation.DrawableRes
import com.fenlavel.datastore.prefs.ScheduledTimestampSemantic
import java.time.LocalDateTime

data class ScheduleOption internal constructor(
    val title: String,
    val time: String,
    val value: LocalDateTime,
    @DrawableRes val drawableRes: Int,
    val semantic: ScheduledTimestampSemantic,
)
