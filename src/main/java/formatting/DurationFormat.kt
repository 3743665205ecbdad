package formatting

import java.util.Locale

/**
 * A duration in milliseconds as whole minutes and the remaining seconds, filled into [format]
 * (two integer fields, e.g. "%02dm %02ds" gives "31m 05s").
 */
fun formatDuration(millis: Long, format: String, locale: Locale): String =
    String.format(locale, format, millis / 60_000, (millis / 1_000) % 60)
