package com.fenlavel.perf

import com.fenlavel.perf.database.AppForegroundKind
import com.fenlavel.perf.database.ChargeKind

/** App usage classes while the app runs at all: in the foreground or through a service. */
class RunningFilter : (AppUsageClass) -> Boolean {
    override fun invoke(usageClass: AppUsageClass) = usageClass.foregroundKind != null
}

/** App usage classes while the app's process is in the foreground. */
class ForegroundedFilter : (AppUsageClass) -> Boolean {
    override fun invoke(usageClass: AppUsageClass) = usageClass.foregroundKind == AppForegroundKind.PROCESS_LIFECYCLE
}

/** App usage classes while only a service keeps the app running. */
class BackgroundFilter : (AppUsageClass) -> Boolean {
    override fun invoke(usageClass: AppUsageClass) = usageClass.foregroundKind == AppForegroundKind.SERVICE
}

class NotRunningFilter : (AppUsageClass) -> Boolean {
    override fun invoke(usageClass: AppUsageClass) = usageClass.foregroundKind == null
}

class TotalFilter : (AppUsageClass) -> Boolean {
    override fun invoke(usageClass: AppUsageClass) = true
}

/** The summed usage of the classes that the filter takes. */
fun usageFor(stats: BatteryStats, filter: (AppUsageClass) -> Boolean): AppUsageBasicStats =
    stats.usageByState.filterKeys(filter).values.fold(AppUsageBasicStats(0L, 0.0, 0.0)) { sum, usage ->
        AppUsageBasicStats(
            duration = sum.duration + usage.duration,
            batteryLevelDiffPositive = sum.batteryLevelDiffPositive + usage.batteryLevelDiffPositive,
            batteryLevelDiffNegative = sum.batteryLevelDiffNegative + usage.batteryLevelDiffNegative,
        )
    }

fun describe(source: AppForegroundKind?): String = when (source) {
    AppForegroundKind.PROCESS_LIFECYCLE -> "App foregrounded"
    AppForegroundKind.SERVICE -> "App running in background"
    AppForegroundKind.LIFECYCLE_LESS -> "App running without lifecycle"
    null -> "App not running"
}

/** The way the battery level should move under a charge kind: down (-1), up (1), unknown (0). */
fun chargeDirection(chargeKind: ChargeKind): Int = when (chargeKind) {
    ChargeKind.DISCHARGING -> -1
    ChargeKind.CHARGING_AC, ChargeKind.CHARGING_USB, ChargeKind.CHARGING_UNKNOWN -> 1
    ChargeKind.UNKNOWN -> 0
}

/** The parts of a usage class that differ from the other one, e.g. "{DISCHARGING}". */
fun formatTransition(usageClass: AppUsageClass, other: AppUsageClass): String =
    listOfNotNull(
        usageClass.chargeKind.takeIf { it != other.chargeKind },
        usageClass.foregroundKind.takeIf { it != other.foregroundKind },
    ).joinToString(prefix = "{", postfix = "}")

/** All records of the lists in one list, sorted in place by the comparator. */
fun <T> List<List<T>>.mergeInPlaceSorted(comparator: Comparator<in T>): List<T> =
    flatten().toMutableList().apply { sortWith(comparator) }
