package timeutils

import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

/**
 * The time a schedule semantic starts from: this time to the minute (seconds and nanoseconds
 * dropped), so the options offered and the time set fall on whole minutes.
 */
fun LocalDateTime.normalize(): LocalDateTime = truncatedTo(ChronoUnit.MINUTES)
