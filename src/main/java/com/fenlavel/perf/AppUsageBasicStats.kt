/*
 * Holds one usage class's duration and its positive and negative battery level differences.
 */
package com.fenlavel.perf

import duration.DurationFormat.formatDuration

data class AppUsageBasicStats(
    val duration: Long,
    val batteryLevelDiffPositive: Double,
    val batteryLevelDiffNegative: Double,
) {
    /**
     * Replaces the generated string so duration goes through formatDuration, while battery fields
     * print raw.
     */
    override fun toString(): String {
        return "AppUsageBasicStats(" +
                "duration=${formatDuration(duration)}, " +
                "batteryLevelDiffPositive=$batteryLevelDiffPositive, " +
                "batteryLevelDiffNegative=$batteryLevelDiffNegative" +
                ")"
    }
}
