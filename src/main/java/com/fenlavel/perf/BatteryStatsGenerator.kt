/*
 * Computes battery usage statistics over a recent time window. Foreground-change events and
 * battery measurements from the DAO are merged into one timeline ordered by timestamp and walked
 * in order. The current state pairs a charge kind with a foreground kind. Whenever either part
 * changes, the nested recordPeriod closes the open period and adds its duration and battery-level
 * change to that state's totals in usageByState. The loop and recordPeriod share the local
 * variables that hold the open period's first and latest readings, while a separate jitter total
 * adds up readings that moved against the expected charge direction.
 */
package com.fenlavel.perf

import com.fenlavel.perf.database.AppForegroundKind
import com.fenlavel.perf.database.ChargeKind
import com.fenlavel.perf.database.PerfDao
import duration.DurationFormat
import kotlin.math.roundToInt
import kotlin.math.sign
import kotlinx.datetime.Instant
import qs.Logger

private const val TAG = "BatteryStatsGen/v1"

/**
 * Each helper sets TAG right before logging, so messages from this file carry this tag whatever
 * tag another caller set last.
 */
private inline fun d(message: () -> String) {
    Logger.setTag(TAG)
    Logger.d(message())
}

private inline fun w(message: () -> String) {
    Logger.setTag(TAG)
    Logger.w(message())
}

private inline fun e(message: () -> String) {
    Logger.setTag(TAG)
    Logger.e(message())
}

class BatteryStatsGenerator(private val repository: PerfDao) {
    companion object {
        /**
         * Unknown charge kind and no foreground kind. This is the starting state, the state
         * entered when an app restart is detected, and the argument of the final flush.
         */
        val initialState = AppUsageClass(
            chargeKind = ChargeKind.UNKNOWN,
            foregroundKind = null,
        )
    }

