package com.google.android.gms.internal.mlkit_vision_common

import android.content.Context
import android.text.format.DateFormat
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import com.fenlavel.android.R
import com.fenlavel.datetime.LocaleFormatters
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

/**
 * The app's timestamp labels that R8 placed in this class: [h] is a chat row's time label (as the
 * inbox, the widget and the watch list show it), [g] its time of day.
 */
object cb_2 {
    /**
     * Today's times show the time of day, yesterday's the word, the six days before the weekday,
     * anything older (or later) the locale's short date; [withTime] adds the time of day to that
     * date.
     */
    @JvmStatic
    fun h(formatters: LocaleFormatters, dateTime: LocalDateTime, context: Context, locale: Locale, withTime: Boolean): String {
        val day = dateTime.toLocalDate()
        val today = LocalDate.now()
        return when {
            day == today -> g(dateTime, context, locale)
            day == today.minusDays(1) -> context.getString(R.string.yesterday)
            day.isBefore(today) && day.isAfter(today.minusDays(7)) -> dateTime.format(DateTimeFormatter.ofPattern("EEE", locale))
            else -> {
                val date = Date.from(dateTime.atZone(ZoneId.systemDefault()).toInstant())
                (if (withTime) formatters.primaryFormatter else formatters.secondaryFormatter).format(date)
            }
        }
    }

    /** The time of day in the device's 12- or 24-hour setting, e.g. "14:05" or "2:05 PM". */
    @JvmStatic
    fun g(dateTime: LocalDateTime, context: Context, locale: Locale): String {
        val pattern = if (DateFormat.is24HourFormat(context)) "HH:mm" else "h:mm a"
        return dateTime.format(DateTimeFormatter.ofPattern(pattern, locale))
    }

    // Library statics R8 merged into this class, as the lowered Compose code calls them; each
    // hands on to the served runtime or ui.

    /** updateChangedFlags of a restarted composable */
    @JvmStatic
    fun s1(flags: Int): Int = recompose.ChangedFlags.updateChangedFlags(flags)

    /** mutableStateOf(value, policy) */
    @JvmStatic
    fun <T> E0(value: T, policy: SnapshotMutationPolicy<T>): MutableState<T> = mutableStateOf(value, policy)

    /** Modifier.clip(shape) */
    @JvmStatic
    fun H(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)

    /**
     * The account of a search's account filter on bridge [bridgeId] (written from its callers, the contact
     * selection and the account chips, which compare the keys): [accountId], none where it is empty.
     */
    @JvmStatic
    fun o(bridgeId: String, accountId: String): String? = accountId.ifEmpty { null }
}
