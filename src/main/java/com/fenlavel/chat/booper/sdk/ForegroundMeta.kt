/*
 * Records whether all bridges should start, with a creation time defaulting to now; toString
 * prints that time as an ISO date-time in UTC, so 0 ms prints as 1970-01-01T00:00:00Z.
 */
package com.fenlavel.chat.booper.sdk

import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

data class ForegroundMeta(
    val startAllBridges: Boolean = false,
    val timestampMillis: Long = System.currentTimeMillis(),
) {
    override fun toString(): String {
        val ts = Instant.ofEpochMilli(timestampMillis)
            .atOffset(ZoneOffset.UTC)
            .format(DateTimeFormatter.ISO_DATE_TIME)

        return "ForegroundMeta(startAllBridges=$startAllBridges, ts=$ts)"
    }
}