    /**
     * Looks back windowMs milliseconds from now. Returns null when the window has no foreground
     * event, or when there is no measurement at or after the first of those events.
     */
    suspend fun calculateStats(windowMs: Long): BatteryStats? {
        val start = System.currentTimeMillis()
        val windowStart = start - windowMs

        val fgChanges = repository.getForegroundEventsSince(windowStart).map { PerfRecord.Foreground(it) }
        if (fgChanges.isEmpty()) {
            w { "No fg changes found" }
            return null
        }

        // Measurements are fetched from this event rather than from windowStart. The timeline and
        // the reported duration therefore both start at the first foreground change.
        val firstChangeTs = fgChanges.first().data.ts
        val measurements = repository.getMeasurementsSince(firstChangeTs).map { PerfRecord.Measurement(it) }
        if (measurements.isEmpty()) {
            w { "No data points found" }
            return null
        }

        // Ordered by timestamp, foreground changes before measurements on equal timestamps
        val results = listOf(fgChanges, measurements).mergeInPlaceSorted(
            comparator = compareBy(
                { record: PerfRecord -> record.ts },
                { record: PerfRecord -> if (record is PerfRecord.Foreground) 0 else 1 },
            ),
        )

        var currentState = initialState
        // First and latest battery reading of the open period. The period is discarded unless both
        // are set when it closes.
        var currentBatteryLevelStart: Double? = null
        var currentBatteryLevelEnd: Double? = null
        // Timestamp of currentBatteryLevelEnd. recordPeriod compares it with the switch time to
        // decide whether the latest reading can start the next period.
        var currentBatteryLevelEndTs: Long? = null
        // The reading before the latest one and its timestamp. They are used only for the
        // diagnostic log in recordPeriod.
        var priorBatteryLevel: Double? = null
        var priorTs: Long? = null
        var batteryLevelDiffTotal = 0.0
        var priorEvent: PerfRecord? = null
        // Foreground count from the previous foreground event, used to spot a count that starts
        // again from 1.
        var priorForegroundCount = 0
        var isProcessForeground = false
        var isServiceForeground = false
        var currentPeriodStartAt = results.first().ts
        val usageByState = hashMapOf<AppUsageClass, AppUsageBasicStats>()
        // Closes the open period at ts and opens nextState there. For example, start 80 and end 72
        // give delta -8, so the period adds its duration, 0 positive and -8 negative to any
        // existing totals for currentState.
        fun recordPeriod(nextState: AppUsageClass, ts: Long) {
            d { "Flush diff since ${Instant.fromEpochMilliseconds(currentPeriodStartAt)} with $currentBatteryLevelStart -> $currentBatteryLevelEnd ($priorBatteryLevel)" }
            d { "Switch app usage class at ${Instant.fromEpochMilliseconds(ts)}: ${formatTransition(currentState, nextState)} -> ${formatTransition(nextState, currentState)} | ${
                currentState.run {
                    "{${listOf(chargeKind.takeIf { it == nextState.chargeKind }, foregroundKind.takeIf { it == nextState.foregroundKind }).joinToString()}}"
                }
            }" }
            if (currentBatteryLevelStart == null || currentBatteryLevelEnd == null) {
                w { "Discard initial period due to lack of measurements" }
            } else {
                val delta = currentBatteryLevelEnd!! - currentBatteryLevelStart!!
                val duration = ts - currentPeriodStartAt
                val current = AppUsageBasicStats(
                    duration = duration,
                    batteryLevelDiffPositive = delta.coerceAtLeast(0.0),
                    batteryLevelDiffNegative = delta.coerceAtMost(0.0),
                )
                d { "Appending usage period $currentState: $current" }
                // The direction check only logs. It does not change what gets recorded.
                val nextDirection = delta.sign.roundToInt()
                if (nextDirection != 0 && nextDirection != chargeDirection(currentState.chargeKind)) {
                    w { "=> Unexpected battery level direction $delta, expected ${currentState.chargeKind} (next up: ${nextState.chargeKind})" }
                    // The delta and duration the period would have without its latest reading,
                    // logged for comparison.
                    val skipLevelDelta = priorBatteryLevel?.let { it - currentBatteryLevelStart!! }
                    val skipLevelDuration = priorTs?.let { it - currentPeriodStartAt }?.let { DurationFormat.formatDuration(it) }
                    w { "=> When skipping latest value, would be: $skipLevelDelta for $skipLevelDuration" }
                }
                val existing = usageByState[currentState]
                usageByState[currentState] = if (existing == null) {
                    current
                } else {
                    AppUsageBasicStats(
                        duration = current.duration + existing.duration,
                        batteryLevelDiffPositive = current.batteryLevelDiffPositive + existing.batteryLevelDiffPositive,
                        batteryLevelDiffNegative = current.batteryLevelDiffNegative + existing.batteryLevelDiffNegative,
                    )
                }
            }
            currentPeriodStartAt = ts
            currentState = nextState
            // The reading carries over only when it was taken at the switch point itself. That
            // happens when a measurement triggers the switch, because the measurement branch
            // updates End before it calls recordPeriod.
            if (currentBatteryLevelEndTs == ts) {
                currentBatteryLevelStart = currentBatteryLevelEnd
            } else {
                // No measurement at the switch point, so drop
                currentBatteryLevelStart = null
                currentBatteryLevelEnd = null
                currentBatteryLevelEndTs = null
            }
            // Cleared so the next period's diagnostic cannot reach back into this one.
            priorBatteryLevel = null
            priorTs = null
        }
        for (event in results) {
            // Equal timestamps are only logged. The merge comparator already places foreground
            // events first.
            if (priorEvent != null && event.ts == priorEvent.ts) {
                e { "Found events with matching ts: ${priorEvent} -> ${event}" }
            }
            when (event) {
                is PerfRecord.Foreground -> {
                    val change = event.data
                    // The count drops back to 1 on a foreground event after being positive. The
                    // code treats this as an app restart: it closes the period into initialState
                    // and clears all readings and flags, so the next period starts fresh.
                    if (change.isForegrounded && change.currentForegroundCount == 1 && priorForegroundCount > 0) {
                        w { "Foreground count reset at ${change.ts}, app was likely killed" }
                        recordPeriod(initialState, change.ts)
                        // Dropped prior values so we don't merge disjoint intervals
                        currentBatteryLevelStart = null
                        currentBatteryLevelEnd = null
                        currentBatteryLevelEndTs = null
                        priorBatteryLevel = null
                        priorTs = null
                        isProcessForeground = false
                        isServiceForeground = false
                    }
                    // PROCESS_LIFECYCLE events set process foreground directly. Service and
                    // lifecycle-less events keep the previous process flag and update only the
                    // service flag. That flag is set on foregrounding and cleared when the count
                    // reaches 0, or when the count is 1 while the process is foreground.
                    val processForeground = when (change.foregroundKind) {
                        AppForegroundKind.PROCESS_LIFECYCLE -> change.isForegrounded
                        AppForegroundKind.LIFECYCLE_LESS, AppForegroundKind.SERVICE -> {
                            if (change.isForegrounded) {
                                isServiceForeground = true
                            } else if (change.currentForegroundCount == 0 || (change.currentForegroundCount == 1 && isProcessForeground)) {
                                isServiceForeground = false
                            }
                            isProcessForeground
                        }
                    }
                    // Process foreground wins over service foreground. Neither flag set means no
                    // foreground kind.
                    val nextForegroundKind = when {
                        processForeground -> AppForegroundKind.PROCESS_LIFECYCLE
                        isServiceForeground -> AppForegroundKind.SERVICE
                        else -> null
                    }
                    // Only the foreground kind changes here, and the charge kind carries over into
                    // the next state.
                    if (nextForegroundKind != currentState.foregroundKind) {
                        recordPeriod(currentState.copy(foregroundKind = nextForegroundKind), change.ts)
                    }
                    isProcessForeground = processForeground
                    priorForegroundCount = change.currentForegroundCount
                }
                is PerfRecord.Measurement -> {
                    val data = event.data
                    val batteryLevel = data.batteryLevelPercent
                    if (currentBatteryLevelEnd != null) {
                        // A delta is computed only with a new reading, a known charge kind and an
                        // earlier reading. If discharging goes from 50 to 51, +1 is added to
                        // jitter, while a move in the expected direction adds nothing.
                        val delta = batteryLevel?.takeIf { currentState.chargeKind != ChargeKind.UNKNOWN }?.minus(currentBatteryLevelEnd!!)
                        if (delta != null) {
                            val direction = chargeDirection(currentState.chargeKind)
                            when (direction) {
                                -1 -> if (delta > 0) {
                                    w { "Unexpected battery increase while discharging: $delta at ts ${data.ts}" }
                                    batteryLevelDiffTotal += delta
                                }
                                1 -> if (delta < 0) {
                                    w { "Unexpected battery decrease while charging: $delta at ts ${data.ts}" }
                                    batteryLevelDiffTotal += delta
                                }
                            }
                        }
                    }
                    // The reading is stored before a charge-kind switch. The triggering reading
                    // therefore ends the old period and, through the equal-timestamp rule in
                    // recordPeriod, starts the new one.
                    val value = batteryLevel?.toDouble()
                    if (value != null) {
                        priorBatteryLevel = currentBatteryLevelEnd
                        priorTs = currentBatteryLevelEndTs
                        currentBatteryLevelEnd = value
                        currentBatteryLevelEndTs = data.ts
                    }
                    if (data.chargeKind != currentState.chargeKind) {
                        recordPeriod(currentState.copy(chargeKind = data.chargeKind), data.ts)
                    }
                    // A period whose start reading was dropped starts from its first reading.
                    if (value != null && currentBatteryLevelStart == null) {
                        currentBatteryLevelStart = value
                    }
                }
            }
            priorEvent = event
        }
        // Flushes the last open period up to the time the calculation started. The state passed in
        // is not used afterwards.
        recordPeriod(initialState, start)

        return BatteryStats(
            duration = start - firstChangeTs,
            usageByState = usageByState,
            jitter = batteryLevelDiffTotal,
        )
    }

    /** The stats of the last [windowSeconds] seconds (the battery stats dialog's windows). */
    suspend fun generateStats(windowSeconds: Long): BatteryStats? = calculateStats(windowSeconds * 1000)
}
