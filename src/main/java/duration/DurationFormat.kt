/*
 * Formats millisecond durations in one of two ways: through a caller-supplied minutes-and-seconds
 * format string, or as compact text of at most two non-zero units.
 */
package duration

import java.util.Locale
import kotlin.time.DurationUnit
import kotlin.time.toDuration

object DurationFormat {

    fun formatMinutesSeconds(
        durationMs: Long,
        formatStr: String,
        locale: Locale
    ): String {
        // Division truncates, so 125_999 ms gives 2 minutes and 5 seconds, and minutes are not
        // capped at 60.
        val totalSeconds = durationMs / 1000

        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60

        return String.format(
            locale,
            formatStr,
            minutes,
            seconds
        )
    }

    fun formatDuration(
        durationMs: Long
    ): String {
        var count = 0
        val builder = StringBuilder()

        val duration = durationMs.toDuration(DurationUnit.MILLISECONDS)

        // Appends at most two non-zero units
        fun appendUnit(value: Number, unit: String) {
            if (count >= 2) return
            if (value.toLong() <= 0) return

            if (builder.isNotEmpty()) builder.append(" ")

            builder.append(value)
            builder.append(unit)

            count++
        }

        // For 3_600_500 ms the parts are 0 d, 1 h, 0 min, 0 s and 500 ms; zeros take no slot,
        // which gives "1h 500ms".
        duration.toComponents { days, hours, minutes, seconds, nanoseconds ->
            val milliseconds = nanoseconds / 1_000_000

            appendUnit(days, "d")
            appendUnit(hours, "h")
            appendUnit(minutes, "min")
            appendUnit(seconds, "s")
            appendUnit(milliseconds, "ms")
        }

        // This is reached for 0 ms or for a negative duration, whose parts are all non-positive.
        if (builder.isEmpty()) return "0"
        
        return builder.toString() 
    }
}
