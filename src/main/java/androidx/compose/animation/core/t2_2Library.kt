package androidx.compose.animation.core

import androidx.compose.foundation.pager.PagerState
import com.materialkolor.scheme.DynamicScheme
import com.materialkolor.scheme.Variant
// Library branches of the R8-merged holder t2_2, kept out of the build (excluded.txt): cases
// 0, 3, 6-10, 25-28 and the last are copies of library lambdas (animation-core's Float vector converter,
// foundation's PagerState, ui-text's TextIndent and annotation savers, window's layout info,
// WorkManager's WorkSpec queries, material-kolor's dynamic
// colours) that the served artifacts hold; t2_2.kt keeps the app's cases.
class t2_2Library(@JvmField val c: Int) : (Any?) -> Any? {
    /**
     * The pager state is never read or stored; this constructor only selects branch 3.
     */
    constructor(state: PagerState) : this(3)

    override fun invoke(input: Any?): Any? = when (c) {
        0 -> (input as k_2).a
        3 -> {
            val state = input as androidx.compose.foundation.lazy.layout.e2_2
            // Run the call without read observation in the current snapshot.
            val snapshot = androidx.compose.runtime.snapshots.i_2.a_2.a()
            val readObserver = snapshot?.e()
            val previous = androidx.compose.runtime.snapshots.i_2.a_2.b(snapshot)
            // The finally block restores the previous snapshot and read observer even when
            // state.a(0) throws, so the caller's snapshot is never left replaced.
            try {
                state.a(0)
            } finally {
                androidx.compose.runtime.snapshots.i_2.a_2.d(snapshot, previous, readObserver)
            }
            Unit
        }
        6 -> {
            // The list needs at least two entries; a shorter list throws
            // IndexOutOfBoundsException.
            val list = input as List<Any>
            val restore = androidx.compose.ui.text.b0_2.x.d
            val first = list[0]
            // A null entry gives a null value here, and the !! below then throws
            // NullPointerException.
            val firstValue = if (first != null) restore.invoke(first) as z2.o_2 else null
            val firstPacked = firstValue!!.a
            val second = list[1]
            val secondValue = if (second != null) restore.invoke(second) as z2.o_2 else null
            val secondPacked = secondValue!!.a
            // The order is kept: the first entry's packed value comes before the second's.
            v2.l_2(firstPacked, secondPacked)
        }
        // A null input throws NullPointerException at !! before the call.
        7 -> androidx.compose.ui.text.u0_2((input as String?)!!)
        // The input is returned unchanged; the cast only checks its type.
        8 -> input as androidx.window.layout.m_2
        9 -> {
            val connection = input as androidx.sqlite.SQLiteConnection
            // Column indexes are looked up by name before the loop, so the mapping does not depend
            // on the column order that SELECT * returns.
            val statement = connection.G2("SELECT * FROM workspec WHERE state=0 AND schedule_requested_at<>-1")
            try {
                val idColumn = db_2.G(statement, "id")
                val stateColumn = db_2.G(statement, "state")
                val workerClassNameColumn = db_2.G(statement, "worker_class_name")
                val inputMergerClassNameColumn = db_2.G(statement, "input_merger_class_name")
                val inputColumn = db_2.G(statement, "input")
                val outputColumn = db_2.G(statement, "output")
                val initialDelayColumn = db_2.G(statement, "initial_delay")
                val intervalDurationColumn = db_2.G(statement, "interval_duration")
                val flexDurationColumn = db_2.G(statement, "flex_duration")
                val runAttemptCountColumn = db_2.G(statement, "run_attempt_count")
                val backoffPolicyColumn = db_2.G(statement, "backoff_policy")
                val backoffDelayDurationColumn = db_2.G(statement, "backoff_delay_duration")
                val lastEnqueueTimeColumn = db_2.G(statement, "last_enqueue_time")
                val minimumRetentionDurationColumn = db_2.G(statement, "minimum_retention_duration")
                val scheduleRequestedAtColumn = db_2.G(statement, "schedule_requested_at")
                val runInForegroundColumn = db_2.G(statement, "run_in_foreground")
                val outOfQuotaPolicyColumn = db_2.G(statement, "out_of_quota_policy")
                val periodCountColumn = db_2.G(statement, "period_count")
                val generationColumn = db_2.G(statement, "generation")
                val nextScheduleTimeOverrideColumn = db_2.G(statement, "next_schedule_time_override")
                val nextScheduleTimeOverrideGenerationColumn = db_2.G(statement, "next_schedule_time_override_generation")
                val stopReasonColumn = db_2.G(statement, "stop_reason")
                val traceTagColumn = db_2.G(statement, "trace_tag")
                val backoffOnSystemInterruptionsColumn = db_2.G(statement, "backoff_on_system_interruptions")
                val requiredNetworkTypeColumn = db_2.G(statement, "required_network_type")
                val requiredNetworkRequestColumn = db_2.G(statement, "required_network_request")
                val requiresChargingColumn = db_2.G(statement, "requires_charging")
                val requiresDeviceIdleColumn = db_2.G(statement, "requires_device_idle")
                val requiresBatteryNotLowColumn = db_2.G(statement, "requires_battery_not_low")
                val requiresStorageNotLowColumn = db_2.G(statement, "requires_storage_not_low")
                val triggerContentUpdateDelayColumn = db_2.G(statement, "trigger_content_update_delay")
                val triggerMaxContentDelayColumn = db_2.G(statement, "trigger_max_content_delay")
                val contentUriTriggersColumn = db_2.G(statement, "content_uri_triggers")
                val list = ArrayList<androidx.work.impl.model.x_2>()
                // Rows are read one at a time until D2 reports no more; an empty result gives an
                // empty list, not null.
                while (statement.D2()) {
                    val id = statement.Z1(idColumn)
                    // Integer columns are read as Long and narrowed with toInt, which keeps only
                    // the low 32 bits.
                    val state = androidx.work.impl.model.o0_2.f(statement.getLong(stateColumn).toInt())
                    val workerClassName = statement.Z1(workerClassNameColumn)
                    val inputMergerClassName = statement.Z1(inputMergerClassNameColumn)
                    val inputBlob = statement.getBlob(inputColumn)
                    val inputData = androidx.work.e_2.b_2.a(inputBlob)
                    val outputData = androidx.work.e_2.b_2.a(statement.getBlob(outputColumn))
                    val initialDelay = statement.getLong(initialDelayColumn)
                    val intervalDuration = statement.getLong(intervalDurationColumn)
                    val flexDuration = statement.getLong(flexDurationColumn)
                    val runAttemptCount = statement.getLong(runAttemptCountColumn).toInt()
                    val backoffPolicy = androidx.work.impl.model.o0_2.c(statement.getLong(backoffPolicyColumn).toInt())
                    val backoffDelayDuration = statement.getLong(backoffDelayDurationColumn)
                    val lastEnqueueTime = statement.getLong(lastEnqueueTimeColumn)
                    val minimumRetentionDuration = statement.getLong(minimumRetentionDurationColumn)
                    val scheduleRequestedAt = statement.getLong(scheduleRequestedAtColumn)
                    // Any nonzero stored value counts as true, so 1 and 2 both give true.
                    val runInForeground = statement.getLong(runInForegroundColumn).toInt() != 0
                    val outOfQuotaPolicy = androidx.work.impl.model.o0_2.e(statement.getLong(outOfQuotaPolicyColumn).toInt())
                    val periodCount = statement.getLong(periodCountColumn).toInt()
                    val generation = statement.getLong(generationColumn).toInt()
                    val nextScheduleTimeOverride = statement.getLong(nextScheduleTimeOverrideColumn)
                    val nextScheduleTimeOverrideGeneration = statement.getLong(nextScheduleTimeOverrideGenerationColumn).toInt()
                    val stopReason = statement.getLong(stopReasonColumn).toInt()
                    // Only trace_tag and backoff_on_system_interruptions are checked for NULL;
                    // every other column is read directly.
                    val traceTag = if (statement.isNull(traceTagColumn)) null else statement.Z1(traceTagColumn)
                    val backoffOnSystemInterruptionsValue = if (statement.isNull(backoffOnSystemInterruptionsColumn)) {
                        null
                    } else {
                        statement.getLong(backoffOnSystemInterruptionsColumn).toInt()
                    }
                    // Three outcomes are kept: NULL stays null, 0 gives false, and any other
                    // number gives true.
                    val backoffOnSystemInterruptions = if (backoffOnSystemInterruptionsValue != null) backoffOnSystemInterruptionsValue != 0 else null
                    val requiredNetworkType = androidx.work.impl.model.o0_2.d(statement.getLong(requiredNetworkTypeColumn).toInt())
                    val requiredNetworkRequest = androidx.work.impl.model.o0_2.j(statement.getBlob(requiredNetworkRequestColumn))
                    val requiresCharging = statement.getLong(requiresChargingColumn).toInt() != 0
                    val requiresDeviceIdle = statement.getLong(requiresDeviceIdleColumn).toInt() != 0
                    val requiresBatteryNotLow = statement.getLong(requiresBatteryNotLowColumn).toInt() != 0
                    val requiresStorageNotLow = statement.getLong(requiresStorageNotLowColumn).toInt() != 0
                    val triggerContentUpdateDelay = statement.getLong(triggerContentUpdateDelayColumn)
                    val triggerMaxContentDelay = statement.getLong(triggerMaxContentDelayColumn)
                    val contentUriTriggers = androidx.work.impl.model.o0_2.a(statement.getBlob(contentUriTriggersColumn))
                    // The constraint columns are gathered into one object, which is passed to the
                    // row object as a single argument.
                    val constraints = androidx.work.d_2(
                        requiredNetworkRequest, requiredNetworkType, requiresCharging, requiresDeviceIdle,
                        requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay,
                        contentUriTriggers
                    )
                    list.add(
                        androidx.work.impl.model.x_2(
                            id, state, workerClassName, inputMergerClassName, inputData, outputData, initialDelay,
                            intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy,
                            backoffDelayDuration, lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt,
                            runInForeground, outOfQuotaPolicy, periodCount, generation, nextScheduleTimeOverride,
                            nextScheduleTimeOverrideGeneration, stopReason, traceTag, backoffOnSystemInterruptions
                        )
                    )
                }
                list
            } finally {
                // The statement is closed even if decoding a row throws, so a bad row does not
                // leave it open.
                statement.close()
            }
        }
        10 -> {
            val connection = input as androidx.sqlite.SQLiteConnection
            // Unlike branch 9, this picks rows whose schedule_requested_at is exactly -1 and whose
            // content_uri_triggers value is non-empty. Rows come back oldest last_enqueue_time
            // first, since ORDER BY defaults to ascending.
            val statement = connection.G2("SELECT * FROM workspec WHERE state=0 AND schedule_requested_at=-1 AND LENGTH(content_uri_triggers)<>0 ORDER BY last_enqueue_time")
            try {
                val idColumn = db_2.G(statement, "id")
                val stateColumn = db_2.G(statement, "state")
                val workerClassNameColumn = db_2.G(statement, "worker_class_name")
                val inputMergerClassNameColumn = db_2.G(statement, "input_merger_class_name")
                val inputColumn = db_2.G(statement, "input")
                val outputColumn = db_2.G(statement, "output")
                val initialDelayColumn = db_2.G(statement, "initial_delay")
                val intervalDurationColumn = db_2.G(statement, "interval_duration")
                val flexDurationColumn = db_2.G(statement, "flex_duration")
                val runAttemptCountColumn = db_2.G(statement, "run_attempt_count")
                val backoffPolicyColumn = db_2.G(statement, "backoff_policy")
                val backoffDelayDurationColumn = db_2.G(statement, "backoff_delay_duration")
                val lastEnqueueTimeColumn = db_2.G(statement, "last_enqueue_time")
                val minimumRetentionDurationColumn = db_2.G(statement, "minimum_retention_duration")
                val scheduleRequestedAtColumn = db_2.G(statement, "schedule_requested_at")
                val runInForegroundColumn = db_2.G(statement, "run_in_foreground")
                val outOfQuotaPolicyColumn = db_2.G(statement, "out_of_quota_policy")
                val periodCountColumn = db_2.G(statement, "period_count")
                val generationColumn = db_2.G(statement, "generation")
                val nextScheduleTimeOverrideColumn = db_2.G(statement, "next_schedule_time_override")
                val nextScheduleTimeOverrideGenerationColumn = db_2.G(statement, "next_schedule_time_override_generation")
                val stopReasonColumn = db_2.G(statement, "stop_reason")
                val traceTagColumn = db_2.G(statement, "trace_tag")
                val backoffOnSystemInterruptionsColumn = db_2.G(statement, "backoff_on_system_interruptions")
                val requiredNetworkTypeColumn = db_2.G(statement, "required_network_type")
                val requiredNetworkRequestColumn = db_2.G(statement, "required_network_request")
                val requiresChargingColumn = db_2.G(statement, "requires_charging")
                val requiresDeviceIdleColumn = db_2.G(statement, "requires_device_idle")
                val requiresBatteryNotLowColumn = db_2.G(statement, "requires_battery_not_low")
                val requiresStorageNotLowColumn = db_2.G(statement, "requires_storage_not_low")
                val triggerContentUpdateDelayColumn = db_2.G(statement, "trigger_content_update_delay")
                val triggerMaxContentDelayColumn = db_2.G(statement, "trigger_max_content_delay")
                val contentUriTriggersColumn = db_2.G(statement, "content_uri_triggers")
                val list = ArrayList<androidx.work.impl.model.x_2>()
                while (statement.D2()) {
                    val id = statement.Z1(idColumn)
                    val state = androidx.work.impl.model.o0_2.f(statement.getLong(stateColumn).toInt())
                    val workerClassName = statement.Z1(workerClassNameColumn)
                    val inputMergerClassName = statement.Z1(inputMergerClassNameColumn)
                    val inputBlob = statement.getBlob(inputColumn)
                    val inputData = androidx.work.e_2.b_2.a(inputBlob)
                    val outputData = androidx.work.e_2.b_2.a(statement.getBlob(outputColumn))
                    val initialDelay = statement.getLong(initialDelayColumn)
                    val intervalDuration = statement.getLong(intervalDurationColumn)
                    val flexDuration = statement.getLong(flexDurationColumn)
                    val runAttemptCount = statement.getLong(runAttemptCountColumn).toInt()
                    val backoffPolicy = androidx.work.impl.model.o0_2.c(statement.getLong(backoffPolicyColumn).toInt())
                    val backoffDelayDuration = statement.getLong(backoffDelayDurationColumn)
                    val lastEnqueueTime = statement.getLong(lastEnqueueTimeColumn)
                    val minimumRetentionDuration = statement.getLong(minimumRetentionDurationColumn)
                    val scheduleRequestedAt = statement.getLong(scheduleRequestedAtColumn)
                    val runInForeground = statement.getLong(runInForegroundColumn).toInt() != 0
                    val outOfQuotaPolicy = androidx.work.impl.model.o0_2.e(statement.getLong(outOfQuotaPolicyColumn).toInt())
                    val periodCount = statement.getLong(periodCountColumn).toInt()
                    val generation = statement.getLong(generationColumn).toInt()
                    val nextScheduleTimeOverride = statement.getLong(nextScheduleTimeOverrideColumn)
                    val nextScheduleTimeOverrideGeneration = statement.getLong(nextScheduleTimeOverrideGenerationColumn).toInt()
                    val stopReason = statement.getLong(stopReasonColumn).toInt()
                    val traceTag = if (statement.isNull(traceTagColumn)) null else statement.Z1(traceTagColumn)
                    val backoffOnSystemInterruptionsValue = if (statement.isNull(backoffOnSystemInterruptionsColumn)) {
                        null
                    } else {
                        statement.getLong(backoffOnSystemInterruptionsColumn).toInt()
                    }
                    val backoffOnSystemInterruptions = if (backoffOnSystemInterruptionsValue != null) backoffOnSystemInterruptionsValue != 0 else null
                    val requiredNetworkType = androidx.work.impl.model.o0_2.d(statement.getLong(requiredNetworkTypeColumn).toInt())
                    val requiredNetworkRequest = androidx.work.impl.model.o0_2.j(statement.getBlob(requiredNetworkRequestColumn))
                    val requiresCharging = statement.getLong(requiresChargingColumn).toInt() != 0
                    val requiresDeviceIdle = statement.getLong(requiresDeviceIdleColumn).toInt() != 0
                    val requiresBatteryNotLow = statement.getLong(requiresBatteryNotLowColumn).toInt() != 0
                    val requiresStorageNotLow = statement.getLong(requiresStorageNotLowColumn).toInt() != 0
                    val triggerContentUpdateDelay = statement.getLong(triggerContentUpdateDelayColumn)
                    val triggerMaxContentDelay = statement.getLong(triggerMaxContentDelayColumn)
                    val contentUriTriggers = androidx.work.impl.model.o0_2.a(statement.getBlob(contentUriTriggersColumn))
                    val constraints = androidx.work.d_2(
                        requiredNetworkRequest, requiredNetworkType, requiresCharging, requiresDeviceIdle,
                        requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay,
                        contentUriTriggers
                    )
                    list.add(
                        androidx.work.impl.model.x_2(
                            id, state, workerClassName, inputMergerClassName, inputData, outputData, initialDelay,
                            intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy,
                            backoffDelayDuration, lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt,
                            runInForeground, outOfQuotaPolicy, periodCount, generation, nextScheduleTimeOverride,
                            nextScheduleTimeOverrideGeneration, stopReason, traceTag, backoffOnSystemInterruptions
                        )
                    )
                }
                list
            } finally {
                // Closed in finally for the same reason as branch 9.
                statement.close()
            }
        }
        25 -> com.materialkolor.dynamiccolor.ContrastCurve(4.5, 7.0, 11.0, 21.0)
        26 -> com.materialkolor.dynamiccolor.ContrastCurve(3.0, 4.5, 7.0, 7.0)
        27 -> com.materialkolor.dynamiccolor.ContrastCurve(1.0, 1.0, 3.0, 4.5)
        28 -> {
            val scheme = input as DynamicScheme
            val isDark = scheme.isDark
            // Monochrome schemes use 10 in dark and 90 in light; every other variant uses 20 in
            // dark and 100 in light.
            if (scheme.variant == Variant.MONOCHROME) {
                if (isDark) 10.0 else 90.0
            } else {
                if (isDark) 20.0 else 100.0
            }
        }
        else -> {
            val scheme = input as DynamicScheme
            scheme.neutralPalette
        }
    }
}
