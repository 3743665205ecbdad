/*
 * A WorkManager coroutine worker that gathers daily storage and battery figures and sends them as
 * analytics events. doWork moves to the IO dispatcher, tracks storage stats read from the DAO plus
 * the database file size, then runs the companion's battery aggregation over 1-day and 3-day
 * windows. Storage runs first, so a throw there skips battery reporting and fails the work. Errors
 * inside each battery window are logged and swallowed inside the battery loop, so they do not by
 * themselves make the work fail.
 */
package com.fenlavel.analytics

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.fenlavel.perf.BatteryStatsGenerator
import com.fenlavel.perf.BackgroundFilter
import com.fenlavel.perf.ForegroundedFilter
import com.fenlavel.perf.NotRunningFilter
import com.fenlavel.perf.RunningFilter
import com.fenlavel.perf.TotalFilter
import com.fenlavel.perf.database.ChargeKind
import com.fenlavel.perf.describe
import com.fenlavel.perf.usageFor
import logging.AppLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import stats.StatsDao
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class DailyStatsWorker(
    private val context: Context,
    params: WorkerParameters,
    private val statsDao: StatsDao,
    private val batteryStatsGenerator: BatteryStatsGenerator,
    private val analytics: Analytics,
) : CoroutineWorker(context, params) {
    private val tag = "DailyStatsWorker"

    /**
     * Succeeds only if both submission steps return without throwing. The result tells WorkManager
     * whether this run counts as failed.
     */
    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            try {
                submitStorageAnalytics()
                submitBatteryAnalytics(tag, batteryStatsGenerator, analytics)
            } catch (t: Throwable) {
                AppLog.tag(tag).e(t, "Failed to upload daily stats!")
                // The labelled return leaves the withContext block with failure, so the success
                // log and Result.success() below are skipped.
                return@withContext Result.failure()
            }

            AppLog.tag(tag).i("Uploaded daily stats successfully")
            Result.success()
        }
    }

    private suspend fun submitStorageAnalytics() {
        AppLog.tag(tag).i("DailyStatsWorker running")

        // Null counts from the DAO become 0 so each numeric property is always sent. deepestRoomId
        // is passed on as returned, null included.
        val messageTableDepth = statsDao.messageTableDepth() ?: 0L
        val chatPreviewDepth = statsDao.chatPreviewDepth() ?: 0L
        val deepestRoomId = statsDao.deepestRoomId()
        val deepestRoomDepth = statsDao.deepestRoomDepth() ?: 0L

        // getDatabasePath only builds a File, and File.length() returns 0 when the file does not
        // exist, so a missing database reports size 0 rather than throwing.
        val databaseFile = context.getDatabasePath("beeper-db")

        analytics.track(
            "Daily Storage Stats",
            "message table depth" to messageTableDepth,
            "chat preview depth" to chatPreviewDepth,
            "deepest room id" to deepestRoomId,
            "deepest room depth" to deepestRoomDepth,
            "database size bytes" to databaseFile.length(),
        )
    }

    private suspend fun submitSyncAnalytics() {
        AppLog.tag(tag).i("Submitting sync analytics for the past day...")
        val clearSyncInfoBefore = System.currentTimeMillis()
        try {
            val stats = statsDao.syncInfoSince(clearSyncInfoBefore)

            for (syncInfo in stats) {
                analytics.track(
                    "Sync Info",
                    "client timestamp" to syncInfo.timestamp,
                    "duration" to syncInfo.duration,
                    "foregrounded" to !syncInfo.backgroundSync,
                    "number of rooms" to syncInfo.numberOfRooms,
                    "number of events" to syncInfo.numberOfEvents,
                    "bi" to false,
                )
            }
        } catch (t: Throwable) {
            AppLog.tag(tag).e(t, "Failed to submit sync analytics!")
        } finally {
            statsDao.clearSyncInfoBefore(clearSyncInfoBefore)
        }
        AppLog.tag(tag).i("Sync analytics process complete")
    }

    companion object {
        /**
         * Sent with every battery event as "algorithm version".
         */
        private const val ALGORITHM_VERSION = 1

        /**
         * Generates and submits 1 and 3 day battery usage aggregations via the given [analytics].
         */
        suspend fun submitBatteryAnalytics(
            tag: String,
            batteryStatsGenerator: BatteryStatsGenerator,
            analytics: Analytics,
        ) {
            // Each window name is paired with its length in milliseconds: 86,400,000 for "1d" and
            // 259,200,000 for "3d".
            val durations = listOf(
                "1d" to 1.toDuration(DurationUnit.DAYS).inWholeMilliseconds,
                "3d" to 3.toDuration(DurationUnit.DAYS).inWholeMilliseconds,
            )

            for ((durationName, duration) in durations) {
                AppLog.tag(tag).i("Submitting battery analytics for the past $durationName...")

                // The try sits inside the loop, so a failure in the 1d window is logged and the 3d
                // window is still attempted.
                try {
                    val stats = batteryStatsGenerator.calculateStats(duration)
                    // A null result means no stats for this window; it is logged as a warning and
                    // no event is sent for it.
                    if (stats == null) {
                        AppLog.tag(tag).w("Failed to generate battery stats for $durationName")
                        continue
                    }

                    val running = usageFor(stats, RunningFilter())
                    val foregrounded = usageFor(stats, ForegroundedFilter())
                    val background = usageFor(stats, BackgroundFilter())
                    val notRunning = usageFor(stats, NotRunningFilter())
                    val observed = usageFor(stats, TotalFilter())

                    // These four categories set showTotals, so each can emit the two
                    // charge-decrease properties below.
                    val batteryInBeeperCategories = mapOf(
                        BatteryCategory("App running", showTotals = true) to running,
                        BatteryCategory("App foregrounded", showTotals = true) to foregrounded,
                        BatteryCategory("App running in background", showTotals = true) to background,
                        BatteryCategory("App not running", showTotals = true) to notRunning,
                    )

                    // Only discharging states are kept, each renamed after its foreground kind.
                    // With mapKeys, if two states describe to the same text, the later entry
                    // overwrites the earlier one.
                    val batteryDischargingInBeeperCategories = run {
                        val discharging = stats.usageByState
                            .filterKeys { it.chargeKind == ChargeKind.DISCHARGING }

                        discharging.mapKeys { (key, _) ->
                            BatteryCategory("${describe(key.foregroundKind)} and discharging", showTotals = false)
                        }
                    }

                    // Each category becomes zero to four property pairs, and flatMap joins them
                    // into one flat list.
                    val batteryStatsForAnalytics = (batteryInBeeperCategories + batteryDischargingInBeeperCategories)
                        .flatMap { (category, usage) ->
                            val (name) = category
                            val duration = usage.duration
                            val dischargeAmount = usage.batteryLevelDiffPositive

                            val increaseAmount = usage.batteryLevelDiffNegative

                            // A category with no time and no level change in either direction adds
                            // nothing to the event.
                            if (duration == 0L && increaseAmount == 0.0 && dischargeAmount == 0.0) {
                                AppLog.tag(tag).d("Skipping empty battery usage class: $name")
                                return@flatMap emptyList()
                            }

                            val observedDuration = stats.duration
                            // Share of the stats' observed time, e.g. 21,600,000 ms of 86,400,000
                            // ms gives 25.0. This is Double division, so a zero observed duration
                            // gives NaN or Infinity instead of throwing.
                            val durationPercentage = (duration.toDouble() / observedDuration) * 100

                            val discharged = increaseAmount
                            // Taken relative to the TotalFilter usage's batteryLevelDiffNegative:
                            // 2.0 against an observed 8.0 gives 25.0.
                            val dischargedPercentageObserved = (discharged / observed.batteryLevelDiffNegative) * 100

                            // listOfNotNull drops the two total entries when showTotals is false,
                            // so discharging categories contribute only duration ms and duration
                            // percent.
                            listOfNotNull(
                                "$name: duration ms" to duration,
                                "$name: duration percent" to durationPercentage,
                                if (category.showTotals) "$name: charge decrease total battery percent" to discharged else null,
                                if (category.showTotals) "$name: charge decrease percent of observed" to dischargedPercentageObserved else null,
                            )
                        }

                    // The extra capacity of 4 covers the four header pairs added before the
                    // category properties.
                    val batteryStatsSummary = buildList<Pair<String, Any>>(4 + batteryStatsForAnalytics.size) {
                        // Uses the requested window rather than stats.duration, so 3 days reads
                        // "72h 0m": whole hours in total, then the leftover minutes.
                        val observedDuration = duration.toDuration(DurationUnit.MILLISECONDS)
                        val readable = "${observedDuration.toLong(DurationUnit.HOURS)}h " +
                            "${observedDuration.toLong(DurationUnit.MINUTES) % 60}m"

                        add("observed duration" to readable)
                        // Raw stats.duration in milliseconds, which can differ from the requested
                        // window shown in the readable field.
                        add("observed duration ms" to stats.duration)
                        add("jitter" to stats.jitter)
                        add("algorithm version" to ALGORITHM_VERSION)
                        addAll(batteryStatsForAnalytics)
                    }

                    // The pairs are spread into the vararg track call under a per-window event
                    // name, e.g. "Battery Usage 3d".
                    analytics.track("Battery Usage $durationName", *batteryStatsSummary.toTypedArray())
                } catch (t: Throwable) {
                    AppLog.tag(tag).e(t, "Failed to submit battery analytics!")
                }
            }
        }
    }
}

/**
 * A label used as the property-name prefix, plus a flag for whether the charge-decrease totals are
 * emitted. Data-class equality lets it work as a map key.
 */
private data class BatteryCategory(
    val name: String,
    val showTotals: Boolean,
)
