package com.fenlavel.perf

/**
 * The usage of each app usage class over the observed duration; jitter sums the battery level
 * moves against the charge direction.
 */
data class BatteryStats(val duration: Long, val usageByState: Map<AppUsageClass, AppUsageBasicStats>, val jitter: Double) {
}
